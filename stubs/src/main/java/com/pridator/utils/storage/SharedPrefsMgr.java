/**
 * Stand-in for the host platform's preference store (the platform is not available here): one
 * SharedPreferences file of the application; prints each value put.
 */
package com.pridator.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridator.host.HostLog;

public class SharedPrefsMgr {

    private final SharedPreferences prefs;

    private SharedPrefsMgr(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("host_shared_prefs", Context.MODE_PRIVATE);
    }

    /** A new wrapper each call, so it always writes to the given context's application. */
    public static SharedPrefsMgr getInstance(Context context) {
        return new SharedPrefsMgr(context);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        HostLog.print("[prefs] " + key + "=" + value);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        HostLog.print("[prefs] " + key + "=" + value);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        HostLog.print("[prefs] " + key + "=" + value);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
