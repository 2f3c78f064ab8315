/**
 * Stand-in for the host platform's card marker drawing (the platform is not available here): adds
 * a marker for the entity to the map stand-in, tagged and owned by its marker type; the host's
 * own marker art is not rebuilt (no icon).
 */
package com.pridator.host;

import com.pridator.host.map.HostMarkerManager;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.service.module.IMogoMarkerService;

public class HostMarkerService implements IMogoMarkerService {

    public static final HostMarkerService INSTANCE = new HostMarkerService();

    @Override
    public IMogoMarker drawMarker(MarkerShowEntity entity) {
        if (entity == null || entity.getMarkerLocation() == null) {
            return null;
        }
        MogoMarkerOptions options = new MogoMarkerOptions()
                .object(entity)
                .latitude(entity.getMarkerLocation().getLat())
                .longitude(entity.getMarkerLocation().getLon())
                .owner(entity.getMarkerType());
        return HostMarkerManager.INSTANCE.addMarker(entity.getMarkerType(), options);
    }
}
