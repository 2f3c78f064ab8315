package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;

/**
 * Response to the own car's vehicle type query. vehicleType 4 means the car is seeking help, 0
 * that it is not. The code and msg fields come from BaseData.
 */
public class V2XSeekHelpRes extends BaseData implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "V2XSeekHelpRes{" +
                "result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class ResultBean implements Serializable {

        private int vehicleType;

        public int getVehicleType() {
            return vehicleType;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "vehicleType=" + vehicleType +
                    '}';
        }
    }
}
