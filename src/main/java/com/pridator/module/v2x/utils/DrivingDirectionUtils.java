/*
 * Computes bearings between a car and a point from raw latitude/longitude differences, treating
 * them as plane coordinates, and compares two bearings. Angles are whole degrees measured
 * clockwise from north.
 */
package com.pridator.module.v2x.utils;

public class DrivingDirectionUtils {

    public static int getDegreeOfCar2Poi(double carLon, double carLat, double poiLon, double poiLat, int carAngle) {
        int poiAngle = 0;
        // atan2 of the absolute east and north offsets gives 0 to 90 degrees from north, and the
        // branches below place it in its quadrant. For a point due east, atan2(d, 0) = 90, and the
        // else-branch gives 180 - 90 = 90.
        double _angle = Math.atan2(Math.abs(carLon - poiLon), Math.abs(carLat - poiLat)) * (180D / Math.PI);
        if (poiLon > carLon) {
            if (poiLat > carLat) {
                poiAngle = (int) _angle;
            } else {
                poiAngle = 180 - (int) _angle;
            }
        } else {
            if (poiLat < carLat) {
                poiAngle = (int) _angle + 180;
            } else {
                poiAngle = 360 - (int) _angle;
            }
        }

        return calculationAngle(poiAngle, carAngle);
    }

    public static int getCarAngle(double carLat, double carLon, double poiLat, double poiLon) {
        int poiAngle = 0;
        double _angle = Math.atan2(Math.abs(carLon - poiLon), Math.abs(carLat - poiLat)) * (180D / Math.PI);
        if (poiLon > carLon) {
            if (poiLat > carLat) {
                poiAngle = (int) _angle;
            } else {
                poiAngle = 180 - (int) _angle;
            }
        } else {
            if (poiLat < carLat) {
                poiAngle = (int) _angle + 180;
            } else {
                poiAngle = 360 - (int) _angle;
            }
        }

        // A point due north, or identical points, fall into the 360 - angle branch as 360, so
        // values from 355 up are snapped to 0.
        if (poiAngle >= 355) {
            poiAngle = 0;
        }
        return poiAngle;
    }

    public static int calculationAngle(int firstAngle, int secondAngle) {
        int angle = Math.abs(firstAngle - secondAngle);
        // Folds the difference into 0 to 180: 350 and 10 give 180 - |190 - 350| = 20.
        if (angle > 180) {
            int minAngle = Math.min(firstAngle, secondAngle);
            int maxAngle = Math.max(firstAngle, secondAngle);
            return 180 - Math.abs((minAngle + 180) - maxAngle);
        }

        return angle;
    }
}
