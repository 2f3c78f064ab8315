/*
 * Holds a shared visibility flag for each V2X UI element, along with a listener list and the last
 * modifier string for that element, all in static concurrent maps. Every setter writes the flag,
 * then synchronously notifies that element's listeners in registration order, then records the
 * modifier. The road-event POI setter and the other-seek-help POI setter first forward the value
 * to the global status manager under the key "V2X_UI". Getters read the flag and treat an element
 * that was never set as hidden. Listeners fire on every set call, even when the value does not
 * change.
 */
package com.pridator.module.v2x.manager.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.module.v2x.MoGoV2XServicePaths;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.manager.IMoGoV2XStatusChangedListener;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.manager.V2XStatusDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: 云控平台弹框UI状态管理实现类
 */
@Route(path = MoGoV2XServicePaths.PATH_V2X_STATUS_MANAGER)
public class MoGoV2XStatusManager implements IMoGoV2XStatusManager {
    private static final String TAG = "MoGoV2XStatusManager";

    /**
     * Visibility per element; a missing key reads as false through isShown.
     */
    private static final Map<V2XStatusDescriptor, Boolean> mStatus = new ConcurrentHashMap<>();
    /**
     * Each element's list is a plain ArrayList created on first registration; the map itself is
     * concurrent, but the lists it holds are not.
     */
    private static final Map<V2XStatusDescriptor, List<IMoGoV2XStatusChangedListener>> mListeners = new ConcurrentHashMap<>();
    /**
     * Keeps only the latest modifier per element, overwritten on each set; ConcurrentHashMap
     * rejects null values.
     */
    private static final Map<V2XStatusDescriptor, String> mModifier = new ConcurrentHashMap<>();

    @Override
    public void init(Context context) {

    }

    /**
     * Maps an unset (null) entry to false, so callers never unbox a null Boolean.
     */
    private boolean isShown(V2XStatusDescriptor descriptor) {
        Boolean ret = mStatus.get(descriptor);
        if (ret == null)
            return false;
        return ret;

    }

    @Override
    public boolean isRoadEventPOIShow() {
        return isShown(V2XStatusDescriptor.RoadEventPOI_UI);
    }

    @Override
    public boolean isRoadEventButtonShow() {
        return isShown(V2XStatusDescriptor.RoadEventButton_UI);
    }

    @Override
    public boolean isRoadEventWindowShow() {
        return isShown(V2XStatusDescriptor.RoadEventWindow_UI);
    }

    @Override
    public boolean isRoadLiveCarWindowShow() {
        return isShown(V2XStatusDescriptor.RoadLiveCarWindow_UI);
    }

    @Override
    public boolean isOtherSeekHelpWindowShow() {
        return isShown(V2XStatusDescriptor.OtherSeekHelpWindow_UI);
    }

    @Override
    public boolean isMeSeekHelpButtonShow() {
        return isShown(V2XStatusDescriptor.MeSeekHelpButton_UI);
    }

    @Override
    public boolean isOtherSeekHelpPOIShow() {
        return isShown(V2XStatusDescriptor.OtherSeekHelpPOI_UI);
    }

    @Override
    public boolean isV2XAnimationShow() {
        return isShown(V2XStatusDescriptor.V2XAnimationWindow_UI);
    }

    @Override
    public boolean isLeftLiveVideoShow() {
        return isShown(V2XStatusDescriptor.LiveCarWindow_UI);
    }

    @Override
    public boolean isPushWindowShow() {
        return isShown(V2XStatusDescriptor.PushWindow_UI);
    }

    @Override
    public boolean isPushPOIShow() {
        return isShown(V2XStatusDescriptor.PushWindowPOI_UI);
    }

    @Override
    public boolean isFatigueDrivingWindowShow() {
        return isShown(V2XStatusDescriptor.FatigueDrivingWindow_UI);
    }


    @Override
    public void setRoadEventPOIShow(String modifier, boolean show) {
        // Shares the "V2X_UI" key with setOtherSeekHelpPOIShow, so the global flag holds whichever
        // of the two POI setters ran last.
        V2XServiceManager.getMoGoStatusManager().setV2XUIShow("V2X_UI", show);
        // The flag is stored before listeners run, so a listener that calls isRoadEventPOIShow
        // sees the new value.
        mStatus.put(V2XStatusDescriptor.RoadEventPOI_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.RoadEventPOI_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.RoadEventPOI_UI);
    }


    /**
     * Same order as every setter that follows: store, notify, record; these setters do not touch
     * the global status manager.
     */
    @Override
    public void setRoadEventButtonShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.RoadEventButton_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.RoadEventButton_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.RoadEventButton_UI);
    }

    @Override
    public void setRoadEventWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.RoadEventWindow_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.RoadEventWindow_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.RoadEventWindow_UI);
    }

    @Override
    public void setRoadLiveCarWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.RoadLiveCarWindow_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.RoadLiveCarWindow_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.RoadLiveCarWindow_UI);
    }

    @Override
    public void setOtherSeekHelpWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.OtherSeekHelpWindow_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.OtherSeekHelpWindow_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.OtherSeekHelpWindow_UI);
    }

    @Override
    public void setMeSeekHelpButtonShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.MeSeekHelpButton_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.MeSeekHelpButton_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.MeSeekHelpButton_UI);
    }

    @Override
    public void setOtherSeekHelpPOIShow(String modifier, boolean show) {
        // Forwards to the same global "V2X_UI" key as setRoadEventPOIShow, before the local flag
        // is stored.
        V2XServiceManager.getMoGoStatusManager().setV2XUIShow("V2X_UI", show);
        mStatus.put(V2XStatusDescriptor.OtherSeekHelpPOI_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.OtherSeekHelpPOI_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.OtherSeekHelpPOI_UI);
    }

    @Override
    public void setV2XAnimationWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.V2XAnimationWindow_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.V2XAnimationWindow_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.V2XAnimationWindow_UI);
    }

    @Override
    public void setLiveCarWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.LiveCarWindow_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.LiveCarWindow_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.LiveCarWindow_UI);
    }

    @Override
    public void setPushWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.PushWindow_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.PushWindow_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.PushWindow_UI);
    }

    @Override
    public void setPushPOIShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.PushWindowPOI_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.PushWindowPOI_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.PushWindowPOI_UI);
    }

    @Override
    public void setFatigueDrivingWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.FatigueDrivingWindow_UI, show);
        invokeStatusChangedListener(V2XStatusDescriptor.FatigueDrivingWindow_UI, show);
        recordStatusModifier(modifier, V2XStatusDescriptor.FatigueDrivingWindow_UI);
    }


    /**
     * A null listener or descriptor is ignored; the modifier is not used here, and adding the same
     * listener twice makes it fire twice per change.
     */
    @Override
    public void registerStatusChangedListener(String modifier, V2XStatusDescriptor descriptor, IMoGoV2XStatusChangedListener listener) {
        if (null == listener || descriptor == null) {
            return;
        }

        // The two checks together ensure a list exists for the descriptor before the add.
        if (!mListeners.containsKey(descriptor)) {
            mListeners.put(descriptor, new ArrayList<>());
        }
        if (mListeners.get(descriptor) == null) {
            mListeners.put(descriptor, new ArrayList<>());
        }

        List<IMoGoV2XStatusChangedListener> listeners = mListeners.get(descriptor);
        if (null != listeners) {
            listeners.add(listener);
        }
    }

    /**
     * List.remove(Object) drops only the first matching entry, so a listener that was registered
     * twice stays once; unlike registration, a null descriptor is not checked, and
     * ConcurrentHashMap.get throws NullPointerException for it.
     */
    @Override
    public void unregisterStatusChangedListener(String modifier, V2XStatusDescriptor descriptor, IMoGoV2XStatusChangedListener listener) {
        List<IMoGoV2XStatusChangedListener> listeners = mListeners.get(descriptor);
        if (null != listeners) {
            listeners.remove(listener);
        }
    }


    /**
     * Runs on the caller's thread and skips null entries; an exception thrown by a listener stops
     * the loop, and the modifier is then not recorded.
     */
    private void invokeStatusChangedListener(V2XStatusDescriptor descriptor, boolean show) {
        if (mListeners.containsKey(descriptor)) {
            List<IMoGoV2XStatusChangedListener> tmpListeners = mListeners.get(descriptor);
            if (null != tmpListeners) {
                for (IMoGoV2XStatusChangedListener listener : tmpListeners) {
                    if (null != listener) {
                        listener.onStatusChanged(descriptor, show);
                    }
                }
            }
        }
    }

    /**
     * A null modifier makes ConcurrentHashMap.put throw NullPointerException, after the flag has
     * been stored and the listeners have already been notified.
     */
    private void recordStatusModifier(String modifier, V2XStatusDescriptor descriptor) {
        mModifier.put(descriptor, modifier);
    }
}
