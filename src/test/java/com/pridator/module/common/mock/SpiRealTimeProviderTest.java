/*
 * Checks that SpiRealTimeProvider builds no uplink message before a fix arrives, and afterwards
 * builds one that carries the last fix delivered through HostLocationClient, together with the
 * car's serial and the fields derived from the fix.
 */
package com.pridator.module.common.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pridator.cloud.socket.SocketMsgType;
import com.pridator.host.HostPlatform;
import com.pridator.host.HostSettings;
import com.pridator.host.HostTestBase;
import com.pridator.host.map.HostLocationClient;
import com.pridator.map.location.MogoLocation;
import com.pridator.realtime.api.IRealTimeProvider;
import com.pridator.realtime.entity.SocketReceiveDataProto3;
import com.pridator.realtime.util.MortonCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The platform's real-time link asks for the uplink message: none before a position, then the car's. */
public class SpiRealTimeProviderTest extends HostTestBase {

    @Test
    public void theUplinkCarriesTheLastFix() throws Exception {
        // No module is loaded because the provider is built directly, so only the platform is
        // started, with MCU state 1.
        app = RuntimeEnvironment.getApplication();
        cloud = HostPlatform.start(app, null, 1);
        IRealTimeProvider link = new SpiRealTimeProvider();
        // With no fix yet there is nothing to send, and the provider returns null.
        assertNull(link.getLocationMsg());

        MogoLocation fix = new MogoLocation();
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setSpeed(12.5f);
        fix.setBearing(90);
        // No settle follows, so the message is read right after the delivery, on the test thread.
        HostLocationClient.INSTANCE.deliver(fix);
        SocketReceiveDataProto3.SocketReceiveDataProto message = link.getLocationMsg();

        assertEquals(SocketMsgType.MSG_TYPE_UPLINK_CAR_DATA.getMsgType(), message.getMsgType());
        // The IPC serial is the host serial with "xavier" appended, while the coordinate below
        // carries the plain serial.
        assertEquals(HostSettings.sn + "xavier", message.getIPCSn());
        SocketReceiveDataProto3.LocationInfoProto at = message.getData().getSelf().getLastCoordinate();
        assertEquals(39.9, at.getLat(), 0);
        assertEquals(116.4, at.getLon(), 0);
        assertEquals(90, at.getHeading(), 0);
        // 12.5 is expected as exactly 12, so the speed reaches the message without its fraction.
        assertEquals(12, at.getSpeed(), 0);
        // The code is built from longitude first, then latitude.
        assertEquals(MortonCode.encodeMorton(116.4, 39.9), at.getMortonCode());
        assertEquals(HostSettings.sn, at.getSn());
    }
}
