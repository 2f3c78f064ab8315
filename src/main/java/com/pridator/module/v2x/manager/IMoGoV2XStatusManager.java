/*
 * Declares shared visibility state for V2X driving-screen UI pieces such as POI markers, buttons,
 * dialogs, animations and push bubbles. Each piece has a boolean getter and a setter that also
 * takes a source string naming the caller. Changes can be observed per V2XStatusDescriptor value
 * through registered listeners, so one module's UI can react when another module shows or hides
 * its own piece. Because it extends ARouter's IProvider, every module can look up the same service
 * through the router.
 */
package com.pridator.module.v2x.manager;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * v2x状态管理
 */
public interface IMoGoV2XStatusManager extends IProvider {

    /**
     * 道路事件POI标记是否显示
     */
    boolean isRoadEventPOIShow();

    /**
     * 道路事件按钮是否显示
     */
    boolean isRoadEventButtonShow();

    /**
     * 道路事件详情弹框是否显示
     */
    boolean isRoadEventWindowShow();

    /**
     * 直播车弹框是否显示
     */
    boolean isRoadLiveCarWindowShow();


    /**
     * 其他人求助弹框是否显示
     */
    boolean isOtherSeekHelpWindowShow();

    /**
     * 求助按钮是否显示
     */
    boolean isMeSeekHelpButtonShow();

    /**
     * 其他人求助POI标记显示
     */
    boolean isOtherSeekHelpPOIShow();

    /**
     * V2X动画是否显示
     */
    boolean isV2XAnimationShow();

    /**
     * 是否左侧车辆轮播图显示
     */
    boolean isLeftLiveVideoShow();

    /**
     * 气泡弹出展示
     */
    boolean isPushWindowShow();

    /**
     * 气泡弹出展示
     */
    boolean isPushPOIShow();

    /**
     * 疲劳驾驶弹窗是否显示
     *
     * @return true 显示, false 隐藏
     */
    boolean isFatigueDrivingWindowShow();

    /**
     * 道路事件POI标记显隐
     */
    void setRoadEventPOIShow(String source, boolean show);

    /**
     * 道路事件按钮显隐
     */
    void setRoadEventButtonShow(String source, boolean isCanShow);

    /**
     * 道路事件详情弹框显隐
     */
    void setRoadEventWindowShow(String source, boolean isCanShow);

    /**
     * 直播车弹框显隐
     */
    void setRoadLiveCarWindowShow(String source, boolean isCanShow);


    /**
     * 其他人求助弹框显隐
     */
    void setOtherSeekHelpWindowShow(String source, boolean isCanShow);


    /**
     * 求助按钮显隐
     */
    void setMeSeekHelpButtonShow(String source, boolean isCanShow);


    /**
     * 其他人求助POI标记显隐
     */
    void setOtherSeekHelpPOIShow(String source, boolean show);

    /***
     * V2X动画是否显示
     */
    void setV2XAnimationWindowShow(String source, boolean isCanShow);

    /**
     * 是否展示左侧车辆轮播图显示
     */
    void setLiveCarWindowShow(String source, boolean isCanShow);

    /**
     * 气泡展示
     */
    void setPushWindowShow(String source, boolean isCanShow);

    /**
     * 气泡展示POI标记
     */
    void setPushPOIShow(String source, boolean isCanShow);

    /**
     * 设置疲劳驾驶弹窗是否显示
     *
     * @param source    调用方名称
     * @param isCanShow true 显示, false 隐藏
     */
    void setFatigueDrivingWindowShow(String source, boolean isCanShow);

    /**
     * Subscribes a listener to changes of a single descriptor, so one listener watching several UI
     * pieces has to be registered once per descriptor.
     */
    void registerStatusChangedListener(String tag, V2XStatusDescriptor descriptor, IMoGoV2XStatusChangedListener l);

    /**
     * Takes the same tag, descriptor and listener as registration, so a caller must keep all three
     * to remove its subscription.
     */
    void unregisterStatusChangedListener(String tag, V2XStatusDescriptor descriptor, IMoGoV2XStatusChangedListener l);

}
