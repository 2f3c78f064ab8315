package com.pridator.module.tanlu.model.event;

/**
 * EventBus event asking the list to move: "1" to the previous report, "2" to the next.
 */
public class ControlClickUpInfo {

    public String type;

    public ControlClickUpInfo(String type) {
        this.type = type;
    }
}
