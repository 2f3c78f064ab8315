/*
 * Plays a vehicle's live RTMP stream in a rounded layout using the Tencent live player, with
 * loading and error overlays. Attaching calls startLive with the stored car info: a known URL is
 * played at once, otherwise livePush is asked for a play URL first. playLiveVideo reports a
 * heartbeat and starts the muted player, whose events drive the overlays. A negative event stops
 * the live and registers voice retry commands, which call startLive again just as the refresh
 * button does. Detaching stops everything and sends livePush with 1 instead of 0.
 */
package com.pridator.module.v2x.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.entity.MarkerCarInfo;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XLivePushVoRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2XLiveGSYVideoView extends RoundLayout {
    private final String TAG = "V2XLiveGSYVideoView";
    private TXCloudVideoView mTxcVideoView;
    //播放器
    private TXLivePlayer mLivePlayer;

    private ProgressBar mLoading;

    private ConstraintLayout mClLoadError;

    private TextView mTvRefreshButton;

    private MarkerCarInfo.CarLiveInfo mCarLiveInfo;

    public V2XLiveGSYVideoView(Context context) {
        this(context, null);
    }

    public V2XLiveGSYVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XLiveGSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_layout_normal, this);
        mTxcVideoView = findViewById(R.id.txcVideoView);

        mLivePlayer = new TXLivePlayer(context);
        mLivePlayer.setPlayerView(mTxcVideoView);
        mLivePlayer.setMute(true);
        mLivePlayer.enableHardwareDecode(true);

        mLoading = findViewById(R.id.loading);
        // Tints the indeterminate spinner by multiplying the color resource over its drawable.
        mLoading.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(context,R.color.live_video_progress_bar_loading_color), PorterDuff.Mode.MULTIPLY);
        mClLoadError = findViewById(R.id.clLoadError);

        mTvRefreshButton = findViewById(R.id.tvRefreshButton);
        // The loading overlay replaces the error panel before the retry; with no car info stored,
        // nothing is requested and the spinner stays shown.
        mTvRefreshButton.setOnClickListener(v -> {
            mLoading.setVisibility(VISIBLE);
            mClLoadError.setVisibility(GONE);

            //重新加载
            if (null != mCarLiveInfo){
                startLive(mCarLiveInfo);
            }
        });
    }

    /**
     * Only stores the info; playback begins on the next attach or startLive call.
     */
    public void setCarLiveInfo(MarkerCarInfo.CarLiveInfo carLiveInfo){
        this.mCarLiveInfo = carLiveInfo;
    }

    /**
     * With a null player or info this returns at once and changes nothing; otherwise the result
     * may arrive later through the callback.
     */
    public void startLive(MarkerCarInfo.CarLiveInfo carLiveViewInfo) {
        if (null == mLivePlayer || carLiveViewInfo == null){
            return;
        }

        if (!TextUtils.isEmpty(carLiveViewInfo.getVideoUrl())){
            setCarLiveInfo(carLiveViewInfo);
            playLiveVideo(carLiveViewInfo);
            return;
        }
        //获取直播链接
        V2XServiceManager.getV2XRefreshModel().livePush(new V2XRefreshCallback<V2XLivePushVoRes>() {
            @Override
            public void onSuccess(V2XLivePushVoRes result) {
                // An answer that comes after the view has left the screen starts nothing: the
                // detach has already stopped this sn's push.
                if (!isAttachedToWindow()) {
                    return;
                }
                mClLoadError.setVisibility(GONE);

                // A null anywhere in the result chain is caught here and handled as a failed
                // request, which shows the error with its refresh button.
                try {
                    MarkerCarInfo.CarLiveInfo carRealLiveInfo = new MarkerCarInfo.CarLiveInfo();
                    carRealLiveInfo.setVideoUrl(result.getResult().getPlayUrl().getRtmp());
                    // The new info keeps the caller's sn but takes the URL and channel from the
                    // response, so the heartbeat in playLiveVideo uses the channel the server
                    // returned.
                    carRealLiveInfo.setVideoSn(carLiveViewInfo.getVideoSn());
                    carRealLiveInfo.setVideoChannel(result.getResult().getVideoChannel());
                    // The caller's URL-less info is stored, not the new one, so a retry from the
                    // button or a voice command requests livePush again instead of replaying the
                    // old URL.
                    setCarLiveInfo(carLiveViewInfo);

                    playLiveVideo(carRealLiveInfo);
                }catch (Exception e){
                    e.printStackTrace();
                    onFail(e.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                Logger.e("V2X_UI","播放器："+msg);
                mLoading.setVisibility(GONE);
                mClLoadError.setVisibility(VISIBLE);
            }

        }, carLiveViewInfo.getVideoSn(), 0);
    }

    /**
     * The heartbeat goes out before startPlay and is skipped when the sn or channel is empty.
     */
    private void playLiveVideo(MarkerCarInfo.CarLiveInfo carLiveInfo) {
        //开始直播心跳
        startHeartLive(carLiveInfo);
        if (null != mLivePlayer){
            mLivePlayer.startPlay(carLiveInfo.getVideoUrl(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
            //设置播放状态回调
            mLivePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    Logger.w("V2X_UI","播放器：onPlayEvent=="+event+"===bundle==="+bundle);
                    if (event == 2007) {//视频加载中，显示loading
                        mLoading.setVisibility(VISIBLE);
                        mClLoadError.setVisibility(GONE);
                    }else if (event == 2004){//视频开始播放
                        mLoading.setVisibility(GONE);
                        mClLoadError.setVisibility(GONE);
                        // Playing again: the retry commands of an earlier error are dropped.
                        V2XVoiceManager.INSTANCE.unRegisterVoiceCallback("com.zhidao.user.action.retry", v2XVoiceCallbackRefreshListener)
                                .unRegisterVoiceCallback("COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP", v2XVoiceCallbackRefreshListener);
                    }else if (event < 0){
                        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("直播获取识别，可以对我说重试", null);
                        stopLive(mCarLiveInfo);
                        mLoading.setVisibility(GONE);
                        mClLoadError.setVisibility(VISIBLE);

                        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.user.action.retry",v2XVoiceCallbackRefreshListener)
                                .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP", v2XVoiceCallbackRefreshListener);
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                }
            });
        }
    }

    /**
     * One instance serves both voice commands, so it can be unregistered for both; it does the
     * same as the refresh button.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackRefreshListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String command, Intent intent) {
            mLoading.setVisibility(VISIBLE);
            mClLoadError.setVisibility(GONE);

            //重新加载
            if (null != mCarLiveInfo){
                startLive(mCarLiveInfo);
            }
        }
    };

    /**
     * The heartbeat passes a null callback, so its result is ignored; an exception is only printed
     * and playback still starts.
     */
    private void startHeartLive(MarkerCarInfo.CarLiveInfo carLiveInfo){
        try {
            //上报直播心跳
            if (!TextUtils.isEmpty(carLiveInfo.getVideoSn())
                    && !TextUtils.isEmpty(carLiveInfo.getVideoChannel())){
                V2XServiceManager.getV2XRefreshModel().refreshHeartBeat(carLiveInfo.getVideoSn(), carLiveInfo.getVideoChannel(),null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With null info the player is still stopped, but reading the sn throws, and the catch skips
     * the livePush request.
     */
    public void stopLive(MarkerCarInfo.CarLiveInfo carLiveInfo) {
        try {
            Logger.w("V2X_UI", "心跳：关闭直播...");
            mLivePlayer.pause();    // 暂停直播
            mLivePlayer.stopPlay(true);
            mTxcVideoView.onDestroy();

            V2XServiceManager.getV2XRefreshModel().livePush(new V2XRefreshCallback<V2XLivePushVoRes>() {
                @Override
                public void onSuccess(V2XLivePushVoRes result) {
                    Logger.d("V2X_UI", "播放器："+result);
                }

                @Override
                public void onFail(String msg) {
                    Logger.e("V2X_UI", "播放器："+msg);
                }

            }, carLiveInfo.getVideoSn(), 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts playback each time the view returns to a window, using the last info stored by
        // setCarLiveInfo or a started live.
        if (null != mCarLiveInfo){
            startLive(mCarLiveInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLive(mCarLiveInfo);
        // The spinner is shown again so the next attach begins in the loading state.
        mLoading.setVisibility(VISIBLE);

        // Unregisters by command name only, unlike the playing branch, which also passes the
        // listener.
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.user.action.retry").unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP");
        super.onDetachedFromWindow();
    }
}
