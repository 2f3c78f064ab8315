/**
 * Stand-in for the host platform's speech engine (text-to-speech and recognition are a device,
 * not available here): speaking prints and records the text; phrases registered without a wake
 * word are kept with their callbacks, and {@link #hear(String)} delivers a spoken phrase to them.
 */
package com.pridator.commons.voice;

import android.content.Context;

import com.pridator.host.HostLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AIAssist {

    private static AIAssist sInstance;

    private final List<String> spoken = new ArrayList<>();
    private final Map<String, String[]> phrases = new LinkedHashMap<>();
    private final Map<String, IMogoVoiceCmdCallBack> callbacks = new LinkedHashMap<>();

    public static synchronized AIAssist getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AIAssist();
        }
        return sInstance;
    }

    public void speakTTSVoice(String text) {
        speakTTSVoice(text, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, null);
    }

    public void speakTTSVoice(String text, IMogoVoiceCmdCallBack callBack) {
        speakTTSVoice(text, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, callBack);
    }

    public void speakTTSVoice(String text, VoicePreemptType type, IMogoVoiceCmdCallBack callBack) {
        synchronized (this) {
            spoken.add(text);
        }
        HostLog.print("[tts] " + text);
        if (callBack != null) {
            callBack.onSpeakEnd(text);
        }
    }

    public synchronized void registerUnWakeupCommand(String key, String[] words, IMogoVoiceCmdCallBack callBack) {
        phrases.put(key, words);
        callbacks.put(key, callBack);
        HostLog.print("[voice] register " + key + " " + Arrays.toString(words));
    }

    public synchronized void unregisterUnWakeupCommand(String key, IMogoVoiceCmdCallBack callBack) {
        phrases.remove(key);
        callbacks.remove(key);
    }

    /** Delivers a spoken phrase to every command whose phrases hold it; returns how many got it. */
    public int hear(String phrase) {
        List<String> keys = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, String[]> e : phrases.entrySet()) {
                if (e.getValue() != null && Arrays.asList(e.getValue()).contains(phrase)) {
                    keys.add(e.getKey());
                }
            }
        }
        for (String key : keys) {
            IMogoVoiceCmdCallBack callBack;
            synchronized (this) {
                callBack = callbacks.get(key);
            }
            if (callBack != null) {
                callBack.onCmdSelected(key);
            }
        }
        return keys.size();
    }

    public synchronized List<String> getSpoken() {
        return new ArrayList<>(spoken);
    }

    public synchronized Map<String, String[]> getPhrases() {
        return new LinkedHashMap<>(phrases);
    }
}
