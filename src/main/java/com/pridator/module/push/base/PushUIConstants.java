/*
 * Holds string constants for the push UI module's name and route paths.
 */
package com.pridator.module.push.base;

public class PushUIConstants {
    public static final String NAME = "PUSH_UI";
    public static final String PATH = "/push/ui";
    /**
     * Resolves to "/push/ui/message".
     */
    public static final String Push_MESSAGE_ACTIVITY_PATH = PATH + "/message";
}
