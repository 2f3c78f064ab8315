package com.pridator.module.tanlu.callback;

/**
 * Result of a like sent for a road-condition report, on the main thread.
 */
public interface IThumbsUpCallback {

    void onThumbsUpSuccess();

    void onThumbsUpFail();
}
