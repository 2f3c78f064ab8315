/**
 * Stand-in for the platform's cloud (not available here): the seed data the replacement server
 * answers from, read with Gson from cloud/seed.json on the class path or from a named file.
 */
package com.pridator.host.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

class Seed {
    String carSn;
    List<Car> cars;
    List<MockUser> mockUsers;
    List<RoadEvent> roadEvents;
    List<Spot> parkingSpots;
    Map<String, JsonObject> strategies;
    List<Place> places;

    static class Car {
        String sn;
        double lat;
        double lon;
        boolean live;
        String stream;
        int vehicleType;
        Owner owner;
    }

    static class Owner {
        String name;
        String head;
        int age;
        String sex;
    }

    static class MockUser {
        String sceneType;
        String sn;
    }

    static class RoadEvent {
        String id;
        String poiType;
        double lat;
        double lon;
        double angle;
        String addr;
        String sn;
        int minutesAgo;
        int fileType;
        String url;
        String thumbnail;
    }

    static class Spot {
        String id;
        double lat;
        double lon;
        String addr;
        int illegalCount;
    }

    /**
     * file null: the shipped seed, class path resource "cloud/seed.json".
     */
    static Seed load(String file) throws IOException {
        InputStream in = file == null ? Seed.class.getClassLoader().getResourceAsStream("cloud/seed.json")
                : Files.newInputStream(Paths.get(file));
        if (in == null) {
            throw new IOException("cloud/seed.json not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        }
    }
}
