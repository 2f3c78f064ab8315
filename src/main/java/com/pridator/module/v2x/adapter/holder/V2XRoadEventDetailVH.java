/*
 * Binds one road event, a V2XEventShowEntity wrapping a V2XRoadEventEntity, into a RecyclerView
 * card showing image, reporter avatar, type label, address, distance and time, plus action
 * buttons. The event's distance chooses the buttons: below 50 it shows the true/error feedback
 * buttons; otherwise it shows live view (when live cars exist) and ivEventZan, and for upload type
 * "1" it looks up the reporter, which may reveal the chat button. Each action can come from a tap
 * or from a voice command registered while the card is attached. Every action reads the fields set
 * by the latest initView call, and the feedback and ivEventZan actions close the road-event window
 * one second later.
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
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.common.entity.V2XLiveCarInfoEntity;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XUserInfoRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.scene.livecar.V2XRoadLiveCarScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventWindow;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.module.v2x.utils.EventTypeUtils;
import com.pridator.module.v2x.utils.RoadConditionUtils;
import com.pridator.module.v2x.utils.ToastUtils;
import com.pridator.module.v2x.utils.TrackUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.ArrayUtils;
import com.pridator.utils.DateTimeUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * RecyclerView reuses one holder for many events, so every field below holds whatever the most
 * recent initView call left there.
 */
public class V2XRoadEventDetailVH extends RecyclerView.ViewHolder {

    private MogoImageView ivEventImg;
    private MogoImageView ivReportHead;
    private ImageView ivEventPlay;
    private TextView tvEventTypeTitle;
    private TextView tvEventAddress;
    private TextView tvEventDistance;
    private TextView tvEventTime;
    private ImageView ivEventLive;
    private ImageView ivEventCallChart;
    private ImageView ivEventReportTrue;
    private ImageView ivEventReportErr;
    private ImageView ivEventZan;

    /**
     * Reporter details filled by requestUserInfo and handed to ChartingUtil.callChatting; replaced
     * by a fresh object on each bind that has exploration info.
     */
    private MarkerUserInfo mUserInfo = new MarkerUserInfo();
    /**
     * Voice listeners read this field when they fire, not when they were registered, so they act
     * on the event bound last.
     */
    private MarkerExploreWay mNoveltyInfo;
    private V2XRoadEventEntity mV2XRoadEventEntity;
    /**
     * Kept so the open-live voice command can rebuild the live-car list without a tap.
     */
    private V2XEventShowEntity mV2XEventShowEntity;

    /**
     * Looks the views up once per holder; note that ivReportHead maps to the layout id
     * ivEventHead.
     */
    private void init(View itemView) {
        ivEventImg = itemView.findViewById(R.id.ivEventImg);
        ivReportHead = itemView.findViewById(R.id.ivEventHead);
        ivEventPlay = itemView.findViewById(R.id.ivEventPlay);
        tvEventTypeTitle = itemView.findViewById(R.id.tvEventTypeTitle);
        tvEventAddress = itemView.findViewById(R.id.tvEventAddress);
        tvEventDistance = itemView.findViewById(R.id.tvEventDistance);
        tvEventTime = itemView.findViewById(R.id.tvEventTime);
        ivEventLive = itemView.findViewById(R.id.ivEventLive);
        ivEventCallChart = itemView.findViewById(R.id.ivEventCallChart);
        ivEventZan = itemView.findViewById(R.id.ivEventZan);
        ivEventReportTrue = itemView.findViewById(R.id.ivEventReportTrue);
        ivEventReportErr = itemView.findViewById(R.id.ivEventReportErr);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the item view itself; voice
     * commands are tied to attach and detach so they only reach cards on screen.
     */
    public V2XRoadEventDetailVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v2x_event_detail, parent, false));
        init(this.itemView);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The chat and ivEventZan listeners each sit on one wake and one unwake command,
                // so either spoken form runs the same action; the feedback listeners have only
                // unwake commands.
                V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.onlinecar.chat", v2XVoiceCallbackCallListener)
                        .registerWakeCmd("com.zhidao.thumsup", v2XVoiceCallbackLikeListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", v2XVoiceCallbackCallListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP", v2XVoiceCallbackLikeListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE", v2XVoiceCallbackReportTrueListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR", v2XVoiceCallbackReportErrorListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Drops the commands still bound to this card; a card attached since keeps its own.
                V2XVoiceManager.INSTANCE.unRegisterVoiceCallback("com.zhidao.onlinecar.chat", v2XVoiceCallbackCallListener)
                        .unRegisterVoiceCallback("com.zhidao.thumsup", v2XVoiceCallbackLikeListener)
                        .unRegisterVoiceCallback("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", v2XVoiceCallbackCallListener)
                        .unRegisterVoiceCallback("COMMAND_V2X_TO_ZAN_UN_WAKEUP", v2XVoiceCallbackLikeListener)
                        .unRegisterVoiceCallback("COMMAND_V2X_TO_FEEDBACK_TRUE", v2XVoiceCallbackReportTrueListener)
                        .unRegisterVoiceCallback("COMMAND_V2X_TO_FEEDBACK_ERROR", v2XVoiceCallbackReportErrorListener);
            }
        });
    }

    /**
     * Leaves the card as it was when the entity or its road event is null; any exception thrown
     * while binding is printed and swallowed, which can leave the card half updated.
     */
    public void initView(V2XEventShowEntity v2XEventShowEntity) {
        try {

            if (v2XEventShowEntity == null) {
                return;
            }

            mV2XEventShowEntity = v2XEventShowEntity;
            mV2XRoadEventEntity = mV2XEventShowEntity.getV2XRoadEventEntity();
            if (mV2XRoadEventEntity == null) {
                return;
            }

            // Every view update below depends on this exploration info; without it nothing on the
            // card changes.
            mNoveltyInfo = mV2XRoadEventEntity.getNoveltyInfo();
            if (mNoveltyInfo != null) {
                // The chat button and the reporter are this event's alone: a recycled card starts
                // without them.
                mUserInfo = new MarkerUserInfo();
                ivEventCallChart.setVisibility(View.GONE);

                // Only the first item is shown: its thumbnail is preferred, then its url, and if
                // both are empty ivEventImg keeps the image of the card's previous event.
                if (!ArrayUtils.isEmpty(mNoveltyInfo.getItems())) {

                    String imgUrl = mNoveltyInfo.getItems().get(0).getThumbnail();

                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = mNoveltyInfo.getItems().get(0).getUrl();
                    }

                    if (!TextUtils.isEmpty(imgUrl)) {
                        V2XServiceManager.getImageLoader().displayImage(imgUrl, ivEventImg);
                    }
                }

                if (mNoveltyInfo.getUserInfo() != null) {
                    if (!TextUtils.isEmpty(mNoveltyInfo.getUserInfo().getUserHead())) {
                        V2XServiceManager.getImageLoader().displayImage(mNoveltyInfo.getUserInfo().getUserHead(),
                                ivReportHead);
                    }
                }

                // Label text and background change only when the type maps to a non-empty string,
                // so an unknown type keeps the previous label.
                String poiType = EventTypeUtils.getPoiTypeStr(mNoveltyInfo.getPoiType());
                if (!TextUtils.isEmpty(poiType)) {
                    tvEventTypeTitle.setText(poiType);
                    tvEventTypeTitle.setBackgroundResource(EventTypeUtils.getPoiTypeBg(mNoveltyInfo.getPoiType()));
                }

                tvEventAddress.setText(mNoveltyInfo.getAddr());

                // The cast truncates the distance, so 123.7 shows as 123 followed by M.
                tvEventDistance.setText("\u8ddd\u79bb " + (int) mNoveltyInfo.getDistance() + "M");

                // generateTime is read as epoch milliseconds and formatted in the device's default
                // time zone.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(mNoveltyInfo.getGenerateTime());
                String eventTime = DateTimeUtils.printCalendarByPattern(c, "yyyy/MM/dd HH:mm");
                if (!TextUtils.isEmpty(eventTime)) {
                    tvEventTime.setText(eventTime);
                }

                // Close to the event: ask for feedback; otherwise offer live view and likes
                if (mV2XRoadEventEntity.getDistance() < 50) {
                    ivEventReportTrue.setVisibility(View.VISIBLE);
                    ivEventReportErr.setVisibility(View.VISIBLE);
                    ivEventLive.setVisibility(View.GONE);
                    ivEventZan.setVisibility(View.GONE);
                } else {
                    // The live voice command is registered here, during binding, rather than in
                    // the attach listener with the others.
                    if(!ArrayUtils.isEmpty(v2XEventShowEntity.getV2XLiveCarList())){
                        ivEventLive.setVisibility(View.VISIBLE);
                        V2XVoiceManager.INSTANCE
                                .registerWakeCmd("com.zhidao.auxiliaryDriving.liveBroadcastAhead",
                                        v2XVoiceOpenLiveListener)
                                .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP", v2XVoiceOpenLiveListener);
                        // The tap uses the entity passed in, while the voice command reads
                        // mV2XEventShowEntity; during one bind both are the same object.
                        ivEventLive.setOnClickListener(v -> {
                            showLiveCar(v2XEventShowEntity);
                        });
                    } else {
                        ivEventLive.setVisibility(View.GONE);
                    }

                    ivEventReportTrue.setVisibility(View.GONE);
                    ivEventReportErr.setVisibility(View.GONE);
                    ivEventZan.setVisibility(View.VISIBLE);

                    // Any other upload type skips the lookup, so the chat button stays hidden as
                    // set above.
                    if (!TextUtils.isEmpty(mNoveltyInfo.getUploadType()) && mNoveltyInfo.getUploadType().equals("1")) {
                        requestUserInfo(mNoveltyInfo);
                    }
                }

                // Listeners are set on all four buttons whatever their visibility; each reads
                // mNoveltyInfo when clicked.
                ivEventReportTrue.setOnClickListener(v -> {
                    roadReportTrue(mNoveltyInfo);
                });

                ivEventReportErr.setOnClickListener(v -> {
                    roadReportErr(mNoveltyInfo);
                });

                ivEventCallChart.setOnClickListener(v -> {
                    // The button hides before the call starts, so a second tap cannot start a
                    // second chat.
                    ivEventCallChart.setVisibility(View.GONE);
                    roadCallChart(mNoveltyInfo);
                });

                ivEventZan.setOnClickListener(v -> {
                    handlerZan(mNoveltyInfo);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each live car in a new show entity of view type 1 sharing the current road event,
     * sends the list as a type 1007 message to the live-car scenario, then stops the road-event
     * window's countdown. For two live cars the list holds two entities with the same road event.
     */
    private void showLiveCar(V2XEventShowEntity v2XEventShowEntity) {

        // The voice command may stay from an earlier bind of this card; an event without live cars
        // has nothing to show.
        if (v2XEventShowEntity != null && !ArrayUtils.isEmpty(v2XEventShowEntity.getV2XLiveCarList())) {

            List<V2XEventShowEntity> eventShowEntityArrayList = new ArrayList<>();
            for (V2XLiveCarInfoEntity v2XLiveCarInfoRes : v2XEventShowEntity.getV2XLiveCarList()) {

                V2XEventShowEntity showEntity = new V2XEventShowEntity();
                showEntity.setViewType(1);
                showEntity.setV2XLiveCarInfoRes(v2XLiveCarInfoRes);
                showEntity.setV2XRoadEventEntity(mV2XRoadEventEntity);
                eventShowEntityArrayList.add(showEntity);

            }

            // Logs the whole list as JSON.
            Logger.d("V2X_UI", "\u8981\u5c55\u793a\u7684\u76f4\u64ad\uff1a" + GsonUtil.jsonFromObject(eventShowEntityArrayList));

            V2XMessageEntity<List<V2XEventShowEntity>> v2XMessageEntity = new V2XMessageEntity<>();
            v2XMessageEntity.setType(1007);
            v2XMessageEntity.setContent(eventShowEntityArrayList);
            v2XMessageEntity.setShowState(true);

            V2XRoadLiveCarScenario.getInstance().init(v2XMessageEntity);

            // The cast throws ClassCastException if the scenario's window is not a
            // V2XRoadEventWindow; the catch in initView does not cover this path.
            V2XRoadEventWindow window = (V2XRoadEventWindow) V2XRoadEventScenario.getInstance().getV2XWindow();
            window.stopCountDown();
        }
    }

    /**
     * With an empty SN no request is made and the chat button stays hidden.
     */
    private void requestUserInfo(MarkerExploreWay noveltyInfo) {

        Logger.d("V2X_UI", "\u4e0a\u62a5\u4e8b\u4ef6\u7684\u7528\u6237SN\uff1a" + noveltyInfo.getSn());
        if (!TextUtils.isEmpty(noveltyInfo.getSn())) {
            V2XServiceManager.getV2XRefreshModel().queryUserInfoBySn(noveltyInfo.getSn(),
                    new V2XRefreshCallback<V2XUserInfoRes>() {
                @Override
                public void onSuccess(V2XUserInfoRes result) {
                    // A missing result at any level is ignored, leaving the chat button hidden.
                    if (result != null && result.getResult() != null && result.getResult().getInfo() != null) {

                        V2XUserInfoRes.Result.Info infoBean = result.getResult().getInfo();

                        if (mUserInfo == null) {
                            mUserInfo = new MarkerUserInfo();
                        }

                        mUserInfo.setSn(infoBean.getSn());
                        try {
                            // A non-numeric age such as "abc" prints a stack trace and leaves the
                            // age unchanged; the remaining fields are still set.
                            if (!TextUtils.isEmpty(infoBean.getCardIdAge())) {
                                mUserInfo.setAge(Integer.parseInt(infoBean.getCardIdAge()));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        mUserInfo.setUserName(infoBean.getUserNickName());
                        mUserInfo.setUserHead(infoBean.getHeadImgUrl());
                        mUserInfo.setGender(infoBean.getCardIdSex());

                        // On any machine type other than 0 the chat checks are skipped and the
                        // button stays hidden.
                        if (DebugConfig.getCarMachineType() == 0) {
                            // Show the chat button only if calling is possible and the reporter is online
                            ChartingUtil.isCanCall(canCallBoolean -> {
                                if (canCallBoolean) {
                                    // Uses the SN just copied from the lookup result.
                                    ChartingUtil.isOnLine(mUserInfo.getSn(), onLineBoolean -> {
                                        if (onLineBoolean) {
                                            ivEventCallChart.setVisibility(View.VISIBLE);
                                        } else {
                                            ivEventCallChart.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    ivEventCallChart.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    // A failed lookup hides the chat button.
                    ivEventCallChart.setVisibility(View.GONE);
                }
            });
        }
    }

    private void roadCallChart(MarkerExploreWay noveltyInfo) {
        // The voice command can come while no event is bound.
        if (noveltyInfo == null) {
            return;
        }
        // An empty location is passed; the SN is taken from the event, overwriting any SN from the
        // lookup.
        MarkerLocation location = new MarkerLocation();
        mUserInfo.setSn(noveltyInfo.getSn());
        ChartingUtil.callChatting(mUserInfo, location);
        TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(), noveltyInfo.getSn(), V2XConst.V2X_ROAD_CHAT);
    }

    /**
     * Sends flag "1" with the event's type and id, while roadReportTrue sends "2"; both close the
     * window even when no event is bound.
     */
    private void roadReportErr(MarkerExploreWay noveltyInfo) {
        if (noveltyInfo != null) {
            RoadConditionUtils.sendDataErrorReceiverInfo(noveltyInfo.getPoiType(), noveltyInfo.getInfoId(), "1");
            TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(), noveltyInfo.getSn(), V2XConst.V2X_ROAD_REPORT_ERROR);
        }

        delayedCloseWindow();
    }

    private void roadReportTrue(MarkerExploreWay noveltyInfo) {
        if (noveltyInfo != null) {
            RoadConditionUtils.sendDataErrorReceiverInfo(noveltyInfo.getPoiType(), noveltyInfo.getInfoId(), "2");
            TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(), noveltyInfo.getSn(), V2XConst.V2X_ROAD_REPORT_RIGHT);
        }

        delayedCloseWindow();
    }

    /**
     * Speaks and shows the same string, then sends a like for the reporter's SN. An exception
     * inside the try skips the remaining steps, including the close, but tracking after the block
     * still runs.
     */
    private void handlerZan(MarkerExploreWay noveltyInfo) {
        try {
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("\u5df2\u70b9\u8d5e", null);

            showTip("\u5df2\u70b9\u8d5e");

            if (noveltyInfo != null) {
                V2XServiceManager.getV2XMarkerService().getV2XRefreshModel().giveLikeLiveVideo(null, noveltyInfo.getSn());
            }

            delayedCloseWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (noveltyInfo != null) {
            TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(), noveltyInfo.getSn(), V2XConst.V2X_ROAD_ZAN);
        }
    }

    /**
     * After 1000 ms removes the road-event window's view from the window manager and closes the
     * scenario. Each action posts its own runnable, so two quick actions post two closes.
     */
    private void delayedCloseWindow() {

        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                V2XServiceManager.getIMogoWindowManager().removeView(
                        V2XRoadEventScenario.getInstance().getV2XWindow().getView());

                V2XRoadEventScenario.getInstance().close();
            }
        }, 1000);
    }

    /**
     * All five voice listeners ignore type and intent and forward to the same methods the taps
     * use.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackCallListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String type, Intent intent) {
            roadCallChart(mNoveltyInfo);
        }
    };

    private V2XVoiceCallbackListener v2XVoiceCallbackLikeListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String type, Intent intent) {
            handlerZan(mNoveltyInfo);
        }
    };

    private V2XVoiceCallbackListener v2XVoiceCallbackReportTrueListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String type, Intent intent) {
            roadReportTrue(mNoveltyInfo);
        }
    };

    private V2XVoiceCallbackListener v2XVoiceCallbackReportErrorListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String type, Intent intent) {
            roadReportErr(mNoveltyInfo);
        }
    };

    private V2XVoiceCallbackListener v2XVoiceOpenLiveListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String type, Intent intent) {
            // Reads the field, so it shows the live cars of the event bound last.
            showLiveCar(mV2XEventShowEntity);
        }
    };

    /**
     * Sets a centred gravity on ToastUtils before every show, then displays a custom short toast
     * built from toast_view with the given text.
     */
    private void showTip(String msg) {

        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        // Inflated with a null parent, since the toast owns the view rather than any layout.
        View toastView = LayoutInflater.from(V2XServiceManager.getContext()).inflate(R.layout.toast_view, null);

        TextView msgView = toastView.findViewById(R.id.tvFeedbackContent);
        msgView.setText(msg);

        ToastUtils.showCustomShort(toastView);
    }
}
