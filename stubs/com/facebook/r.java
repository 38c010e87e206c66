package com.facebook;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the analytics SDK's settings: which logging behaviours are on.
 */
public final class r {
    private static final Set<LoggingBehavior> enabled = EnumSet.of(LoggingBehavior.DEVELOPER_ERRORS);

    public static boolean a(LoggingBehavior behavior) {
        return enabled.contains(behavior);
    }
}
