/*
 * Shows toasts on the main thread, posting through V2XUtils.runOnUiThread when called from another
 * thread, and places every toast with one gravity and offset pair that setGravity keeps in static
 * fields for the whole process.
 */
package com.pridator.module.v2x.utils;

import android.view.View;
import android.widget.Toast;

/**
 * Toasts that may be asked for from any thread; they are shown on the main thread, at the gravity
 * last set.
 */
public class ToastUtils {

    /**
     * The value -1 means setGravity was never called, so show leaves the platform's default
     * placement alone.
     */
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showCustomShort(View view) {
        showCustom(view, Toast.LENGTH_SHORT);
    }

    public static void showCustomLong(View view) {
        showCustom(view, Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence text) {
        V2XUtils.runOnUiThread(() -> show(Toast.makeText(V2XUtils.getApp(), text, Toast.LENGTH_LONG)));
    }

    private static void showCustom(View view, int duration) {
        V2XUtils.runOnUiThread(() -> {
            Toast toast = new Toast(V2XUtils.getApp());
            toast.setView(view);
            toast.setDuration(duration);
            show(toast);
        });
    }

    /**
     * Gravity is read only when the toast is shown, so a setGravity call made before a posted
     * toast runs still applies to it.
     */
    private static void show(Toast toast) {
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
    }
}
