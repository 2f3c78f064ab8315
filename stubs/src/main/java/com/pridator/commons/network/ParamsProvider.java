/**
 * Stand-in for the host platform's common request parameters (the platform is not available
 * here): a fresh, changeable map holding the car's sn.
 */
package com.pridator.commons.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ParamsProvider {

    private ParamsProvider() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Map<String, Object> build() {
            Map<String, Object> params = new HashMap<>();
            params.put("sn", Utils.getSn());
            return params;
        }
    }
}
