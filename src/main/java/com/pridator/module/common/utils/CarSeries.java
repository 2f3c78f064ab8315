package com.pridator.module.common.utils;

import android.os.Build;

/**
 * The head unit's product series, the number its model name starts with (e.g. 30 for a model
 * "30..."). 0 when the model name carries none.
 */
public class CarSeries {

    public static int getSeries() {
        String model = Build.MODEL;
        int end = 0;
        while (end < model.length() && Character.isDigit(model.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(model.substring(0, end));
    }
}
