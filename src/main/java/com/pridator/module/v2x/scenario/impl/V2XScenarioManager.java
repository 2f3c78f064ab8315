/*
 * Dispatches incoming V2X messages to scenario singletons by message type and remembers the last
 * one used. For each non-null message it rebroadcasts the message locally under
 * V2XConst.BROADCAST_SCENE_ACTION, looks the scenario up in a type-keyed cache, creates it from
 * the type switch on a cache miss, then calls init and caches it. The manager itself is a lazily
 * created singleton, and the scenario work runs in the lambda handed to V2XUtils.runOnUiThread.
 */
package com.pridator.module.v2x.scenario.impl;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.scenario.IV2XScenarioManager;
import com.pridator.module.v2x.scenario.scene.animation.V2XAnimationScenario;
import com.pridator.module.v2x.scenario.scene.fatigue.V2XFatigueDrivingScenario;
import com.pridator.module.v2x.scenario.scene.help.V2XCarForHelpScenario;
import com.pridator.module.v2x.scenario.scene.livecar.V2XPushLiveCarScenario;
import com.pridator.module.v2x.scenario.scene.park.V2XIllegalParkScenario;
import com.pridator.module.v2x.scenario.scene.push.V2XPushEventScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventScenario;
import com.pridator.module.v2x.scenario.scene.seek.V2XSeekHelpScenario;
import com.pridator.module.v2x.utils.ToastUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.HashMap;

/**
 * 根据V2X消息生成场景
 *
 */
public class V2XScenarioManager implements IV2XScenarioManager {
    private static V2XScenarioManager mV2XScenarioManager;

    // 缓存场景
    private HashMap<Integer, AbsV2XScenario> mV2XScenarioMap = new HashMap<>();

    // 当前场景
    private AbsV2XScenario mV2XScenario;

    private V2XScenarioManager() {
    }

    /**
     * Double-checked lazy creation: the outer null check skips locking once the instance exists,
     * and the inner one stops two threads that both saw null from each creating a manager.
     */
    public static V2XScenarioManager getInstance() {
        if (mV2XScenarioManager == null) {
            synchronized (V2XScenarioManager.class) {
                if (mV2XScenarioManager == null) {
                    mV2XScenarioManager = new V2XScenarioManager();
                }
            }
        }
        return mV2XScenarioManager;
    }

    @Override
    public void handlerMessage(V2XMessageEntity message) {
        Logger.w("V2X_UI", "处理V2X场景：" + GsonUtil.jsonFromObject(message));
        synchronized (V2XScenarioManager.class) {
            V2XUtils.runOnUiThread(() -> {
                if (message != null) {
                    /**
                     * 同一个场景会去重,更新POI、更新窗口等操作
                     * 不同场景切换,关闭原有场景，继续处理其他场景
                     */

                    Intent intent = new Intent(V2XConst.BROADCAST_SCENE_ACTION);
                    intent.putExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY, message);
                    LocalBroadcastManager.getInstance(V2XUtils.getApp()).sendBroadcast(intent);

                    // Each type maps to one scenario singleton, so after the first message of a
                    // type the cache returns the same instance the switch would; mV2XScenario is
                    // overwritten on every message, with null on a cache miss.
                    mV2XScenario = mV2XScenarioMap.get(message.getType());

                    if (mV2XScenario == null) {
                        // Example: the first message of type 1006 misses the cache, gets
                        // V2XAnimationScenario.getInstance(), and is then initialised and cached
                        // under 1006.
                        switch (message.getType()) {
                            case 1005:
                                mV2XScenario = V2XPushLiveCarScenario.getInstance();
                                break;

                        case 1003:
                            mV2XScenario = V2XPushEventScenario.getInstance();
                            break;

                        case 1000:
                            mV2XScenario = V2XRoadEventScenario.getInstance();
                            break;

                        case 1002:
                            mV2XScenario = V2XFatigueDrivingScenario.getInstance();
                            break;

                        case 1001:
                            mV2XScenario = V2XSeekHelpScenario.getInstance();
                            break;

                        case 8000:
                            mV2XScenario = V2XCarForHelpScenario.getInstance();
                            break;

                        case 1006:
                            mV2XScenario = V2XAnimationScenario.getInstance();
                            break;
                        case 1008:
                            mV2XScenario = V2XIllegalParkScenario.getInstance();
                            break;
                            // Unknown types show a long toast and return before init, so nothing
                            // is cached and mV2XScenario stays null until the next message.
                            default:
                                ToastUtils.showLong("当前V2X消息类型未定义。");
                                return;
                        }
                    }
                    if (mV2XScenario != null) {
                        // init itself decides whether the message is a duplicate, so repeats still
                        // pass through here, and the put simply rewrites the same cache entry.
                        mV2XScenario.init(message);
                        mV2XScenarioMap.put(message.getType(), mV2XScenario);
                    }
                }
            });
        }
    }
}
