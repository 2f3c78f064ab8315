/*
 * Shows roadside help requests in a vertical list that moves one item at a time. From any request
 * the driver can start a car chat or navigate there, by tapping the item or by voice. show() adds
 * the first entity of each list to the adapter and keeps it as the target for voice commands. Both
 * voice callbacks and both adapter click callbacks lead into callChatting and startNavi. startNavi
 * asks for a route and registers this view as the navigation listener, so onCalculateSuccess can
 * begin guidance. Voice commands are registered at construction; they, the adapter data and the
 * navigation listener are released on detach.
 */
package com.pridator.module.v2x.scenario.scene.seek;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.map.MogoLatLng;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.map.navi.MogoNaviInfo;
import com.pridator.map.navi.MogoTraffic;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XSeekHelpAdapter;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.utils.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 道路求助
 */
public class V2XSeekHelpWindow extends ConstraintLayout implements V2XSeekHelpAdapter.OnViewClickListener, IMogoNaviListener, IV2XWindow<List<V2XSpecialCarRes.V2XMarkerEntity>> {

    private static final String TAG = V2XSeekHelpWindow.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private V2XSeekHelpAdapter mAdapter;
    /**
     * Adapter index of the first fully visible item after scrolling stops; LinearLayoutManager
     * gives -1 when no item is fully visible.
     */
    private int mCurPosition;
    IMogoRegisterCenter mMogoRegisterCenter = null;
    private V2XWindowStatusListener mV2XWindowStatusListener;
    /**
     * The entity most recently passed to show(). Voice commands act on it, and do nothing while it
     * is null: before the first show() and after detach.
     */
    private V2XSpecialCarRes.V2XMarkerEntity mMarkerEntity;

    /**
     * Takes the context held by V2XServiceManager, so the window can be built without passing one.
     */
    public V2XSeekHelpWindow() {
        this(V2XServiceManager.getContext(), null);
    }

    public V2XSeekHelpWindow(Context context) {
        this(context, null);
    }

    public V2XSeekHelpWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XSeekHelpWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Logger.w("V2X_UI", "初始化道路故障求助窗口View。。。。。");
        // Inflating with this view as root attaches the layout's children here, which lets
        // initRecyclerView find the list by id.
        LayoutInflater.from(context).inflate(R.layout.window_fault_help, this);
        initRecyclerView(context);
        initVoice();
        // startNavi and onDetachedFromWindow call this register center, so it must be set here
        // before either can run.
        mMogoRegisterCenter = V2XServiceManager.getMogoRegisterCenter();
    }

    private void initRecyclerView(Context context) {
        mRecyclerView = findViewById(R.id.rvFaultHelp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new V2XSeekHelpAdapter(context);
        mAdapter.setOnViewClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The child-count check skips idle events while the list is empty.
                if (recyclerView.getChildCount() > 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mCurPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        Logger.d(TAG, "v2x 故障求助 当前显示位置==="+mCurPosition);
                    }
                }
            }
        });

        // With the snap helper a fling settles on a single item, so the first fully visible
        // position is the item on screen.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

    }

    /**
     * Chat wake and no-wake commands share this callback. It ignores the command and intent and
     * always targets mMarkerEntity.
     */
    private V2XVoiceCallbackListener mChatCb = new V2XVoiceCallbackListener() {

        @Override
        public void onCallback(String command, Intent intent) {
            if (mMarkerEntity != null) {
                callChatting(mMarkerEntity);
            }
        }
    };

    private V2XVoiceCallbackListener mNaviCb = new V2XVoiceCallbackListener() {

        @Override
        public void onCallback(String command, Intent intent) {
            if (mMarkerEntity != null) {
                startNavi(mMarkerEntity.getLat(), mMarkerEntity.getLon());
            }
        }
    };
    private void initVoice() {
        registerVoiceCmd();
    }

    /**
     * These keys must match those in unregisterVoiceCmd exactly, or callbacks that hold this view
     * stay registered after detach.
     */
    private void registerVoiceCmd() {
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.onlinecar.chat", mChatCb);
        V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP", mChatCb);
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.navi", mNaviCb);
        V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP", mNaviCb);
    }

    private void unregisterVoiceCmd() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.onlinecar.chat");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP");
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.navi");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP");
    }


    private void callChatting(V2XSpecialCarRes.V2XMarkerEntity entity) {
        try{
            Map<String,String> params = new HashMap<>(16);
            params.put("sn", entity.getSn());
            V2XSpecialCarRes.V2XMarkerEntity.UserInfoBean infoBean = entity.getUserInfo();

            if(infoBean != null) {
                params.put("userHead",infoBean.getHeadImgUrl());
                // Numbers are sent as text; an age of 30 becomes "30". Without user info, all four
                // user fields are left out.
                params.put("age",infoBean.getAge()+"");
                params.put("gender",infoBean.getSex()+"");
                params.put("userName",infoBean.getDisplayName());
            }

            // Latitude and longitude always go in, as text, whether or not user info exists.
            params.put("lat",entity.getLat()+"");
            params.put("lon",entity.getLon()+"");
            Logger.d(TAG, "调用车聊聊传入参数=="+"$params===" + params);
            V2XServiceManager.getCarsChattingProvider().call(params);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewChatClick(V2XSpecialCarRes.V2XMarkerEntity entity) {
        Log.d(TAG, "点击:调用车聊聊通话!");
        callChatting(entity);
    }

    @Override
    public void onViewNaviClick(double lat, double lng) {
        startNavi(lat, lng);
    }

    private void startNavi(double lat, double lng) {
        // The route result comes back later through onCalculateSuccess, which this view only
        // receives once it is registered below.
        Log.d(TAG, "去导航!");
        MogoLatLng endPoint = new MogoLatLng(lat, lng);
        V2XServiceManager.getNavi().naviTo(endPoint);
        // Unregistering first, then registering under the fixed key "V2X_UI", replaces whatever
        // held that key. The class-wide lock stops two windows from interleaving these steps.
        synchronized(V2XSeekHelpWindow.class) {
            mMogoRegisterCenter.unregisterMogoNaviListener("V2X_UI");
            mMogoRegisterCenter.registerMogoNaviListener("V2X_UI", this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterVoiceCmd();
        // Clearing the data and the click listener drops the adapter's references to entities and
        // to this view.
        mAdapter.clearData();
        mAdapter.setOnViewClickListener(null);
        // Removes the navigation listener under the same key and lock used in startNavi.
        synchronized(V2XSeekHelpWindow.class) {
            mMogoRegisterCenter.unregisterMogoNaviListener("V2X_UI");
        }
        mMarkerEntity = null;
    }

    /**
     * 初始化失败
     */
    @Override
    public void onInitNaviFailure() {

    }

    /**
     * 初始化成功
     */
    @Override
    public void onInitNaviSuccess() {
    }
    /**
     * 算路成功
     */
    @Override
    public void onCalculateSuccess() {
        // Route calculation requested through startNavi ends here; guidance is then started with
        // the flag set to true.
        V2XServiceManager.getNavi().startNavi(true);
    }

    /**
     * 算路失败
     */
    @Override
    public void onoCalculateFailed() {
    }

    /**
     * 开始导航
     */
    @Override
    public void onStartNavi() {
    }

    /**
     * 更新导航信息
     */
    @Override
    public void onNaviInfoUpdate(MogoNaviInfo naviinfo) {
    }

    /**
     * 导航停止
     */
    @Override
    public void onStopNavi() {
    }

    /**
     * 路况更新
     */
    @Override
    public void onUpdateTraffic(MogoTraffic traffic) {
    }
    @Override
    public void show(List<V2XSpecialCarRes.V2XMarkerEntity> entityList) {
        // Null or empty input leaves both the list and mMarkerEntity unchanged.
        if(entityList == null || entityList.isEmpty()) {
            return;
        }
        // Only the first entity is used: a list of three adds one item, and each later call adds
        // one more and becomes the voice target.
        V2XSpecialCarRes.V2XMarkerEntity entity = entityList.get(0);
        mAdapter.addData(entity);
        mAdapter.notifyDataSetChanged();
        mMarkerEntity = entity;
    }

    @Override
    public void close() {

    }

    @Override
    public View getView() {
        // The window is itself the view, so callers place this object in their container.
        return this;
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {
        mV2XWindowStatusListener = listener;
    }
}
