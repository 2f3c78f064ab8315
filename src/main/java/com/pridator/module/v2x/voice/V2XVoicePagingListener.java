package com.pridator.module.v2x.voice;

/**
 * Called when the driver asks for the next or the previous page by voice or key.
 */
public interface V2XVoicePagingListener {

    void onNextCallback();

    void onPrevCallback();
}
