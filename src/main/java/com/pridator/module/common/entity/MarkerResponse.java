package com.pridator.module.common.entity;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;

/**
 * Response (and socket 401011 payload) carrying the cards around a point. The code and msg fields
 * come from BaseData.
 */
public class MarkerResponse extends BaseData implements Serializable {

    private MarkerCardResult result;

    public MarkerCardResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "MarkerResponse{" +
                "result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
