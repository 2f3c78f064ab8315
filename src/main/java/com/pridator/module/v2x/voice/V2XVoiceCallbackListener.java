package com.pridator.module.v2x.voice;

import android.content.Intent;

/**
 * Called when a registered voice command is heard: command is the wake intent action or the
 * unwake command key; intent is the wake intent, null for an unwake command.
 */
public interface V2XVoiceCallbackListener {

    void onCallback(String command, Intent intent);
}
