package com.pridator.commons.voice;

/**
 * Stand-in for the host platform's speech priority (the platform is not available here).
 */
public enum VoicePreemptType {
    PREEMPT_TYPE_IMMEADIATELY
}
