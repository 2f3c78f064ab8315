package com.pridator.module.carchattingprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zhidao.carchattingprovider.ICallChatResponse;

import java.util.Map;

/**
 * The car-chat module's service, found at route "/callchat/provider": starts a voice call with
 * another car and answers whether a call is possible and whether a car is online.
 */
public interface ICarsChattingProvider extends IProvider {

    /**
     * params: sn, userHead, userName, age, gender and, where known, location, lat, lon of the
     * car to call.
     */
    void call(Map<String, String> params);

    void isOnLine(String tag, Context context, String sn, ICallChatResponse response);

    void canCall(String tag, Context context, ICallChatResponse response);
}
