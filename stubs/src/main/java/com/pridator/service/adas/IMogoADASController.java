/**
 * Stand-in for the host platform's driver-assistance controller (the platform is not available
 * here); the modules call none of its members.
 */
package com.pridator.service.adas;

public interface IMogoADASController {
}
