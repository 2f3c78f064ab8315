/**
 * Stand-in for the host map SDK's map modes (the map SDK is not available here).
 */
package com.pridator.map.uicontroller;

public enum EnumMapUI {
    NorthUP_2D
}
