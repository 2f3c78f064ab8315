package com.pridator.module.v2x.manager;

/**
 * V2x状态属性描述
 */
public enum V2XStatusDescriptor {
    //********************驾车模块********************//

    //驾车界面POI标记的显隐状态,通常需要监听V2X行车业务的地图操作
    RoadEventPOI_UI,

    //驾车界面事件上报按钮显隐,需要监听上报按钮的删除添加
    RoadEventButton_UI,

    //驾车界面事件上报Tab弹框显隐,需要监听选择弹框的删除添加
    RoadEventWindow_UI,

    //驾车界面直播Tab弹框显隐,需要监听直播弹框的删除添加
    RoadLiveCarWindow_UI,

    //驾车界面求助POI标记显隐状态,通常需要监听V2X行车业务的地图操作
    OtherSeekHelpPOI_UI,

    //驾车界面求助弹框标记显隐状态,通常需要监听V2X行车求助弹框UI
    OtherSeekHelpWindow_UI,

    //驾车界面求助按钮显隐状态,通常需要监听V2X行车求助弹框UI按钮
    MeSeekHelpButton_UI,

    //驾车界面接收到事件时的动画,当动画结束时需要处理V2X自己的状态会影响某些展示
    V2XAnimationWindow_UI,

    //驾车界面左侧弹框,需要监听左侧弹框的删除
    LiveCarWindow_UI,

    //驾车界面推送功能泡泡,需要监听泡泡
    PushWindowPOI_UI,


    //********************伴车模块********************//

    //驾车界面推送功能泡泡,需要监听泡泡
    PushWindow_UI,

    //疲劳驾驶弹窗
    FatigueDrivingWindow_UI

}
