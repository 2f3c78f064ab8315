/*
 * Tracks this vehicle's own help request. The singleton listens for SEEK_HELPING status changes
 * and turns each one into a Boolean message passed to init. True shows the help button and stores
 * the start time in shared preferences if none is set. It also starts a one-shot timer that opens
 * the cancel dialog at the 30-minute mark, and registers cancel voice commands that open the same
 * dialog. False, or confirming in the dialog, closes the button, clears the stored time and
 * cancels the timer and voice commands. When another vehicle's help POI is shown, the other
 * markers are redrawn.
 */
package com.pridator.module.v2x.scenario.scene.help;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.scenario.scene.seek.V2XSeekHelpButton;
import com.pridator.module.v2x.scenario.scene.seek.V2XSeekHelpDialog;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.storage.SharedPrefsMgr;

/**
 * 特殊车辆为自己求助场景
 *
 */
public class V2XCarForHelpScenario extends AbsV2XScenario<Boolean> implements IMogoStatusChangedListener {

    private static final String TAG = "V2X_UI_" + V2XCarForHelpScenario.class.getSimpleName();
    private static volatile V2XCarForHelpScenario mV2XCarForHelpScenario;

    private CountDownTimer mMySeekHelpCountDown;
    private V2XSeekHelpDialog v2xFaultHelpDialog;

    private V2XCarForHelpScenario() {
        // Registering in the constructor means status listening begins on the first getInstance
        // call.
        this.setV2XButton(new V2XSeekHelpButton());

        V2XServiceManager.getMoGoStatusManager().registerStatusChangedListener(TAG, StatusDescriptor.SEEK_HELPING, this);
    }

    public static V2XCarForHelpScenario getInstance() {

        if (mV2XCarForHelpScenario == null) {
            synchronized (V2XCarForHelpScenario.class) {
                if (mV2XCarForHelpScenario == null) {
                    mV2XCarForHelpScenario = new V2XCarForHelpScenario();
                }
            }
        }
        return mV2XCarForHelpScenario;
    }

    @Override
    public void init(@Nullable V2XMessageEntity<Boolean> v2XMessageEntity) {
        // A null message is ignored and leaves the state unchanged.
        if (v2XMessageEntity == null) {
            return;
        }
        mV2XMessageEntity = v2XMessageEntity;
        boolean isShow = mV2XMessageEntity.getContent();
        if (isShow) {
            showButton();
            // The help start is stored once, so a restart within 10 minutes restores the timer.
            SharedPrefsMgr prefs = SharedPrefsMgr.getInstance(V2XUtils.getApp());
            if (prefs.getLong(V2XConst.SEEK_HELP_TIME, 0) == 0) {
                prefs.putLong(V2XConst.SEEK_HELP_TIME, System.currentTimeMillis());
            }
            // 开启本地求助定时器
            mySeekHelpCountDownTimerCancel();
            mySeekHelpCountDownTimerStart();

            // 全局取消指令监听
            if (cancelCb == null) {
                // Built once and reused; it opens the dialog only when the entrance button at
                // BUTTON2 is present.
                cancelCb = (command, intent) -> {
                    TextView tv = V2XServiceManager.getMogoEntranceButtonController().getButton(ButtonIndex.BUTTON2);
                    if (tv != null) {
                        showDialog();
                    }
                };
            }
            // Existing registrations for both command names are dropped before they are registered
            // again with cancelCb.
            unregisterSeekHelpButtonCmd();
            V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.auxiliaryDriving.cancelTroubleHelp", cancelCb);
            V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP", cancelCb);
        } else {
            closeButton();
        }
    }

    @Override
    public void show() {
        showButton();
    }

    @Override
    public void showWindow() {

    }

    @Override
    public void closeWindow() {

    }

    /**
     * Stays null until the first init with true.
     */
    private V2XVoiceCallbackListener cancelCb = null; // 取消指令监听

    @Override
    public void showButton() {
        Logger.d(TAG, "打开自车求助按钮!");
        // The button's action listener opens the same cancel dialog as the voice command.
        V2XUtils.runOnUiThread(() -> {
            if (mV2XButton != null){
                mV2XButton.setOnActionListener(this::showDialog);
                mV2XButton.show();
            }
        });
    }

    @Override
    public void closeButton() {
        // The teardown is gated on the seek-helping flag, so a second closeButton after the flag
        // is cleared skips it.
        if (V2XServiceManager.getMoGoStatusManager().isSeekHelping()){
            Logger.d(TAG, "关闭自车求助按钮!");
            V2XServiceManager.getMoGoStatusManager().setSeekHelping(TAG, false);
            if (mV2XButton != null) {
                mV2XButton.close();
                // A stored time of 0 means no help is in progress; init then records a new start
                // and the timer start returns early.
                SharedPrefsMgr.getInstance(V2XUtils.getApp()).putLong(V2XConst.SEEK_HELP_TIME, 0);
            }
            mySeekHelpCountDownTimerCancel();
            unregisterSeekHelpButtonCmd();
        }
        // This runs whatever the flag is: when another vehicle's help POI is shown, the line and
        // special-car POI are cleared and the last POIs are redrawn.
        if(V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpPOIShow()){
            V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
            V2XServiceManager.getMoGoV2XMarkerManager().clearSpecialCarPOI();
            V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
        }
    }

    @Override
    public void drawPOI() {

    }

    @Override
    public void clearPOI() {

    }

    private void mySeekHelpCountDownTimerStart() {
        long seekHelpTimeStart = SharedPrefsMgr.getInstance(V2XServiceManager.getContext()).getLong(V2XConst.SEEK_HELP_TIME, 0);
        // With no stored start there is nothing to time.
        if (seekHelpTimeStart == 0) return;
        long curTime = System.currentTimeMillis();
        // Once 10 minutes have passed since the start, no timer is created.
        if (curTime - seekHelpTimeStart >= 10 * 60 * 1000) return;
        // Time left until the 30-minute mark; for example, a start at T and now at T+4 min gives
        // 26 min.
        long countDown = seekHelpTimeStart + 30 * 60 * 1000 - curTime;
        if (mMySeekHelpCountDown == null) {
            // The interval equals the total, so the timer acts as a one-shot that only matters at
            // onFinish.
            mMySeekHelpCountDown = new CountDownTimer(countDown, countDown) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // At the 30-minute mark the driver is asked, through the dialog, whether to
                    // end the help request.
                    showDialog();
                }
            };
            mMySeekHelpCountDown.start();
        }
    }

    private void mySeekHelpCountDownTimerCancel() {
        if (mMySeekHelpCountDown != null) {
            mMySeekHelpCountDown.cancel();
            mMySeekHelpCountDown = null;
        }
    }

    /**
     * 打开自车自救弹框
     */
    public void showDialog() {
        // The dialog is created once and reused, but its click listener is set again on every
        // call.
        if(v2xFaultHelpDialog == null){
            v2xFaultHelpDialog = new V2XSeekHelpDialog(V2XServiceManager.getContext());
        }
        v2xFaultHelpDialog.setOnClickListener(new V2XSeekHelpDialog.OnClickListener() {
            @Override
            public void onClickLeft() {
                // The left button ends the help request through closeButton's teardown; the right
                // button only dismisses the dialog.
                closeButton();
                v2xFaultHelpDialog.dismiss();
            }

            @Override
            public void onClickRight() {
                v2xFaultHelpDialog.dismiss();
            }
        });
        v2xFaultHelpDialog.show();
    }

    private void unregisterSeekHelpButtonCmd(){
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.auxiliaryDriving.cancelTroubleHelp");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP");
    }

    @Override
    public void onStatusChanged(final StatusDescriptor descriptor, final boolean isTrue) {
        if (descriptor == StatusDescriptor.SEEK_HELPING) {
            V2XMessageEntity<Boolean> entity = new V2XMessageEntity<>();
            entity.setType(8000);
            // init reads only the content, so the status value alone decides between showing and
            // closing.
            entity.setContent(isTrue);
            init(entity);
        }
    }
}
