package com.pridator.module.v2x.scenario;

import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.module.common.entity.V2XMessageEntity;

/**
 * One V2X scene made of a popup window, a button and map POI icons; show and close cover all
 * three, the other pairs handle one element each.
 */
public interface IV2XScenario {

    /**
     * 显示场景全部元素弹窗+按钮+POI
     */
    void show();

    /**
     * 关闭场景全部元素弹窗+按钮+POI
     */
    void close();

    /**
     * 显示场景弹窗元素
     */
    void showWindow();

    /**
     * 关闭场景弹窗元素
     */
    void closeWindow();

    /**
     * 显示场景按钮元素
     */
    void showButton();

    /**
     * 关闭场景按钮元素
     */
    void closeButton();

    /**
     * 显示场景POI图标元素
     */
    void drawPOI();

    /**
     * 清理场景POI图标元素
     */
    void clearPOI();

    /**
     * 判断同一场景
     *
     * @param v2XMessageEntity
     * @return
     */
    boolean isSameScenario(V2XMessageEntity v2XMessageEntity);

    /**
     * 请求tts语音播报
     * @param message
     * @param callBack 如果需要监听播报完成可以使用
     */
    void speakTTSVoice(String message, IMogoVoiceCmdCallBack callBack);
}
