package com.pridator.map.uicontroller;

/**
 * Stand-in for the host map SDK's map modes (the map SDK is not available here).
 */
public enum EnumMapUI {
    NorthUP_2D
}
