/*
 * Declares an ARouter-provided service that draws a polyline on the map for one
 * V2XRoadEventEntity, hides it with clearLine and exposes the current polyline through
 * getMogoPolyline.
 */
package com.pridator.module.v2x.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.map.overlay.IMogoPolyline;
import com.pridator.module.common.entity.V2XRoadEventEntity;

/**
 * 绘制曾经见过
 */
public interface IMoGoV2XPolylineManager extends IProvider {
    void drawablePolyline(Context context, V2XRoadEventEntity v2XRoadEventEntity);

    /**
     * 隐藏曾经见过的线路
     */
    void clearLine();

    IMogoPolyline getMogoPolyline();
}
