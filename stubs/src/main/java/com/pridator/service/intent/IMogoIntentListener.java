/**
 * Stand-in for the host platform's voice intent callback (the platform is not available here).
 */
package com.pridator.service.intent;

import android.content.Intent;

public interface IMogoIntentListener {

    void onIntentReceived(String command, Intent intent);
}
