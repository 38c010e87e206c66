package com.facebook.b;

/**
 * Stand-in for the analytics SDK's argument checks.
 */
public final class J {
    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
