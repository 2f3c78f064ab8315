/*
 * Shared constants for the V2X UI module: its log tag and UI route path, string keys for saved
 * times and pushed data, local broadcast actions with their extra key, player state codes,
 * road-event action codes, and type keys for points of interest, cards and map markers.
 */
package com.pridator.module.v2x;

public class V2XConst {
    /**
     * Used as the log tag in the module's Logger calls, and in V2XMarkerService as the key for
     * registering and unregistering its location listener.
     */
    public static final String MODULE_NAME = "V2X_UI";

    public static final String PATH_V2X_UI = "/v2x/ui";

    /**
     * * 求助的保存时间期限
     */
    public static final String SEEK_HELP_TIME = "seek_help_time";

    /**
     * V2X请求场景
     */
    public static final String BROADCAST_SCENE_HANDLER_ACTION = "com.v2x.scene_handler_broadcast";
    /**
     * v2x 场景卡片返回的消息体
     */
    public static final String BROADCAST_SCENE_EXTRA_KEY = "V2XMessageEntity";
    /**
     * 将显示的场景卡片集合
     */
    public static final String BROADCAST_SCENE_ACTION = "com.v2x.scene_local_broadcast";
    /**
     * Acc 上升， 重置时间
     */
    public static final String V2X_ACC_ON_TIME_STR = "v2x_acc_on_time_str";
    /**
     * Acc 下降，重置时间
     */
    public static final String V2X_ACC_OFF_TIME_STR = "v2x_acc_off_time_str";

    /**
     * 推送数据
     */
    public static final String V2X_STRATEGY_PUSH = "v2x_strategy_push";

    /**
     * State codes run from -1 for error through 6 for seeking. Each value is distinct, so code can
     * switch on them as plain ints.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_SEEKING = 6;

    /**
     * V2X路上事件跳转
     */
    public static final String V2X_ROAD_SHOW = "v2x_road_show";//点赞直播等
    /**
     * This key and V2X_ROAD_SHOW above name two groups of road-event actions. The action codes
     * below belong to those groups.
     */
    public static final String V2X_ROAD_EVENT = "v2x_road_event";//聊天视频等
    /**
     * Action codes are digit strings, not ints, so callers must compare them with String equality
     * rather than ==.
     */
    public static final String V2X_ROAD_ZAN = "1";//点赞
    public static final String V2X_ROAD_CHAT = "2";//聊天
    public static final String V2X_ROAD_VIDEO = "3";//打开视频
    public static final String V2X_ROAD_NAVI = "4";//设置目的地
    public static final String V2X_ROAD_REPORT_RIGHT = "5";//上报正确
    public static final String V2X_ROAD_REPORT_ERROR = "6";//上报错误
    /**
     * 停车点分享点信息
     */
    public static final String V2X_ILLEGAL_PARK_POI = "V2X_ILLEGAL_PARK_POI";

    /**
     * 路事件警示点
     */
    public static final String V2X_EVENT_ALARM_POI = "V2X_EVENT_ALARM_POI";
    /**
     * 车友分局-路况消息卡片
     */
    public static final String V2X_CARD_TYPE_ROAD_CONDITION = "V2X_CARD_TYPE_ROAD_CONDITION";
    /**
     * 车友分局-用户数据卡片
     */
    public static final String V2X_CARD_TYPE_USER_DATA = "V2X_CARD_TYPE_USER_DATA";
    /**
     * 车友分局-  消息卡片 - 新鲜事
     * 标签消息卡片
     */
    public static final String V2X_CARD_TYPE_NOVELTY = "V2X_CARD_TYPE_NOVELTY";


    /**
     * 特殊车辆
     */
    public static final String V2X_MARKER_SPECIAL_CAR = "V2X_MARKER_SPECIAL_CAR";

    /**
     * 生鲜车
     */
    public static final String V2X_MARKER_LIVE_CAR = "V2X_MARKER_LIVE_CAR";
    /**
     * 快递车
     */
    public static final String V2X_MARKER_EXPRESS = "V2X_MARKER_EXPRESS";
    /**
     * 出租车
     */
    public static final String V2X_MARKER_TAXI = "V2X_MARKER_TAXI";
    /**
     * 政府车辆
     */
    public static final String V2X_MARKER_GOVERNMENT = "V2X_MARKER_GOVERNMENT";


}
