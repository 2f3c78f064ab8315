package com.pridator.service.entrance;

/**
 * Stand-in for the host platform's entrance button slots (the platform is not available here).
 */
public enum ButtonIndex {
    BUTTON1, BUTTON2
}
