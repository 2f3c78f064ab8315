/*
 * Builds the uplink car-data message from the latest position held by RealTimeData, and registers
 * it through the SPI @Service annotation as the IRealTimeProvider implementation. getLocationMsg
 * reads latitude, longitude, heading, speed and satellite time. It nests them from a
 * LocationInfoProto into a MyLocationReq, then into a OnePerSecondSendReqProto, and wraps that in
 * a SocketReceiveDataProto stamped with the device serial number.
 */
package com.pridator.module.common.mock;

import com.elegant.spi.annotations.Service;
import com.pridator.cloud.passport.MoGoAiCloudClientConfig;
import com.pridator.cloud.socket.SocketMsgType;
import com.pridator.realtime.api.IRealTimeProvider;
import com.pridator.realtime.entity.SocketReceiveDataProto3;
import com.pridator.realtime.util.MortonCode;

@Service(IRealTimeProvider.class)
public class SpiRealTimeProvider implements IRealTimeProvider {

    @Override
    public SocketReceiveDataProto3.SocketReceiveDataProto getLocationMsg() {
        double lat = RealTimeData.getInstance().getLat();
        double lng = RealTimeData.getInstance().getLon();
        // A latitude or longitude of exactly zero counts as no position yet, so the caller gets
        // null instead of a message.
        if (lat == 0 || lng == 0) {
            return null;
        }

        double heading = RealTimeData.getInstance().getHeading();
        int speed = RealTimeData.getInstance().getSpeed();
        long satelliteTime = RealTimeData.getInstance().getSatelliteTime();
        // The code is encoded with longitude first, then latitude. Both the location and the
        // request carry this same value.
        long mortonCode = MortonCode.encodeMorton(lng, lat);
        //up-link
        SocketReceiveDataProto3.LocationInfoProto locationInfoProto =
                SocketReceiveDataProto3.LocationInfoProto.newBuilder()
                        .setLat(lat).setLon(lng)
                        .setHeading(heading)
                        .setSystemTime(System.currentTimeMillis())
                        .setSatelliteTime(satelliteTime)
                        .setAlt(0)
                        .setDataAccuracy(1)
                        .setSpeed(speed).setMortonCode(mortonCode)
                        .setSn(MoGoAiCloudClientConfig.getInstance().getSn())
                        .build();

        SocketReceiveDataProto3.MyLocationReq myLocationReq =
                SocketReceiveDataProto3.MyLocationReq.newBuilder()
                        .setLastCoordinate(locationInfoProto)
                        .setDataAccuracy(1)
                        .setMortonCode(mortonCode)
                        .setFromType(0)
                        .setSn(MoGoAiCloudClientConfig.getInstance().getSn())
                        .build();

        SocketReceiveDataProto3.OnePerSecondSendReqProto onePerSecondSendReqProto =
                SocketReceiveDataProto3.OnePerSecondSendReqProto.newBuilder()
                        .setSelf(myLocationReq)
                        .build();

        // The sequence number is the current time in milliseconds, so two calls within the same
        // millisecond share a seq. The IPC serial is the serial number with a fixed suffix added.
        return SocketReceiveDataProto3.SocketReceiveDataProto.newBuilder()
                .setIPCSn(MoGoAiCloudClientConfig.getInstance().getSn() + "xavier")
                .setSn(MoGoAiCloudClientConfig.getInstance().getSn())
                .setData(onePerSecondSendReqProto)
                .setMsgType(SocketMsgType.MSG_TYPE_UPLINK_CAR_DATA.getMsgType())
                .setSeq(System.currentTimeMillis())
                .build();
    }
}
