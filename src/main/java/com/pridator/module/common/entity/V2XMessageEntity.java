package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * One V2X message for the scenario manager: its type picks the scene, content is the scene's data
 * and showState asks to show (true) or close (false) it. Travels as a Serializable Intent extra, so
 * content must be Serializable too. Two messages are equal when type, showState and content are
 * equal; scenes use that to drop a repeat of the message they already show.
 */
public class V2XMessageEntity<T> implements Serializable {

    private int type;
    private T content;
    private boolean showState;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public boolean isShowState() {
        return showState;
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        V2XMessageEntity<?> that = (V2XMessageEntity<?>) o;
        return type == that.type && showState == that.showState && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, showState, content);
    }

    @Override
    public String toString() {
        return "V2XMessageEntity{" +
                "type=" + type +
                ", content=" + content +
                ", showState=" + showState +
                '}';
    }
}
