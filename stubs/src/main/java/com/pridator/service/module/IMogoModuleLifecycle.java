/**
 * Stand-in for the host platform's card lifecycle callback (the platform is not available here);
 * no member is used by the modules.
 */
package com.pridator.service.module;

public interface IMogoModuleLifecycle {
}
