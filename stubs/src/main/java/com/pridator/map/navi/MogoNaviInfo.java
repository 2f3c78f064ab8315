/**
 * Stand-in for the host map SDK's guidance data (the map SDK is not available here); the modules
 * read none of it.
 */
package com.pridator.map.navi;

public class MogoNaviInfo {
}
