/*
 * Turns a scene broadcast into scenario handling: the V2XMessageEntity serialized in the intent
 * under V2XConst.BROADCAST_SCENE_EXTRA_KEY is logged as JSON and handed to the V2XScenarioManager
 * singleton.
 */
package com.pridator.module.v2x.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * 接收场景广播
 *
 */
public class SceneBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "V2X_UI_SceneBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields null, which the manager logs and then ignores; an extra of
        // another type fails the cast and, like any other exception here, is only printed.
        try {
            V2XMessageEntity v2XMessageEntity = (V2XMessageEntity) intent.getSerializableExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY);
            Logger.d(TAG, "v2XMessageEntity:" + GsonUtil.jsonFromObject(v2XMessageEntity));
            V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
