package com.facebook;

/**
 * Stand-in for the analytics SDK's logging behaviours: the ones that com.facebook.b.y names.
 */
public enum LoggingBehavior {
    /**
     * The SDK's enum has more behaviours than these two.
     */
    DEVELOPER_ERRORS,
    INCLUDE_ACCESS_TOKENS
}
