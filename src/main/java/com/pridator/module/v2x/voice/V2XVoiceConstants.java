/*
 * Holds the spoken-phrase tables for voice commands in the V2X module. String constants name the
 * command keys, and String arrays list the phrases for each key. A static initializer links
 * seventeen of those key/array pairs in sVoiceCmds when the class loads. A separate group of
 * dotted command strings sits alongside as plain constants. There are no methods; callers read the
 * public static fields directly, and the JVM runs the static block before sVoiceCmds is first
 * read.
 */
package com.pridator.module.v2x.voice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class is used through its name and never needs an instance.
 */
public class V2XVoiceConstants {

    /**
     * Maps each simulated wake-up command key to the phrases that trigger it. Only the static
     * block below fills it, so it is complete once the class is loaded. Being a HashMap, its
     * iteration order does not follow the put order.
     */
    public static final Map<String, String[]> sVoiceCmds = new HashMap<>();
    public static final List<String> sCmds = new ArrayList<>();

    //广播
    public static final String COMMAND_ZHIDAO_V2X_LIVE_ROAD = "com.zhidao.auxiliaryDriving.liveBroadcastAhead";
    /**
     * This dotted command string, the one above it and the ones down to
     * COMMAND_ZHIDAO_V2X_REFRESH_CAR_LIVE are never put into sVoiceCmds, so a lookup on that map
     * never yields them.
     */
    public static final String COMMAND_ZHIDAO_V2X_CLOSE_WINDOW = "com.zhidao.auxiliaryDriving.closeLiveBroadcast";
    public static final String COMMAND_ZHIDAO_V2X_NEXT = "com.zhidao.desk.next";
    //命令词
    public static final String COMMAND_ZHIDAO_V2X_CALL_CHATTING = "com.zhidao.onlinecar.chat";
    public static final String COMMAND_ZHIDAO_V2X_ZAN = "com.zhidao.thumsup";
    public static final String COMMAND_ZHIDAO_V2X_REPORT = "com.zhidao.pathfinder.report.roadCondition";
    public static final String COMMAND_ZHIDAO_V2X_CANCEL_HELP = "com.zhidao.auxiliaryDriving.cancelTroubleHelp";
    public static final String COMMAND_ZHIDAO_V2X_SEEK_HELP = "com.zhidao.auxiliaryDriving.pubTroubleHelp";
    public static final String COMMAND_ZHIDAO_V2X_NAVI = "com.zhidao.navi";
    public static final String COMMAND_ZHIDAO_V2X_SHARE = "com.zhidao.share";
    // zhidao支持的命令词
    public static final String COMMAND_ZHIDAO_V2X_COMMON_CONFIRM = "com.zhidao.commin.confirm";
    public static final String COMMAND_ZHIDAO_V2X_COMMON_CANCEL = "com.zhidao.commin.cancel";
    //聊天功能的命令词
    public static final String COMMAND_ZHIDAO_V2X_CALL_FRONT_CAR = "com.zhidao.imdemo.chat.callFrontCar";
    public static final String COMMAND_ZHIDAO_V2X_REFRESH_CAR_LIVE = "com.zhidao.user.action.retry";
    //唤醒词模拟
    public static final String COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP = "COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP";
    /**
     * These arrays are stored by reference in sVoiceCmds, so changing an element here changes what
     * the map returns.
     */
    public static final String[] COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP_WORDS =
            new String[]{"和他通话", "和他聊天", "聊更多", "拨打电话", "联系他"};
    /**
     * Each simulated key holds the same text as its constant's name, so a key string seen at
     * runtime maps back to its constant by name alone.
     */
    public static final String COMMAND_V2X_TO_ZAN_UN_WAKEUP = "COMMAND_V2X_TO_ZAN_UN_WAKEUP";
    public static final String[] COMMAND_V2X_TO_ZAN_UN_WAKEUP_WORDS =
            new String[]{"感谢他", "感谢分享", "点个赞", "点赞"};
    public static final String COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP = "COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP";
    public static final String[] COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP_WORDS =
            new String[]{"信息纠错", "路况纠错"};
    public static final String COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP = "COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP";
    /**
     * 故障求助 also appears inside 发起故障求助 here and inside 取消故障求助 and 关闭故障求助 under the cancel-for-help
     * key, so text holding a cancel-for-help phrase also holds a seek-help phrase.
     */
    public static final String[] COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP_WORDS =
            new String[]{"故障求助", "发起故障求助"};
    public static final String COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP = "COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP";
    /**
     * 取消故障求助 and 取消求助 both start with 取消, which is itself a phrase of the generic cancel key, so
     * an utterance holding either one also holds a cancel phrase.
     */
    public static final String[] COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP_WORDS =
            new String[]{"取消故障求助", "关闭故障求助", "取消求助"};
    public static final String COMMAND_V2X_TO_HELP_UN_WAKEUP = "COMMAND_V2X_TO_HELP_UN_WAKEUP";
    public static final String[] COMMAND_V2X_TO_HELP_UN_WAKEUP_WORDS = new String[]{"帮助他"};
    public static final String COMMAND_V2X_TO_NAVI_UN_WAKEUP = "COMMAND_V2X_TO_NAVI_UN_WAKEUP";
    public static final String[] COMMAND_V2X_TO_NAVI_UN_WAKEUP_WORDS =
            new String[]{"导航前往"};
    public static final String COMMAND_V2X_TO_SHARE_UN_WAKEUP = "COMMAND_V2X_TO_SHARE_UN_WAKEUP";
    public static final String[] COMMAND_V2X_TO_SHARE_UN_WAKEUP_WORDS = new String[]{"上报油价", "我要分享"};
    public static final String COMMAND_V2X_TO_CONFIRM_UN_WAKEUP = "COMMAND_V2X_TO_CONFIRM_UN_WAKEUP";
    /**
     * 确认 and 确定 share their first character and sit under one confirm key, so either gives the
     * same command.
     */
    public static final String[] COMMAND_V2X_TO_CONFIRM_UN_WAKEUP_WORDS = new String[]{"确认", "确定"};
    public static final String COMMAND_V2X_TO_CANCEL_UN_WAKEUP = "COMMAND_V2X_TO_CANCEL_UN_WAKEUP";
    /**
     * 继续求助 is filed under the generic cancel key, so it raises the same command as 取消 rather than
     * a help-specific one.
     */
    public static final String[] COMMAND_V2X_TO_CANCEL_UN_WAKEUP_WORDS = new String[]{"取消", "继续求助"};
    public static final String COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP = "COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP";
    /**
     * Several other registered phrases contain this one, such as 关闭直播 and 关闭故障求助; keep that in
     * mind when adding short phrases.
     */
    public static final String[] COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP_WORDS =
            new String[]{"关闭"};
    /**
     * The two feedback keys drop the UN_WAKEUP suffix of their neighbours, but the static block
     * still enters them in sVoiceCmds like the rest.
     */
    public static final String COMMAND_V2X_TO_FEEDBACK_TRUE = "COMMAND_V2X_TO_FEEDBACK_TRUE";
    public static final String[] COMMAND_V2X_TO_FEEDBACK_TRUE_WORDS = new String[]{"正确"};
    public static final String COMMAND_V2X_TO_FEEDBACK_ERROR = "COMMAND_V2X_TO_FEEDBACK_ERROR";
    public static final String[] COMMAND_V2X_TO_FEEDBACK_ERROR_WORDS = new String[]{"错误"};

    //Zhidao sdk 需要的模拟 唤醒词
    public static final String COMMAND_ZHIDAO_V2X_CALL_FRONT_CAR_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_CALL_FRONT_CAR_UN_WAKEUP";
    public static final String[] COMMAND_ZHIDAO_V2X_CALL_FRONT_CAR_UN_WAKEUP_WORDS =
            new String[]{"呼叫前方车辆"};
    public static final String COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP";
    /**
     * 查看直播 and the close-live phrase 关闭直播 share the text 直播, so only the leading verb tells the
     * open and close keys apart.
     */
    public static final String[] COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP_WORDS =
            new String[]{"查看直播","查看实况"};
    public static final String COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP";
    public static final String[] COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP_WORDS =
            new String[]{"关闭直播","关闭实况"};
    public static final String COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP";
    /**
     * Neither 重新尝试 nor 重试 contains the other; they share only their first character, so each is
     * its own entry.
     */
    public static final String[] COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP_WORDS =
            new String[]{"重新尝试","重试"};
    /**
     * 有用 under this key and 没用 under the next differ only in their first character.
     */
    public static final String COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP";
    public static final String[] COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP_WORDS =
            new String[]{"有用"};
    public static final String COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP";
    public static final String[] COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP_WORDS =
            new String[]{"没用"};

    static {
        // Keys must stay distinct, because put on a repeated key replaces the earlier phrase list
        // without notice.
        sVoiceCmds.put(COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP, COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP_WORDS);
        // zhidao navi
        sVoiceCmds.put(COMMAND_V2X_TO_NAVI_UN_WAKEUP, COMMAND_V2X_TO_NAVI_UN_WAKEUP_WORDS);
        // zhidao confirm and cancel uni param
        sVoiceCmds.put(COMMAND_V2X_TO_CONFIRM_UN_WAKEUP, COMMAND_V2X_TO_CONFIRM_UN_WAKEUP_WORDS);
        // The generic cancel key differs from the cancel-for-help key put further down, so both
        // entries stay in the map even though their phrases share 取消.
        sVoiceCmds.put(COMMAND_V2X_TO_CANCEL_UN_WAKEUP, COMMAND_V2X_TO_CANCEL_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_ZAN_UN_WAKEUP, COMMAND_V2X_TO_ZAN_UN_WAKEUP_WORDS);
        // zhidao report
        sVoiceCmds.put(COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP, COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP_WORDS);
        // The single phrase 关闭 under this key also appears inside the close-live phrases entered
        // below.
        sVoiceCmds.put(COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP, COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP_WORDS);
        // zhidao help
        sVoiceCmds.put(COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP, COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP, COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_HELP_UN_WAKEUP, COMMAND_V2X_TO_HELP_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_FEEDBACK_TRUE, COMMAND_V2X_TO_FEEDBACK_TRUE_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_FEEDBACK_ERROR, COMMAND_V2X_TO_FEEDBACK_ERROR_WORDS);

        //zhidao sdk cmd
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP, COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP_WORDS);
        // These keys come last only by layout; the map is keyed, so moving their puts elsewhere in
        // the block changes nothing.
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP, COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP, COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP, COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP_WORDS);
        // After this line the map holds seventeen entries, one for each distinct key put above.
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP, COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP_WORDS);

    }
}
