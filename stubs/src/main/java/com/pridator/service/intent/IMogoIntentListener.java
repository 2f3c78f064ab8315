package com.pridator.service.intent;

import android.content.Intent;

/**
 * Stand-in for the host platform's voice intent callback (the platform is not available here).
 */
public interface IMogoIntentListener {

    void onIntentReceived(String command, Intent intent);
}
