/**
 * Stand-in for the host platform's status callback (the platform is not available here).
 */
package com.pridator.service.statusmanager;

public interface IMogoStatusChangedListener {

    void onStatusChanged(StatusDescriptor descriptor, boolean status);
}
