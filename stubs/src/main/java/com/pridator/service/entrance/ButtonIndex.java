/**
 * Stand-in for the host platform's entrance button slots (the platform is not available here).
 */
package com.pridator.service.entrance;

public enum ButtonIndex {
    BUTTON1, BUTTON2
}
