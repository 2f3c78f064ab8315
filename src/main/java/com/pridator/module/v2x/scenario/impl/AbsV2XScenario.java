/*
 * Base class for V2X scenarios that holds the current message plus optional window, button and
 * marker views, which subclasses drive through the IV2XScenario show and close methods. Views are
 * injected through the setters and may stay null, so subclasses null-check them, and each message
 * arrives through init. close tears down button, window and POI in that order, and isSameScenario
 * compares an incoming message with the stored one so init can drop duplicates.
 */
package com.pridator.module.v2x.scenario.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.scenario.IV2XScenario;
import com.pridator.module.v2x.scenario.view.IV2XButton;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.utils.logger.Logger;

public abstract class AbsV2XScenario<T> implements IV2XScenario {

    protected String TAG = AbsV2XScenario.class.getSimpleName();

    protected V2XMessageEntity<T> mV2XMessageEntity;
    protected IV2XWindow mV2XWindow;
    protected IV2XButton mV2XButton;
    protected IV2XMarker<T> mV2XMarker;

    protected IMoGoV2XStatusManager mV2XStatusManager = V2XServiceManager.getMoGoV2XStatusManager();

    protected AbsV2XScenario() {
    }

    public abstract void init(@Nullable V2XMessageEntity<T> message);

    @Override
    public void close(){
        closeButton();
        closeWindow();
        clearPOI();
    }

    @Override
    public void speakTTSVoice(@Nullable String message, IMogoVoiceCmdCallBack callBack) {
        // Null and empty text are skipped, so callers can pass optional messages; any other text
        // preempts current speech immediately, and callBack can be used to learn when playback
        // finishes.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Logger.w("V2X_UI", "调用TTS播放语音：" + message);
        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(message, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, callBack);
    }

    public IV2XWindow getV2XWindow() {
        return mV2XWindow;
    }

    public void setV2XWindow(@Nullable IV2XWindow v2XWindow) {
        mV2XWindow = v2XWindow;
    }

    public void setV2XButton(@Nullable IV2XButton v2XButton) {
        mV2XButton = v2XButton;
    }

    public void setV2XMarker(@Nullable IV2XMarker v2XMarker) {
        mV2XMarker = v2XMarker;
    }

    public void setV2XMessageEntity(@Nullable  V2XMessageEntity<T> v2XMessageEntity) {
        mV2XMessageEntity = v2XMessageEntity;
    }

    public V2XMessageEntity<T> getV2XMessageEntity() {
        return mV2XMessageEntity;
    }

    @Override
    public boolean isSameScenario(@Nullable V2XMessageEntity message) {
        // With no stored message nothing counts as the same, so once the stored message has been
        // reset to null any message starts the scenario again; otherwise sameness is whatever
        // V2XMessageEntity.equals defines.
        if (mV2XMessageEntity == null) {
            return false;
        }
        return mV2XMessageEntity.equals(message);
    }
}
