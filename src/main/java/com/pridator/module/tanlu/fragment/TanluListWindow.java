package com.pridator.module.tanlu.fragment;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.module.tanlu.constant.TanluConstants;
import com.pridator.module.tanlu.fragment.recycler.TanluSlideAdapterNew;
import com.pridator.module.tanlu.model.TanluModelData;
import com.pridator.module.tanlu.model.event.ControlClickUpInfo;
import com.pridator.module.tanlu.model.event.StartPlayInfo;
import com.pridator.module.tanlu.model.event.VoiceControlUpInfo;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list of pushed road-condition reports, one a card, paged sideways. It makes and feeds the
 * TanluSlideAdapterNew, takes the reports from DataSetChangedAdapter, moves on the adapter's
 * ControlClickUpInfo and turns the voice commands 上一条, 下一条 and 播放路况 into the adapter's
 * events. The card fragment shows it; release() ends it with the card.
 */
public class TanluListWindow extends FrameLayout {

    private static final String TAG = "TanluListWindow";
    // Voice command keys; the words are TanluConstants.CMD_THE_PREVIOUS / CMD_THE_NEXT.
    private static final String CMD_PREVIOUS = "tanlu_the_previous";
    private static final String CMD_NEXT = "tanlu_the_next";

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private TanluSlideAdapterNew mAdapter;
    private final List<MarkerExploreWay> mDatas = new ArrayList<>();
    private int mPosition;

    public TanluListWindow(Context context) {
        super(context);
    }

    public void initWindow() {
        Context context = getContext();
        mAdapter = new TanluSlideAdapterNew(context, TanluServiceManager.getAnalytics(),
                new TanluModelData(context), TanluServiceManager.getImageLoader());
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A swipe by hand makes the card it stops at the current one.
                int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
                    mPosition = position;
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        EventBus.getDefault().register(this);
        AIAssist voice = AIAssist.getInstance(context);
        voice.registerUnWakeupCommand(CMD_PREVIOUS, TanluConstants.CMD_THE_PREVIOUS, mVoiceCallback);
        voice.registerUnWakeupCommand(CMD_NEXT, TanluConstants.CMD_THE_NEXT, mVoiceCallback);
        voice.registerUnWakeupCommand(TanluConstants.PLAY_VIDEO, TanluConstants.CMD_PLAY_ROAD_CONDITION, mVoiceCallback);
        DataSetChangedAdapter.getInstance().setListWindow(this);
    }

    /**
     * Shows new reports from the first card on.
     */
    public void setDatas(List<MarkerExploreWay> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        mPosition = 0;
        mRecyclerView.scrollToPosition(0);
        Logger.i(TAG, "setDatas size = " + datas.size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlClick(ControlClickUpInfo info) {
        int position = "1".equals(info.type) ? mPosition - 1 : mPosition + 1;
        if (position < 0 || position >= mDatas.size()) {
            Logger.i(TAG, "list stays at " + mPosition + " of " + mDatas.size());
            return;
        }
        mPosition = position;
        mRecyclerView.scrollToPosition(position);
        Logger.i(TAG, "list moves to " + position + " of " + mDatas.size());
    }

    private final IMogoVoiceCmdCallBack mVoiceCallback = new IMogoVoiceCmdCallBack() {
        @Override
        public void onCmdSelected(String cmd) {
            Logger.d(TAG, "voice " + cmd);
            if (CMD_PREVIOUS.equals(cmd)) {
                EventBus.getDefault().post(new VoiceControlUpInfo("1"));
            } else if (CMD_NEXT.equals(cmd)) {
                EventBus.getDefault().post(new VoiceControlUpInfo("2"));
            } else if (TanluConstants.PLAY_VIDEO.equals(cmd)
                    && mPosition < mDatas.size() && mDatas.get(mPosition).getFileType() == 1.0) {
                // Only a video card has something to play again.
                EventBus.getDefault().post(new StartPlayInfo(mPosition));
            }
        }

        @Override
        public void onSpeakSelectTimeOut(String speakText) {
        }

        @Override
        public void onSpeakEnd(String speakText) {
        }

        @Override
        public void onCmdAction(String speakText) {
        }

        @Override
        public void onCmdCancel(String speakText) {
        }
    };

    /**
     * Ends the list with the card that shows it: the adapter is released and unsubscribed with it,
     * the voice commands are dropped and DataSetChangedAdapter no longer feeds it.
     */
    public void release() {
        AIAssist voice = AIAssist.getInstance(getContext());
        voice.unregisterUnWakeupCommand(CMD_PREVIOUS, mVoiceCallback);
        voice.unregisterUnWakeupCommand(CMD_NEXT, mVoiceCallback);
        voice.unregisterUnWakeupCommand(TanluConstants.PLAY_VIDEO, mVoiceCallback);
        EventBus.getDefault().unregister(this);
        mAdapter.release();
        DataSetChangedAdapter.getInstance().setListWindow(null);
    }
}
