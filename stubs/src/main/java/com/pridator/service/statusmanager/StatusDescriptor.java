/**
 * Stand-in for the host platform's status names (the platform is not available here).
 */
package com.pridator.service.statusmanager;

public enum StatusDescriptor {
    ACC_STATUS, SEEK_HELPING
}
