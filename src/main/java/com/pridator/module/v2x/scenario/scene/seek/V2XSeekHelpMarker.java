/*
 * Draws help-seeking cars on the map for the seek-help scenario and clears them again.
 */
package com.pridator.module.v2x.scenario.scene.seek;

import android.content.Context;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.listener.V2XMarkerClickListener;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.utils.MarkerUtils;

import java.util.List;

public class V2XSeekHelpMarker implements IV2XMarker<List<V2XSpecialCarRes.V2XMarkerEntity>> {

    @Override
    public void drawPOI(List<V2XSpecialCarRes.V2XMarkerEntity> entity) {
        Context context = V2XServiceManager.getContext();
        for (V2XSpecialCarRes.V2XMarkerEntity coordinate : entity) {
            // Only entries with target id 20007, the same value the scenario broadcasts as its POI
            // type, are drawn; an empty list draws nothing.
            if (20007 == coordinate.getTargetId()) {
                V2XServiceManager.getMoGoV2XMarkerManager().drawableSpecialCarPOI(context, coordinate, V2XMarkerClickListener.getInstance());
            }
        }
    }

    @Override
    public void clearPOI() {
        // The scenario calls this before drawing a new list, so zoom, line and special car markers
        // are reset before drawableLastAllPOI runs.
        MarkerUtils.resetMapZoom(16.0F);
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        V2XServiceManager.getMoGoV2XMarkerManager().clearSpecialCarPOI();
        V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
    }
}
