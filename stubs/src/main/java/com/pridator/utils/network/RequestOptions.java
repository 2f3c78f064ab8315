/**
 * Stand-in for the host platform's request options (the platform is not available here): only
 * carries the context a request was made from.
 */
package com.pridator.utils.network;

import android.content.Context;

public class RequestOptions {

    private final Context context;

    private RequestOptions(Context context) {
        this.context = context;
    }

    public static RequestOptions create(Context context) {
        return new RequestOptions(context);
    }

    public Context getContext() {
        return context;
    }
}
