/**
 * Stand-in for the car chat app at ARouter route "/callchat/provider" (the chat app is not
 * available here): records and prints each call; a car is online when its sn is in
 * {@link #ONLINE_SNS}, and calling is possible while {@link #canCall} is true. The start and the
 * tests set both.
 */
package com.pridator.host;

import android.content.Context;

import com.pridator.module.carchattingprovider.ICarsChattingProvider;
import com.zhidao.carchattingprovider.ICallChatResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostChatProvider implements ICarsChattingProvider {

    public static final Set<String> ONLINE_SNS = ConcurrentHashMap.newKeySet();
    public static volatile boolean canCall = true;
    private static final List<Map<String, String>> CALLS = new CopyOnWriteArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void call(Map<String, String> params) {
        CALLS.add(params);
        HostLog.print("[chat] call " + params);
    }

    @Override
    public void isOnLine(String tag, Context context, String sn, ICallChatResponse response) {
        boolean online = sn != null && ONLINE_SNS.contains(sn);
        response.isOnLine(online, online ? null : sn + " is offline");
    }

    @Override
    public void canCall(String tag, Context context, ICallChatResponse response) {
        response.canCall(canCall);
    }

    public static List<Map<String, String>> getCalls() {
        return new ArrayList<>(CALLS);
    }
}
