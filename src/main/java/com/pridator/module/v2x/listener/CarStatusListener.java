package com.pridator.module.v2x.listener;

import com.pridator.map.location.MogoLocation;

/**
 * @describe: 车辆状态监听
 */
public interface CarStatusListener {

    /**
     * 车辆行驶-->停靠
     * @param mogoLocation
     */
    void onCarDriving2Stop(MogoLocation mogoLocation);

    /**
     * 车辆停靠-->行驶
     * @param mogoLocation
     */
    void onCarStop2Driving(MogoLocation mogoLocation);

}
