/*
 * Fills a row that plays a car's live video for a road event and lets the driver chat with, or
 * like, the car by touch or by voice. initView stores the event and car, points the player at the
 * car's serial number and wires the buttons. It then looks up the user by that serial number. On
 * success the lookup fills the shared user info and the avatar and decides whether the chat icon
 * shows. The voice listeners read the same fields. A like gives spoken and on-screen confirmation,
 * sends the like, then closes the road event scene after two seconds.
 */
package com.pridator.module.v2x.adapter.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.entity.MarkerCarInfo;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.common.entity.V2XLiveCarInfoEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XUserInfoRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventScenario;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.module.v2x.utils.ToastUtils;
import com.pridator.module.v2x.utils.TrackUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.view.V2XLiveGSYVideoView;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.logger.Logger;

public class V2XLiveVideoVH extends RecyclerView.ViewHolder {

    private V2XLiveGSYVideoView videoPlayer;
    private MogoImageView ivReportHead;
    private ImageView ivRoadCallChart, ivRoadEventLike;
    private V2XLiveCarInfoEntity mV2XLiveCarEntity;
    private V2XRoadEventEntity mV2XRoadEventEntity;

    /**
     * Replaced by an empty object on every lookup. Only a successful lookup sets its serial
     * number, which voice chat and the online check depend on.
     */
    private MarkerUserInfo mUserInfo = new MarkerUserInfo();

    public V2XLiveVideoVH(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_v2x_live_video, viewGroup, false));
        videoPlayer = itemView.findViewById(R.id.videoPlayer);
        ivReportHead = itemView.findViewById(R.id.ivReportHead);
        ivRoadCallChart = itemView.findViewById(R.id.ivRoadCallChart);
        ivRoadEventLike = itemView.findViewById(R.id.ivRoadEventLike);
        // Registers the wake and non-wake voice commands for chat and like each time the row is
        // attached to a window, and drops those still bound to this row when it is detached.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.onlinecar.chat", v2XVoiceCallbackCallListener)
                        .registerWakeCmd("com.zhidao.thumsup", v2XVoiceCallbackLikeListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", v2XVoiceCallbackCallListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP", v2XVoiceCallbackLikeListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                V2XVoiceManager.INSTANCE.unRegisterVoiceCallback("com.zhidao.onlinecar.chat", v2XVoiceCallbackCallListener)
                        .unRegisterVoiceCallback("com.zhidao.thumsup", v2XVoiceCallbackLikeListener)
                        .unRegisterVoiceCallback("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", v2XVoiceCallbackCallListener)
                        .unRegisterVoiceCallback("COMMAND_V2X_TO_ZAN_UN_WAKEUP", v2XVoiceCallbackLikeListener);
            }
        });
    }

    /**
     * Voice chat does nothing until the lookup has stored a serial number for the current car.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackCallListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String command, Intent intent) {
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getSn())) {
                roadCallChart();
            }
        }
    };

    /**
     * Likes the car bound last; before any bind the field is null and the command is ignored.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackLikeListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String command, Intent intent) {
            if (mV2XLiveCarEntity != null) {
                handlerZan(mV2XLiveCarEntity.getSn());
            }
        }
    };

    /**
     * Use this overload to bind a row. requestUserInfo reads the road event's novelty info id, and
     * only this overload sets that event field.
     */
    public void initView(V2XEventShowEntity eventShowEntity) {
        mV2XRoadEventEntity = eventShowEntity.getV2XRoadEventEntity();
        mV2XLiveCarEntity = eventShowEntity.getV2XLiveCarInfoRes();
        initView(mV2XLiveCarEntity);
    }

    public void initView(V2XLiveCarInfoEntity v2XLiveCarEntity) {
        mV2XLiveCarEntity = v2XLiveCarEntity;
        MarkerCarInfo.CarLiveInfo carLiveInfo = new MarkerCarInfo.CarLiveInfo();
        carLiveInfo.setVideoSn(v2XLiveCarEntity.getSn());
        videoPlayer.setCarLiveInfo(carLiveInfo);

        // The like icon is always shown, while the chat icon's visibility is left to the lookup
        // and its online checks.
        ivRoadEventLike.setVisibility(View.VISIBLE);
        ivRoadCallChart.setOnClickListener(v -> {
            // Hides the chat icon once it is tapped, then starts the chat.
            ivRoadCallChart.setVisibility(View.GONE);
            roadCallChart();
        });
        ivRoadEventLike.setOnClickListener(v -> {
            handlerZan(v2XLiveCarEntity.getSn());
        });
        requestUserInfo(v2XLiveCarEntity);
    }

    private void roadCallChart() {
        // Passes a new, empty location, so only the stored user info differs between calls.
        MarkerLocation location = new MarkerLocation();
        ChartingUtil.callChatting(mUserInfo, location);
    }

    private void requestUserInfo(V2XLiveCarInfoEntity v2XLiveCarEntity) {
        Logger.d("V2X_UI", "上报事件的用户SN：" + v2XLiveCarEntity.getSn());
        // A recycled row forgets the previous car's user, so voice chat waits for this car's.
        mUserInfo = new MarkerUserInfo();
        // Tracking is recorded on every bind, even when the serial number is empty and no lookup
        // follows.
        TrackUtils.trackV2xRoadEvent(mV2XRoadEventEntity.getNoveltyInfo().getInfoId(), v2XLiveCarEntity.getSn(), V2XConst.V2X_ROAD_VIDEO);
        if (!TextUtils.isEmpty(v2XLiveCarEntity.getSn())) {
            V2XServiceManager.getV2XRefreshModel().queryUserInfoBySn(v2XLiveCarEntity.getSn(), new V2XRefreshCallback<V2XUserInfoRes>() {

                @Override
                public void onSuccess(V2XUserInfoRes result) {
                    // If any level of the response is missing, the fresh user info stays empty and
                    // neither the chat icon nor the avatar changes.
                    if (result != null && result.getResult() != null && result.getResult().getInfo() != null) {
                        V2XUserInfoRes.Result.Info infoBean = result.getResult().getInfo();
                        if (mUserInfo == null) {
                            mUserInfo = new MarkerUserInfo();
                        }
                        mUserInfo.setSn(infoBean.getSn());
                        // A non-numeric age, such as "abc", throws NumberFormatException, which is
                        // printed and skipped; the name, head and gender are still set.
                        try {
                            if (!TextUtils.isEmpty(infoBean.getCardIdAge())) {
                                mUserInfo.setAge(Integer.parseInt(infoBean.getCardIdAge()));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mUserInfo.setUserName(infoBean.getUserNickName());
                        mUserInfo.setUserHead(infoBean.getHeadImgUrl());
                        mUserInfo.setGender(infoBean.getCardIdSex());
                        // Both checks answer asynchronously: the icon becomes visible only when
                        // calling is possible and the user's serial number is online, and gone
                        // otherwise.
                        if (DebugConfig.getCarMachineType() == 0) {
                            // 仅在车机端支持车聊聊服务
                            ChartingUtil.isCanCall(b -> {
                                if (b) {
                                    ChartingUtil.isOnLine(mUserInfo.getSn(), b1 -> {
                                        if (b1) {
                                            ivRoadCallChart.setVisibility(View.VISIBLE);
                                        } else {
                                            ivRoadCallChart.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    ivRoadCallChart.setVisibility(View.GONE);
                                }
                            });
                        }
                        if (!TextUtils.isEmpty(mUserInfo.getUserHead())) {
                            V2XServiceManager.getImageLoader().displayImage(mUserInfo.getUserHead(), ivReportHead);
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    // A failed lookup hides the chat icon and leaves the user info empty, so voice
                    // chat stays disabled for this row.
                    ivRoadCallChart.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * The confirmation is spoken and shown before the like request is sent, so the user sees "已点赞"
     * whatever the server answers. Any exception along the way is printed and swallowed.
     */
    private void handlerZan(String sn) {
        try {
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("已点赞", null);
            showTip("已点赞");
            V2XServiceManager.getV2XMarkerService().getV2XRefreshModel().giveLikeLiveVideo(null, sn);
            // Posted on a view, so the close runs on the UI thread 2000 ms after the like.
            ivReportHead.postDelayed(new Runnable() {
                @Override
                public void run() {
                    V2XRoadEventScenario.getInstance().close();
                }
            }, 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTip(String msg) {
        // Each tip inflates a fresh toast layout from the service context with no parent, sets its
        // text, and shows it centred for a short time.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View toastView = LayoutInflater.from(V2XServiceManager.getContext()).inflate(R.layout.toast_view, null);
        TextView msgView = toastView.findViewById(R.id.tvFeedbackContent);
        msgView.setText(msg);
        ToastUtils.showCustomShort(toastView);
    }
}
