/**
 * Stand-in for the host platform's socket message types (the platform is not available here):
 * only the uplink of the car's own data, with a number of this stand-in's choosing.
 */
package com.pridator.cloud.socket;

public enum SocketMsgType {
    MSG_TYPE_UPLINK_CAR_DATA(401001);

    private final int msgType;

    SocketMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
