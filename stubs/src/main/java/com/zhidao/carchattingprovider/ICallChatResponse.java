/**
 * Stand-in for the car chat app's answer callback (the chat app is not available here): a caller
 * overrides the answer it asked for.
 */
package com.zhidao.carchattingprovider;

public interface ICallChatResponse {

    default void isOnLine(boolean status, String errorMsg) {
    }

    default void canCall(boolean status) {
    }
}
