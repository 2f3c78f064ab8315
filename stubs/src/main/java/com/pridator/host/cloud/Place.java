/**
 * Stand-in for the platform's cloud (not available here): a named place of the seed data, for the
 * map stand-in's geo and POI search (type e.g. 停车场, 服务区, 道路).
 */
package com.pridator.host.cloud;

public class Place {
    public String name;
    public double lat;
    public double lon;
    public String type;
    public String address;
}
