/**
 * Stand-in for the host platform's shared status (the platform is not available here).
 */
package com.pridator.service.statusmanager;

public interface IMogoStatusManager {

    void registerStatusChangedListener(String tag, StatusDescriptor descriptor, IMogoStatusChangedListener listener);

    boolean isSeekHelping();

    void setSeekHelping(String tag, boolean seekHelping);

    boolean isMainPageLaunched();

    boolean isMainPageOnResume();

    void setUserInteractionStatus(String tag, boolean interacting, boolean zoom);

    void setV2XUIShow(String tag, boolean show);
}
