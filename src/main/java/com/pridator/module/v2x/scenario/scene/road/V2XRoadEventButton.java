/*
 * Shows a two-line details button in a shared entrance button slot, and a tap or either registered
 * confirm voice command fires the same action. show registers the voice commands, then styles and
 * reveals the button. The click handler and mVoiceListener both call the listener before close,
 * because close drops the listener, hides the button and unregisters the voice commands.
 */
package com.pridator.module.v2x.scenario.scene.road;

import android.view.View;
import android.widget.TextView;

import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.view.IV2XButton;
import com.pridator.module.v2x.scenario.view.IV2XButtonListener;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.entrance.ButtonIndex;

/***
 * 展示接管窗口按钮
 */

public class V2XRoadEventButton implements IV2XButton {

    private IV2XButtonListener mListener;

    @Override
    public void setOnActionListener(IV2XButtonListener listener) {
        mListener = listener;
    }

    /**
     * Takes the same path as a tap: the listener runs first, since close then sets mListener to
     * null.
     */
    private V2XVoiceCallbackListener mVoiceListener = (command, intent) -> {
        if (mListener != null) {
            mListener.onAction();
        }
        close();
    };

    // 展示接管窗口按钮
    private TextView tv;

    @Override
    public void show() {
        registerVoice();
        tv = V2XServiceManager.getMogoEntranceButtonController().getButton(ButtonIndex.BUTTON1);
        tv.setText("查看\n详情");
        tv.setBackgroundResource(R.drawable.bg_v2x_event_live_show);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAction();
            }
            close();
        });
    }

    @Override
    public void close() {
        if (tv != null) {
            tv.setVisibility(View.GONE);
            // The listener is cleared here, so after close a new action only fires if
            // setOnActionListener is called again.
            mListener = null;
        }
        unRegisterVoice();
    }

    @Override
    public void registerVoice() {
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.commin.confirm", mVoiceListener)
                .registerUnWakeVoice("COMMAND_V2X_TO_CONFIRM_UN_WAKEUP", mVoiceListener);

    }

    @Override
    public void unRegisterVoice() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.commin.confirm")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CONFIRM_UN_WAKEUP");
    }
}
