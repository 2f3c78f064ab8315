/*
 * Shows one pushed road-event card in a RecyclerView and turns its buttons and voice commands into
 * navigation, chat or like actions. The constructor inflates the card and sets up click listeners,
 * and an attach listener registers the voice commands while the card is in a window and removes
 * them when it leaves. The voice commands call the same three action methods as the buttons.
 * initView must run first: it stores the entity that every action reads and picks the buttons that
 * are visible from the scene id. Each action ends by scheduling the whole push scenario to close.
 * Navigation works in two steps: this holder registers as a navigation listener, and guidance
 * starts only when the route calculation reports success.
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

import com.pridator.commons.voice.AIAssist;
import com.pridator.map.MogoLatLng;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.map.navi.MogoNaviInfo;
import com.pridator.map.navi.MogoTraffic;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.scene.push.V2XPushEventScenario;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.module.v2x.utils.ToastUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.logger.Logger;

/**
 * Implements the navigation listener only so that it can receive the route-calculation result
 * after naviTo. Only the success and failure callbacks do any work.
 */
public class V2XPushEventDetailVH extends RecyclerView.ViewHolder implements IMogoNaviListener {
    private MogoImageView ivImg, ivReportHead;
    private ImageView ivRoadReportTrue, ivRoadReportErr, ivRoadCallChart, ivRoadEventNav, ivRoadEventLike;

    /**
     * Stays null until initView. Every action reads its coordinates and sn from here.
     */
    private V2XPushMessageEntity mV2XPushMessageEntity;
    /**
     * A single instance is reused across chat requests, and its fields are overwritten on each
     * call.
     */
    private MarkerUserInfo mUserInfo = new MarkerUserInfo();
    /**
     * The same instance is registered for both the wake command and the unwake voice command, so
     * either one takes the same path as the navigation button.
     */
    private V2XVoiceCallbackListener mNaviCb = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String s, Intent intent) {
            startNavi();
        }
    };
    private V2XVoiceCallbackListener mCallChartingCb = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String s, Intent intent) {
            roadCallChart();
        }
    };

    private V2XVoiceCallbackListener v2XVoiceCallbackLikeListener = new V2XVoiceCallbackListener() {
        @Override
        public void onCallback(String s, Intent intent) {
            handlerZan();
        }
    };

    public V2XPushEventDetailVH(ViewGroup parent) {
        // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v2x_push_event_detail, parent, false));
        ivImg = itemView.findViewById(R.id.ivImg);
        ivReportHead = itemView.findViewById(R.id.ivReportHead);
        ivRoadReportTrue = itemView.findViewById(R.id.ivRoadReportTrue);
        ivRoadReportErr = itemView.findViewById(R.id.ivRoadReportErr);
        ivRoadCallChart = itemView.findViewById(R.id.ivRoadCallChart);
        ivRoadEventNav = itemView.findViewById(R.id.ivRoadEventNav);
        ivRoadEventLike = itemView.findViewById(R.id.ivRoadEventLike);
        // keep the enclosing containers from stealing touches on the buttons
        ivRoadEventNav.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        ivRoadEventNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNavi();
            }
        });
        ivRoadCallChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roadCallChart();
            }
        });
        ivRoadEventLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerZan();
            }
        });
        // Tying voice registration to window attachment means the commands reach this card only
        // while it is on screen.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View view) {
                // The calls are chained, so each register call must return the manager. Each
                // command key is paired with one of the three callbacks.
                V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.navi", mNaviCb)
                        .registerUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP", mNaviCb)
                        .registerWakeCmd("com.zhidao.onlinecar.chat", mCallChartingCb)
                        .registerUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", mCallChartingCb)
                        .registerWakeCmd("com.zhidao.thumsup", v2XVoiceCallbackLikeListener)
                        .registerUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP", v2XVoiceCallbackLikeListener);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // The navi listener that startNavi registered stays until the route is calculated.
                V2XVoiceManager.INSTANCE.unRegisterVoiceCallback("com.zhidao.navi", mNaviCb)
                        .unRegisterVoiceCallback("COMMAND_V2X_TO_NAVI_UN_WAKEUP", mNaviCb)
                        .unRegisterWakeCmd("com.zhidao.auxiliaryDriving.closeLiveBroadcast")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP")
                        .unRegisterWakeCmd("com.zhidao.onlinecar.chat")
                        .unRegisterWakeCmd("com.zhidao.thumsup")
                        .unRegisterWakeCmd("com.zhidao.pathfinder.report.roadCondition")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                        .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR")
                        .unRegisterPagingCallback();
            }
        });
    }

    /**
     * Must be called before any action. Until then mV2XPushMessageEntity is null and every action
     * does nothing past its null check.
     */
    public void initView(V2XPushMessageEntity v2XPushMessageEntity) {
        mV2XPushMessageEntity = v2XPushMessageEntity;
        if (!TextUtils.isEmpty(v2XPushMessageEntity.getMsgImgUrl())) {
            V2XServiceManager.getImageLoader().displayImage(v2XPushMessageEntity.getMsgImgUrl(), ivImg);
        }
        if (!TextUtils.isEmpty(v2XPushMessageEntity.getHeadImgUrl())) {
            V2XServiceManager.getImageLoader().displayImage(v2XPushMessageEntity.getHeadImgUrl(), ivReportHead);
        }
        // A null scene id would throw a NullPointerException in the switch. Any id outside the
        // listed cases leaves every button's visibility as it was last set, which on a recycled
        // holder comes from an earlier binding.
        String sceneId = v2XPushMessageEntity.getSceneId();
        switch (sceneId) {
            // Scenes 100015 and 100016 offer navigation and chat, and scene 100017 offers only
            // like.
            case "100015":
            case "100016":
                ivRoadEventNav.setVisibility(View.VISIBLE);
                ivRoadCallChart.setVisibility(View.VISIBLE);
                ivRoadReportTrue.setVisibility(View.GONE);
                ivRoadReportErr.setVisibility(View.GONE);
                ivRoadEventLike.setVisibility(View.GONE);
                break;
            case "100017":
                ivRoadEventLike.setVisibility(View.VISIBLE);
                ivRoadCallChart.setVisibility(View.GONE);
                ivRoadEventNav.setVisibility(View.GONE);
                ivRoadReportTrue.setVisibility(View.GONE);
                ivRoadReportErr.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void roadCallChart() {
        Logger.w("V2X_UI", "正在拨打电话。。。。");
        if (mV2XPushMessageEntity != null) {
            // Built fresh on each call from the entity's longitude and latitude, which are set
            // separately.
            MarkerLocation location = new MarkerLocation();
            location.setLon(mV2XPushMessageEntity.getLon());
            location.setLat(mV2XPushMessageEntity.getLat());
            // Only the sn and head image come from the entity. The name, gender and age are fixed
            // values.
            mUserInfo.setSn(mV2XPushMessageEntity.getSn());
            mUserInfo.setUserHead(mV2XPushMessageEntity.getHeadImgUrl());
            mUserInfo.setUserName("示例用户");
            mUserInfo.setGender("男");
            mUserInfo.setAge(30);
            ChartingUtil.callChatting(mUserInfo, location);
            // Runs only when an entity is bound. Without one the method just logs and does nothing
            // more.
            delayedCloseWindow();
        }
    }

    private void handlerZan() {
        // The spoken message and the toast come before the null check, so they appear even with no
        // entity bound. An exception anywhere in this block is printed, and the scheduled close is
        // skipped.
        try {
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("已点赞", null);
            showTip("已点赞");
            if (mV2XPushMessageEntity != null) {
                // The like is sent by the entity's sn, with null as the first argument.
                V2XServiceManager.getV2XMarkerService().getV2XRefreshModel().giveLikeLiveVideo(null, mV2XPushMessageEntity.getSn());
            }
            delayedCloseWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delayedCloseWindow() {
        // Each action calls this as its last step. After 1000 ms the close runs through the item
        // view's message queue and shuts the whole push scenario, not just this card.
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                V2XPushEventScenario.getInstance().close();
            }
        }, 1000L);
    }

    private void startNavi() {
        if (mV2XPushMessageEntity != null) {
            // MogoLatLng takes latitude first, then longitude, which is the reverse of the order
            // in which the entity's getters are used in roadCallChart.
            MogoLatLng endPoint = new MogoLatLng(mV2XPushMessageEntity.getLat(), mV2XPushMessageEntity.getLon());

            // Unregistering first keeps exactly one listener under "V2X_UI" when navigation is
            // requested more than once. It is registered before naviTo, so a route calculated at
            // once is not missed.
            V2XServiceManager.getMogoRegisterCenter().unregisterMogoNaviListener("V2X_UI");
            // This instance stays registered under "V2X_UI" even after the card is detached and
            // the scenario closes, until one of the route callbacks removes it.
            V2XServiceManager.getMogoRegisterCenter().registerMogoNaviListener("V2X_UI", this);
            V2XServiceManager.getNavi().naviTo(endPoint);
            delayedCloseWindow();
        }
    }

    private void showTip(String content) {
        // Centres the toast with zero offset. The custom view is inflated with a null parent, so
        // the layout params of its root element are not applied.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View contentView = LayoutInflater.from(V2XServiceManager.getContext()).inflate(R.layout.toast_view, null);
        TextView tvFeedbackContent = contentView.findViewById(R.id.tvFeedbackContent);
        tvFeedbackContent.setText(content);
        ToastUtils.showCustomShort(contentView);
    }


    /**
     * Traffic, guidance-info, start and stop events have empty bodies. They exist only because the
     * interface requires them.
     */
    @Override
    public void onUpdateTraffic(MogoTraffic mogoTraffic) {
    }

    @Override
    public void onNaviInfoUpdate(MogoNaviInfo mogoNaviInfo) {

    }

    @Override
    public void onStartNavi() {

    }

    @Override
    public void onStopNavi() {

    }

    @Override
    public void onCalculateSuccess() {
        // Route calculation after naviTo ends here. Guidance starts only after it succeeds, and
        // the listener, kept after the card has gone, is dropped.
        V2XServiceManager.getNavi().startNavi(true);
        V2XServiceManager.getMogoRegisterCenter().unregisterMogoNaviListener("V2X_UI");
    }

    /**
     * The navigation-init callbacks are ignored, because this holder only listens for the route
     * result.
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onInitNaviFailure() {

    }

    /**
     * On failure the listener is only removed and guidance never starts, so later navigation
     * events are no longer delivered to this holder.
     */
    @Override
    public void onoCalculateFailed() {
        V2XServiceManager.getMogoRegisterCenter().unregisterMogoNaviListener("V2X_UI");
    }
}
