/**
 * Stand-in for the host platform's card marker drawing (the platform is not available here).
 */
package com.pridator.service.module;

import com.pridator.map.marker.IMogoMarker;
import com.pridator.module.common.entity.MarkerShowEntity;

public interface IMogoMarkerService {

    IMogoMarker drawMarker(MarkerShowEntity entity);
}
