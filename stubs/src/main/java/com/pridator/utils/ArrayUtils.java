/**
 * Stand-in for the host platform's collection helper (the platform is not available here).
 */
package com.pridator.utils;

import java.util.List;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
