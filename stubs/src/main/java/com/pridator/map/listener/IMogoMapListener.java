/**
 * Stand-in for the host map SDK's map callback (the map SDK is not available here); no member is
 * used by the modules.
 */
package com.pridator.map.listener;

public interface IMogoMapListener {
}
