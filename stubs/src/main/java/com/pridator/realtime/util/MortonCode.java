/**
 * Stand-in for the host platform's Morton code helper (the platform is not available here): a
 * Z-order code that quantises longitude (-180..180) and latitude (-90..90) to 31 bits each and
 * interleaves them, longitude in the even bits and latitude in the odd bits.
 */
package com.pridator.realtime.util;

public final class MortonCode {

    private static final long MAX = (1L << 31) - 1;

    private MortonCode() {
    }

    public static long encodeMorton(double lng, double lat) {
        long x = quantise(lng, -180, 180);
        long y = quantise(lat, -90, 90);
        return spread(x) | (spread(y) << 1);
    }

    private static long quantise(double value, double min, double max) {
        double v = Math.max(min, Math.min(max, value));
        return Math.round((v - min) / (max - min) * MAX);
    }

    /** Moves bit i of a 31-bit value to bit 2i. */
    private static long spread(long v) {
        long result = 0;
        for (int i = 0; i < 31; i++) {
            result |= ((v >> i) & 1L) << (2 * i);
        }
        return result;
    }
}
