/**
 * Stand-in for the host platform's request observer (the platform is not available here): an
 * answer whose BaseData code is not 0 goes to onError with its msg and code, a failed request to
 * onError with the exception's message and the HTTP status (-1 without one), everything else to
 * onSuccess.
 */
package com.pridator.commons.network;

import com.pridator.commons.data.BaseData;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public class SubscribeImpl<T> implements Observer<T> {

    private static final String TAG = "SubscribeImpl";

    public SubscribeImpl(RequestOptions options) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseData && ((BaseData) t).code != 0) {
            onError(((BaseData) t).msg, ((BaseData) t).code);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage(), e instanceof HttpException ? ((HttpException) e).code() : -1);
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T t) {
    }

    public void onError(String message, int code) {
        Logger.e(TAG, "request failed: code=" + code + " msg=" + message);
    }
}
