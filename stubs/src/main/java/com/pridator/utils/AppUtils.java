/**
 * Stand-in for the host platform's app helper (the platform is not available here): asks the
 * package manager.
 */
package com.pridator.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
