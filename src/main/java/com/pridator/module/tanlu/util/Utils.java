package com.pridator.module.tanlu.util;

import java.util.Locale;

public class Utils {

    /**
     * A distance in metres as shown after 距离: whole metres below 1 km, else km with one decimal.
     */
    public static String handleDistance(double distance) {
        if (distance < 1000) {
            return (int) distance + "m";
        }
        return String.format(Locale.US, "%.1fkm", distance / 1000);
    }
}
