/**
 * Stand-in for the host platform's speech priority (the platform is not available here).
 */
package com.pridator.commons.voice;

public enum VoicePreemptType {
    PREEMPT_TYPE_IMMEADIATELY
}
