package com.pridator.module.v2x.utils;

import com.pridator.map.location.MogoLocation;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.V2XStatusManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.List;
import java.util.Locale;

/**
 * Sample messages for the debug console, one per scene, placed relative to the car's last fix.
 * Data that comes from the server is written as the server sends it and parsed the same way.
 */
public class TestOnLineCarUtils {

    private static final String SAMPLE_SN = "V2X_TEST_SN_0001";

    /**
     * A traffic accident 300 m ahead, reported with a photo by another car.
     */
    public static V2XMessageEntity<V2XRoadEventEntity> getV2XScenarioRoadEventData() {
        String location = locationJson(300);
        MarkerExploreWay way = GsonUtil.objectFromJson(String.format(Locale.US,
                "{\"infoId\":\"test_road_event_0001\",\"sn\":\"%s\",\"type\":\"CARD_TYPE_ROAD_CONDITION\","
                        + "\"poiType\":\"10013\",\"addr\":\"示例路口\",\"uploadType\":\"1\",\"distance\":300,"
                        + "\"generateTime\":%d,\"fileType\":1,\"location\":%s,"
                        + "\"userInfo\":{\"sn\":\"%s\",\"userName\":\"示例车主\"},\"items\":[{\"url\":\"\"}]}",
                SAMPLE_SN, System.currentTimeMillis(), location, SAMPLE_SN), MarkerExploreWay.class);
        V2XRoadEventEntity event = new V2XRoadEventEntity();
        event.setLocation(way.getLocation());
        event.setPoiType(way.getPoiType());
        event.setNoveltyInfo(way);
        event.setExpireTime(20000);
        event.setDistance(300);
        return message(1000, event);
    }

    /**
     * A road condition shared by another car 500 m ahead (scene 100015: navigate or call).
     */
    public static V2XMessageEntity<V2XPushMessageEntity> getV2XScenarioPushEventData() {
        MarkerLocation location = GsonUtil.objectFromJson(locationJson(500), MarkerLocation.class);
        V2XPushMessageEntity push = GsonUtil.objectFromJson(String.format(Locale.US,
                "{\"sceneId\":\"100015\",\"tts\":\"前方500米有车友分享的路况\",\"alarmContent\":\"车友分享：前方道路拥堵\","
                        + "\"expireTime\":30000,\"lat\":%f,\"lon\":%f,\"sn\":\"%s\"}",
                location.getLat(), location.getLon(), SAMPLE_SN), V2XPushMessageEntity.class);
        return message(1003, push);
    }

    /**
     * The emergency braking animation (scene 100005).
     */
    public static V2XMessageEntity<V2XPushMessageEntity> getV2XScenarioAnimationEventData() {
        V2XPushMessageEntity push = GsonUtil.objectFromJson(
                "{\"sceneId\":\"100005\",\"tts\":\"前车紧急刹车\",\"alarmContent\":\"前车紧急刹车\",\"expireTime\":10000}",
                V2XPushMessageEntity.class);
        return message(1006, push);
    }

    /**
     * A moderate fatigue reminder with a parking place 800 m ahead, as the alarm server builds it.
     */
    public static V2XMessageEntity<V2XPushMessageEntity> getV2XScenarioFatigueDrivingData() {
        MarkerLocation location = GsonUtil.objectFromJson(locationJson(800), MarkerLocation.class);
        V2XPushMessageEntity push = new V2XPushMessageEntity();
        push.setSceneId("99993");
        push.setShowWindow(true);
        push.setAlarmContent("您已连续驾驶较长时间，请注意休息");
        push.setTts("您已连续驾驶较长时间，前方800米有停车场，可以说导航前往");
        push.setExpireTime(30000);
        push.setLat(location.getLat());
        push.setLon(location.getLon());
        push.setAddress("示例停车场");
        push.setDistance(800);
        return message(1002, push);
    }

    /**
     * Another car seeking help 500 m ahead, as socket 401005 sends it.
     */
    public static V2XMessageEntity<List<V2XSpecialCarRes.V2XMarkerEntity>> getV2XScenarioSeekHelpData() {
        MarkerLocation location = GsonUtil.objectFromJson(locationJson(500), MarkerLocation.class);
        V2XSpecialCarRes res = GsonUtil.objectFromJson(String.format(Locale.US,
                "{\"coordinates\":[{\"targetId\":20007,\"lat\":%f,\"lon\":%f,\"sn\":\"%s\",\"createTime\":%d,"
                        + "\"distance\":500,\"userInfo\":{\"displayName\":\"示例车主\",\"age\":30,\"sex\":\"男\"}}]}",
                location.getLat(), location.getLon(), SAMPLE_SN, System.currentTimeMillis()), V2XSpecialCarRes.class);
        return message(1001, res.getCoordinates());
    }

    /**
     * An illegal-parking spot where the car stands, as the illegal-park query answers. Its id is
     * new on each call, so the spot is not taken for one already announced.
     */
    public static V2XMessageEntity<List<MarkerExploreWay>> getV2XIllegalParkData() {
        MarkerResponse res = GsonUtil.objectFromJson(String.format(Locale.US,
                "{\"result\":{\"exploreWay\":[{\"infoId\":\"test_illegal_park_%d\",\"poiType\":\"99992\","
                        + "\"type\":\"CARD_TYPE_NOVELTY\",\"addr\":\"示例路\",\"location\":%s,\"items\":[{\"illegalCount\":12}]}]}}",
                System.currentTimeMillis(), locationJson(0)), MarkerResponse.class);
        return message(1008, res.getResult().getExploreWay());
    }

    private static <T> V2XMessageEntity<T> message(int type, T content) {
        V2XMessageEntity<T> message = new V2XMessageEntity<>();
        message.setType(type);
        message.setContent(content);
        message.setShowState(true);
        return message;
    }

    /**
     * The point metresAhead north of the car's last fix, heading north.
     */
    private static String locationJson(double metresAhead) {
        MogoLocation car = V2XStatusManager.getInstance().getLocation();
        return String.format(Locale.US, "{\"lat\":%f,\"lon\":%f,\"angle\":0}",
                car.getLatitude() + metresAhead / 111320.0, car.getLongitude());
    }
}
