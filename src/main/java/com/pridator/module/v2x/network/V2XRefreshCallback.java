/*
 * Callback delivering either a typed result or an error message.
 */
package com.pridator.module.v2x.network;

public interface V2XRefreshCallback<T> {

    void onSuccess(T result);

    void onFail(String errorMsg);

}
