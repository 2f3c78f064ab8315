/**
 * Stand-in for the host platform's voice intents said after the wake word (the platform is not
 * available here).
 */
package com.pridator.service.intent;

public interface IMogoIntentManager {

    void registerIntentListener(String command, IMogoIntentListener listener);

    void unregisterIntentListener(String command, IMogoIntentListener listener);
}
