package com.pridator.module.tanlu.model.event;

/**
 * EventBus event of the voice commands 上一条 ("1") and 下一条 ("2").
 */
public class VoiceControlUpInfo {

    public String type;

    public VoiceControlUpInfo(String type) {
        this.type = type;
    }
}
