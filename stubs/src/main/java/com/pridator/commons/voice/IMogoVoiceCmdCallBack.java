/**
 * Stand-in for the host platform's voice callback (the platform is not available here).
 */
package com.pridator.commons.voice;

public interface IMogoVoiceCmdCallBack {

    void onSpeakSelectTimeOut(String speakText);

    void onCmdSelected(String cmd);

    void onSpeakEnd(String speakText);

    void onCmdAction(String speakText);

    void onCmdCancel(String speakText);
}
