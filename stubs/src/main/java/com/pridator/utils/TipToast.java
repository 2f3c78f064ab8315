/**
 * Stand-in for the host platform's toast helper (the platform is not available here): shows a
 * short Toast on the main thread with the application context.
 */
package com.pridator.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pridator.host.HostServiceApis;

public final class TipToast {

    private TipToast() {
    }

    public static void shortTip(String text) {
        Context context = HostServiceApis.getContext();
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }
}
