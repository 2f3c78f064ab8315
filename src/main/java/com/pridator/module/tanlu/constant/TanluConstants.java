/*
 * Holds the string constants the road-condition module shares. They cover the numeric event-type
 * codes, voice-command phrase arrays, broadcast action names, analytics event names, the route
 * path and the module name. The slide adapter uses the type codes as case labels in its type-name
 * switch, and it also compares against them to colour the card. Because of that, the codes must
 * stay compile-time constants with distinct values, or the switch no longer compiles.
 */
package com.pridator.module.tanlu.constant;

public class TanluConstants {

    //道路积水
    public static final String TANLU_ROAD_PONDING = "10008";
    //道路结冰
    public static final String TANLU_ROAD_ICING = "10011";
    //出现浓雾
    public static final String TANLU_ROAD_HEAVY_FOG = "10010";
    //交通事故
    public static final String TANLU_ROAD_ACCIDENT = "10013";
    //道路施工
    public static final String TANLU_ROAD_CONSTRUCTION = "10006";
    //道路拥堵
    public static final String TANLU_ROAD_CONGESTION_COMPAT = "10007";
    //交通检查
    public static final String TANLU_TRAFFIC_CHECK_COMPAT = "10002";
    //封路
    public static final String TANLU_ROAD_CLOSURE_COMPAT = "10003";

    //实时路况
    public static final String TANLU_ROAD_CURRENT = "10015";

    public static final String PATH_TANLU_UI = "/tanlu/ui";

    public static final String NAVI_INFO = "navi_info";

    /**
     * Serves as both the provider's module name and the key under which the data listener is
     * registered in init, so the two always match.
     */
    public static final String MODULE_NAME = "CARD_TYPE_ROAD_CONDITION";

    //语音命令- 播放路况
    public static final String[] CMD_PLAY_ROAD_CONDITION = new String[]{"播放路况"};

    //语音命令-上一条
    public static final String[] CMD_THE_PREVIOUS = new String[]{"上一条"};

    //语音命令-下一条
    public static final String[] CMD_THE_NEXT = new String[]{"下一条"};
    //语音命令-上报拥堵
    public static final String[] CMD_UPLOAD_BLOCK = new String[]{"上报拥堵"};

    //语音命令-上报交通检查
    public static final String[] CMD_TRAFFIC_CHECK = new String[]{"上报交通检查"};

    //语音命令-上报封路
    public static final String[] CMD_ROAD_CLOSURE = new String[]{"上报封路"};

    //语音命令-上报拥堵触发广播
    public static final String UPLOAD_ROAD_BLOCK = "command_upload_block";

    //语音命令-上报交通检查触发广播
    public static final String UPLOAD_TRAFFIC_CHECK = "command_upload_traffic_check";
    //语音命令-上报封路触发广播
    public static final String UPLOAD_ROAD_CLOSURE = "command_upload_road_closure";

    //语音命令-上报路况触发广播
    public static final String UPLOAD_ROAD_CONDITION = "command_upload_roadcondition";

    //语音命令-打开路况触发广播
    public static final String OPEN_ROADCONDITION = "command_open_roadcondition";
    public static final String OPEN_ROADCONDITION_AWAKE = "com.zhidao.desk.switchCard";
    public static final String OPEN_ROADCONDITION_AWAKE_COMMAND = "system.application.operation";
    //探路规划路线
    public static final String SPECIFIEDROAD_SEARCH = "com.zhidao.pathfinder.specifiedroad.search";
    //语音命令播放视频
    public static final String PLAY_VIDEO = "com.zhidao.tanlu.play";
    //语音播放视频
    public static final String PLAY_VIDEO_AWAKEN = "com.zhidao.pathfinder.play.roadCondition";
    //唤醒上报路况
    public static final String UPLOAD_ROAD_CONDITION_AWAKEN = "com.zhidao.pathfinder.report.roadCondition";
    //关闭GoTo卡片
    public static final String SHARE_DIALOG_CLOSE = "com.zhidao.share.close";
    //唤醒通知
    public static final String AWAKE_NOTIFY = "com.zhidao.speech.awake.notify";
    //GoTo - 分享封路
    public static final String SHARE_ROAD_CLOSURE = "com.zhidao.share.road.closure";
    //GoTo - 分享交通检查
    public static final String SHARE_TRAFFIC_CHECK = "com.zhidao.share.traffic.check";
    /**
     * Common prefix of the share-related action strings above, such as the close, road-closure and
     * traffic-check actions.
     */
    public static final String GO_TO_SHARE = "com.zhidao.share";

    /**
     * Holds the same string as LAUNCHER_MARKER_ICON_CLICK, so analytics events sent under either
     * constant carry an identical event name.
     */
    public static final String LAUNCHER_ICON_CLICK = "Launcher_Icon_Click";
    //GoTo - 分享种类：拥堵、封路、交通检查
    public static final String LAUNCHER_SHARE_TYPE = "Launcher_Share_type";
    //GoTo - 分享点击
    public static final String LAUNCHER_SHARE_CLICK = "Launcher_Share_Click";

    //探路上报
    public static final String CARNET_USER_UPLOAD = "CarNet_user_upload";

    //路况事件的上报和点赞
    public static final String CARNET_ROAD_EVENT = "v2x_road_event";

    //语音搜索
    public static final String CARNET_VOICE_SEARCH = "CarNet_Voice_Search";

    //用户视频播放
    public static final String CARNET_USER_VIDEO_PLAY = "CarNet_user_video_play";

    /**
     * Same value as LAUNCHER_ICON_CLICK; a receiver cannot tell from the event name which of the
     * two constants was used.
     */
    public static final String LAUNCHER_MARKER_ICON_CLICK = "Launcher_Icon_Click";
}
