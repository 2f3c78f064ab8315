package com.pridator.module.tanlu.model.event;

/**
 * EventBus event asking the video at a list position to play again from the start.
 */
public class StartPlayInfo {

    public int mPosition;

    public StartPlayInfo(int position) {
        mPosition = position;
    }
}
