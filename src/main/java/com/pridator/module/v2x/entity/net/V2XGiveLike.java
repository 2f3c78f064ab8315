package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;

/**
 * Socket 401009 payload: someone liked this car's shared video; result is the text to speak and
 * show. The code and msg fields come from BaseData.
 */
public class V2XGiveLike extends BaseData implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "V2XGiveLike{" +
                "result='" + result + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
