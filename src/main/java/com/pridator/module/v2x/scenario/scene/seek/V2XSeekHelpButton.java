package com.pridator.module.v2x.scenario.scene.seek;

import android.view.View;
import android.widget.TextView;

import com.pridator.commons.data.BaseData;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.view.IV2XButton;
import com.pridator.module.v2x.scenario.view.IV2XButtonListener;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.entrance.ButtonIndex;

/**
 * Entrance button for cancelling the help request. A tap and the voice command both go through
 * doAction.
 */
public class V2XSeekHelpButton implements IV2XButton {
    private IV2XButtonListener mListener;
    private TextView tv;

    @Override
    public void setOnActionListener(IV2XButtonListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        registerVoice();
        // Reuses the shared BUTTON2 slot from the entrance controller instead of owning a view.
        tv = V2XServiceManager.getMogoEntranceButtonController()
                .getButton(ButtonIndex.BUTTON2);
        tv.setText("取消\n求助");
        tv.setVisibility(View.VISIBLE);
        tv.setBackgroundResource(R.drawable.bg_v2x_event_live_show);
        tv.setOnClickListener(v -> {
            doAction();
        });
    }

    private void doAction(){
        if (mListener != null){
            mListener.onAction();
        }
    }

    @Override
    public void close() {
        if (tv != null) {
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("将为您取消", null);
            tv.setVisibility(View.GONE);
            // The button is hidden before the server answers. onFail makes it visible again and
            // turns the help state back on, which makes the scenario show the button with its
            // listener and voice command, so cancelling can be retried.
            V2XServiceManager.getV2XRefreshModel().cancelHelpSignal(new V2XRefreshCallback<BaseData>() {
                @Override
                public void onSuccess(BaseData baseData) {
                    tv.setVisibility(View.GONE);
                }

                @Override
                public void onFail(String errorMsg) {
                    tv.setVisibility(View.VISIBLE);
                    V2XServiceManager.getMoGoStatusManager().setSeekHelping("V2X_UI", true);
                }
            });
            // Dropping the listener makes later taps or voice commands on this button do nothing
            // until the scenario shows it again.
            mListener = null;
        }
        // Runs even when show was never called and tv is still null.
        unRegisterVoice();
    }

    @Override
    public void registerVoice() {
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.auxiliaryDriving.cancelTroubleHelp", cancelCb);
    }

    @Override
    public void unRegisterVoice() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.auxiliaryDriving.cancelTroubleHelp");
    }

    private V2XVoiceCallbackListener cancelCb = (s, intent) -> {
        doAction();
    };
}
