/*
 * Handles clicks on V2X map markers through one shared instance that remembers the marker opened
 * last. A click on a different marker closes the previous one through the marker manager, opens
 * the new one and stores what openMarker returns. For novelty and road-condition cards it then
 * builds a road event and passes it to the scenario manager. A repeat click on the open marker is
 * not reopened; it can only start a chat for an online-car user card. Every path, including a
 * caught exception, reports the click as handled by returning true.
 */
package com.pridator.module.v2x.listener;

import android.text.TextUtils;

import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.utils.logger.Logger;

public class V2XMarkerClickListener implements IMogoMarkerClickListener {
    /**
     * Marker opened by the previous click, or null before the first click; it is compared with
     * equals to detect a repeat click and is closed before the next marker is opened.
     */
    private IMogoMarker mLastCheckMarker;

    private static V2XMarkerClickListener markerClickListener;

    private V2XMarkerClickListener() {
    }

    /**
     * Creates the single instance lazily; synchronized so two concurrent first calls cannot build
     * two listeners with separate remembered markers.
     */
    public synchronized static V2XMarkerClickListener getInstance() {
        if (markerClickListener == null) {
            markerClickListener = new V2XMarkerClickListener();
        }
        return markerClickListener;
    }

    /**
     * 地图marker点击
     */
    @Override
    public boolean onMarkerClicked(IMogoMarker marker) {
        try {
            if (mLastCheckMarker != null) {
                // A second click on the open marker skips close and open and leaves
                // mLastCheckMarker unchanged; only the chat action below can follow.
                if (marker.equals(mLastCheckMarker)) {
                    Logger.d("V2X_UI", "onMarkerClicked 与上一次点击的Marker一样，不做处理：" + marker);
                    try {
                        Object markerObject = marker.getObject();
                        if (markerObject != null) {
                            MarkerShowEntity showEntity = (MarkerShowEntity) markerObject;
                            // Only user-data cards whose bound object is an online car start a
                            // chat, passing that car's user info and the marker's current
                            // longitude and latitude.
                            if (showEntity.getMarkerType().equals("CARD_TYPE_USER_DATA")) {
                                Object bindObject = showEntity.getBindObj();
                                if (bindObject instanceof MarkerOnlineCar) {
                                    MarkerLocation markerLocation = new MarkerLocation();
                                    markerLocation.setLon(marker.getPosition().getLon());
                                    markerLocation.setLat(marker.getPosition().getLat());
                                    ChartingUtil.callChatting(((MarkerOnlineCar) bindObject).getUserInfo(), markerLocation);
                                }
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Errors in the chat path are printed and swallowed so the click still
                        // counts as consumed.
                        return true;
                    }
                }
                // Closing the previous marker before opening the new one keeps at most one marker
                // open through this listener.
                V2XServiceManager.getMoGoV2XMarkerManager().closeMarker(V2XServiceManager.getContext(), mLastCheckMarker);
            }
            // The stored marker is whatever openMarker returns, and the repeat-click check above
            // compares later clicks against that value.
            mLastCheckMarker = V2XServiceManager.getMoGoV2XMarkerManager().openMarker(V2XServiceManager.getContext(), marker);
            Object markerObject = marker.getObject();
            Logger.d("V2X_UI", "marker点击====" + markerObject);
            // A marker with no bound show entity is still opened but raises no event.
            if (markerObject == null) {
                return true;
            }
            MarkerShowEntity showEntity = (MarkerShowEntity) markerObject;
            if (showEntity.getMarkerType().equals("CARD_TYPE_NOVELTY")) {
                Object bindObject = showEntity.getBindObj();
                if (bindObject instanceof MarkerExploreWay) {
                    MarkerExploreWay noveltyInfo = ((MarkerExploreWay) bindObject);
                    Logger.d("V2X_UI", "新鲜事marker点击===" + bindObject);
                    V2XRoadEventEntity roadEvent = new V2XRoadEventEntity();
                    roadEvent.setLocation(noveltyInfo.getLocation());
                    roadEvent.setPoiType(noveltyInfo.getPoiType());
                    roadEvent.setNoveltyInfo(noveltyInfo);
                    // Fixed values, identical to the road-condition branch below: expire time 20 *
                    // 1000 = 20000 and distance 1000.0.
                    roadEvent.setExpireTime(20 * 1000);
                    roadEvent.setDistance(1000.0);
                    showRoadEvent(roadEvent);
                }
            } else if (showEntity.getMarkerType().equals("CARD_TYPE_ROAD_CONDITION")) {
                Object bindObject = showEntity.getBindObj();
                if (bindObject instanceof MarkerExploreWay) {
                    MarkerExploreWay markerExploreWay = (MarkerExploreWay) bindObject;
                    // A road-condition marker raises an event only when it has at least one item
                    // and the first item's URL is non-empty; otherwise the click just opens the
                    // marker.
                    if (markerExploreWay.getItems().size() > 0) {
                        if (!TextUtils.isEmpty(markerExploreWay.getItems().get(0).getUrl())) {
                            Logger.d("V2X_UI", "MarkerExploreWay点击===" + bindObject);
                            V2XRoadEventEntity roadEvent = new V2XRoadEventEntity();
                            roadEvent.setLocation(markerExploreWay.getLocation());
                            // Unlike the novelty branch, the POI type is a fixed string instead of
                            // being copied from the marker.
                            roadEvent.setPoiType("10007");
                            roadEvent.setDistance(1000.0);
                            roadEvent.setNoveltyInfo(markerExploreWay);
                            roadEvent.setExpireTime(20 * 1000);
                            showRoadEvent(roadEvent);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * The clicked event goes to the road-event scene as a message of type 1000, the way an event
     * on the road ahead does.
     */
    private static void showRoadEvent(V2XRoadEventEntity event) {
        // Wraps the event with show state true and hands it to the scenario manager singleton on
        // the caller's thread.
        V2XMessageEntity<V2XRoadEventEntity> v2XMessageEntity = new V2XMessageEntity<>();
        v2XMessageEntity.setType(1000);
        v2XMessageEntity.setContent(event);
        v2XMessageEntity.setShowState(true);
        V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
    }
}
