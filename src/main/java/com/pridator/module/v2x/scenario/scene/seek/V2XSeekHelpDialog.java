/*
 * Shows a full-screen confirmation overlay asking whether to end the help state, added straight to
 * the WindowManager. The caller builds it, sets the nested OnClickListener, then calls show, which
 * adds the view, speaks a prompt and registers confirm and cancel voice commands. Taps on the two
 * text views and those voice commands both end in handleLeft or handleRight. Those handlers only
 * notify the listener and drop the voice commands, so the caller must call dismiss to take the
 * overlay off screen.
 */
package com.pridator.module.v2x.scenario.scene.seek;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.WindowUtils;
import com.pridator.utils.logger.Logger;

public class V2XSeekHelpDialog extends ConstraintLayout implements View.OnClickListener {
    public static final String TAG = "V2XDialog";

    /**
     * Set by show and cleared by dismiss; together with isShown it decides whether dismiss has a
     * view to remove.
     */
    WindowManager windowManager;
    boolean isShown;

    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;

    private Context mContext;
    private OnClickListener mListener;

    public V2XSeekHelpDialog(Context context) {
        this(context, null);
    }

    public V2XSeekHelpDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XSeekHelpDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the shared dialog layout into this view and fills in fixed texts: the left view
     * confirms and the right view cancels.
     */
    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.dialog_v2x_common, this);
        tvContent = findViewById(R.id.tvDialogContent);
        tvLeft = findViewById(R.id.tvDialogLeft);
        tvRight = findViewById(R.id.tvDialogRight);
        tvContent.setText("确定解除求助状态？");
        tvLeft.setText("确定");
        tvRight.setText("取消");

        //点击事件
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

    }

    /**
     * The parameter is the nested OnClickListener type, so this overloads View.setOnClickListener
     * rather than replacing it, and it does not make the view itself clickable.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }


    public void show() {
        Logger.d(TAG, "使用windowManager实现");

        // A second call while shown returns before adding the view again, which WindowManager
        // would reject for a view that is already attached.
        if (isShown) {
            return;
        }
        windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // The window never takes key focus, and touches outside its bounds pass to the windows
        // behind it, though its size makes it cover the screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.width = WindowUtils.getScreenWidth(mContext);
        layoutParams.height = WindowUtils.getScreenHeight(mContext);
        layoutParams.dimAmount = 0;
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(this, layoutParams);
        isShown = true;
        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("确定要解除求助状态吗");

        // Unregistering first means the four voice commands start from an unregistered state
        // before this dialog's callbacks are added.
        unRegisterVoiceCmd();
        registerVoiceCmd();
    }


    public void dismiss() {
        if (!isShown) return;
        if (windowManager != null) {
            windowManager.removeViewImmediate(this);
            windowManager = null;
            isShown = false;
        }
        unRegisterVoiceCmd();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvDialogLeft) {
            handleLeft();
        } else if (viewId == R.id.tvDialogRight) {
            handleRight();
        }
    }

    private void handleLeft() {
        if (mListener != null) {
            mListener.onClickLeft();
        }
        unRegisterVoiceCmd();
    }

    private void handleRight() {
        if (mListener != null) {
            mListener.onClickRight();
        }
        unRegisterVoiceCmd();
    }

    private V2XVoiceCallbackListener voiceRightCb = (s, intent) -> {
        handleRight();
    };

    private V2XVoiceCallbackListener voiceLeftCb = (s, intent) -> {
        handleLeft();
    };

    /**
     * Registers confirm and cancel both as wake-word commands and as commands heard without a wake
     * word, with each pair pointing at the same callback.
     */
    private void registerVoiceCmd() {
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.commin.confirm", voiceLeftCb);
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.commin.cancel", voiceRightCb);

        V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_V2X_TO_CONFIRM_UN_WAKEUP", voiceLeftCb);
        V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_V2X_TO_CANCEL_UN_WAKEUP", voiceRightCb);
    }

    private void unRegisterVoiceCmd() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.commin.confirm");
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.commin.cancel");

        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CONFIRM_UN_WAKEUP");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CANCEL_UN_WAKEUP");
    }

    public interface OnClickListener {
        void onClickLeft();

        void onClickRight();
    }
}
