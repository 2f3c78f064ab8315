/**
 * Stand-in for the host platform's page actions (the platform is not available here).
 */
package com.pridator.service.module;

public enum MogoAction {
    Prev, Next
}
