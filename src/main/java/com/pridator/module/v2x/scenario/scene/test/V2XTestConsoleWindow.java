/*
 * Builds a debug panel of seven buttons and wires each one, at construction, to a click handler
 * that fetches canned scenario data from TestOnLineCarUtils and sends it as a local broadcast.
 * Every handler builds a fresh Intent with the same action and extra key on each click, so the
 * receiver can tell scenarios apart only by the payload's contents. The buttons are the only
 * state, and they are read just once to attach listeners. The layout must be inflated before any
 * button lookup.
 */
package com.pridator.module.v2x.scenario.scene.test;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.utils.TestOnLineCarUtils;

import java.util.List;

/**
 * Debug panel in which each button injects a sample V2X message. The message is sent as a local
 * broadcast with action "com.v2x.scene_handler_broadcast" and extra "V2XMessageEntity", so the
 * action and key must match the receiver's.
 */
public class V2XTestConsoleWindow extends ConstraintLayout {

    /**
     * Each field maps to exactly one view id in window_test_console and is read only inside
     * initView.
     */
    private Button mBtnTriggerRoadEvent;
    private Button mBtnTriggerPushEvent;
    private Button mBtnTriggerPushLiveCarEvent;
    private Button mBtnTriggerAnimationEvent;
    private Button mBtnTriggerFatigueDrivingEvent;
    private Button mBtnTriggerSeekHelpEvent;
    private Button mBtnTriggerParkEvent;

    /**
     * Both shorter constructors delegate to the three-argument one with a null AttributeSet and a
     * default style of 0, so initView runs exactly once whichever constructor is used.
     */
    public V2XTestConsoleWindow(Context context) {
        this(context, null);
    }

    public V2XTestConsoleWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XTestConsoleWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Wiring happens at construction, so the buttons respond as soon as the panel is attached
        // to a hierarchy.
        initView(context);
    }

    /**
     * Inflate before the lookups, because every button comes from window_test_console. A missing
     * id would make the setOnClickListener calls below throw.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.window_test_console, this);
        mBtnTriggerRoadEvent = findViewById(R.id.btnTriggerRoadEvent);
        mBtnTriggerPushEvent = findViewById(R.id.btnTriggerPushEvent);
        mBtnTriggerPushLiveCarEvent = findViewById(R.id.btnTriggerPushLiveCarEvent);
        mBtnTriggerAnimationEvent = findViewById(R.id.btnTriggerAnimationEvent);
        mBtnTriggerFatigueDrivingEvent = findViewById(R.id.btnTriggerFatigueDrivingEvent);
        mBtnTriggerSeekHelpEvent = findViewById(R.id.btnTriggerSeekHelpEvent);
        mBtnTriggerParkEvent = findViewById(R.id.btnTriggerParkEvent);
        mBtnTriggerRoadEvent.setOnClickListener(v -> {
            // Each click calls the helper again rather than reusing one entity, so every broadcast
            // carries its own message object.
            V2XMessageEntity<V2XRoadEventEntity> v2XMessageEntity = TestOnLineCarUtils.getV2XScenarioRoadEventData();
            Intent intent = new Intent(V2XConst.BROADCAST_SCENE_HANDLER_ACTION);
            intent.putExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY, v2XMessageEntity);
            // LocalBroadcastManager delivers only to receivers registered through it in this
            // process, never to other apps.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
        mBtnTriggerPushEvent.setOnClickListener(v -> {
            // getContext() is the context given to the constructor, and
            // LocalBroadcastManager.getInstance returns one shared manager per process, so every
            // button reaches the same receivers.
            V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity = TestOnLineCarUtils.getV2XScenarioPushEventData();
            Intent intent = new Intent(V2XConst.BROADCAST_SCENE_HANDLER_ACTION);
            intent.putExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY, v2XMessageEntity);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
        // Sends the same push event data as the push-event button.
        mBtnTriggerPushLiveCarEvent.setOnClickListener(v -> {
            V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity = TestOnLineCarUtils.getV2XScenarioPushEventData();
            Intent intent = new Intent(V2XConst.BROADCAST_SCENE_HANDLER_ACTION);
            intent.putExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY, v2XMessageEntity);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
        mBtnTriggerAnimationEvent.setOnClickListener(v -> {
            // The animation scenario uses the same push-message payload type as the push buttons,
            // but it comes from its own helper, so only the entity's contents distinguish it.
            V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity = TestOnLineCarUtils.getV2XScenarioAnimationEventData();
            Intent intent = new Intent(V2XConst.BROADCAST_SCENE_HANDLER_ACTION);
            intent.putExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY, v2XMessageEntity);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
        mBtnTriggerFatigueDrivingEvent.setOnClickListener(v -> {
            // Fatigue driving also carries a V2XPushMessageEntity, so the receiver must rely on
            // fields inside the message, not its type, to route it.
            V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity = TestOnLineCarUtils.getV2XScenarioFatigueDrivingData();
            Intent intent = new Intent(V2XConst.BROADCAST_SCENE_HANDLER_ACTION);
            intent.putExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY, v2XMessageEntity);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
        // The payload is a list, which matches V2XSeekHelpWindow.show(); that window displays only
        // the first entry.
        mBtnTriggerSeekHelpEvent.setOnClickListener(v -> {
            V2XMessageEntity<List<V2XSpecialCarRes.V2XMarkerEntity>> v2XMessageEntity = TestOnLineCarUtils.getV2XScenarioSeekHelpData();
            Intent intent = new Intent(V2XConst.BROADCAST_SCENE_HANDLER_ACTION);
            intent.putExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY, v2XMessageEntity);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
        mBtnTriggerParkEvent.setOnClickListener(v -> {
            // The illegal-parking payload is a list of MarkerExploreWay, a common-module entity,
            // rather than a V2X network response type like the seek-help list.
            V2XMessageEntity<List<MarkerExploreWay>> v2XMessageEntity = TestOnLineCarUtils.getV2XIllegalParkData();
            Intent intent = new Intent(V2XConst.BROADCAST_SCENE_HANDLER_ACTION);
            intent.putExtra(V2XConst.BROADCAST_SCENE_EXTRA_KEY, v2XMessageEntity);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
    }
}
