/**
 * Stand-in for the host platform's Gson helper (the platform is not available here): one shared
 * Gson; text that cannot be parsed gives null.
 */
package com.pridator.utils.network.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String jsonFromObject(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T objectFromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
