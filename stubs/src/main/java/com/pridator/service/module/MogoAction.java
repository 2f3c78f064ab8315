package com.pridator.service.module;

/**
 * Stand-in for the host platform's page actions (the platform is not available here).
 */
public enum MogoAction {
    Prev, Next
}
