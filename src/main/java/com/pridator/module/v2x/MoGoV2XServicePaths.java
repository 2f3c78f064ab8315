/*
 * Route path strings for the V2X status, marker and polyline manager services; @Keep stops code
 * shrinking from removing or renaming them.
 */
package com.pridator.module.v2x;

import androidx.annotation.Keep;

@Keep
public class MoGoV2XServicePaths {
    @Keep
    public final static String PATH_V2X_STATUS_MANAGER = "/v2xStatusManager/api";
    @Keep
    public final static String PATH_V2X_MARKER_MANAGER = "/v2xMarkerManager/api";
    @Keep
    public final static String PATH_V2X_POLYLINE_MANAGER = "/v2xPolylineManager/api";

}
