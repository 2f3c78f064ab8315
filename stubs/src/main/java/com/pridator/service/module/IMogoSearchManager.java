/**
 * Stand-in for the host platform's search manager (the platform is not available here); the
 * modules call none of its members.
 */
package com.pridator.service.module;

public interface IMogoSearchManager {
}
