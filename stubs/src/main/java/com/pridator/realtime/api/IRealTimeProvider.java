/**
 * Stand-in for the host platform's real-time link SPI (the platform is not available here): the
 * link asks the provider once a second for the car's uplink message; null sends nothing.
 */
package com.pridator.realtime.api;

import com.pridator.realtime.entity.SocketReceiveDataProto3;

public interface IRealTimeProvider {

    SocketReceiveDataProto3.SocketReceiveDataProto getLocationMsg();
}
