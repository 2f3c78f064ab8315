/**
 * Stand-in for the host platform's cloud answer root (the platform is not available here): code 0
 * is success, any other code an error described by msg.
 */
package com.pridator.commons.data;

public class BaseData {

    public int code;
    public String msg;

    @Override
    public String toString() {
        return "BaseData{code=" + code + ", msg='" + msg + "'}";
    }
}
