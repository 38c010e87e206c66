package com.facebook.b;

import android.util.Log;

import com.facebook.LoggingBehavior;

import java.util.HashMap;
import java.util.Map;

/**
 * Instance methods collect text in a buffer and log it in one message; the static methods log each
 * call at once.
 */
public class y {
    /**
     * Shared by all instances. Every key found in a message is replaced by its value before
     * logging.
     */
    private static final HashMap<String, String> a = new HashMap<>();
    private final LoggingBehavior b;
    private StringBuilder d = new StringBuilder();
    private int e = Log.DEBUG;
    private final String c;

    public y(LoggingBehavior behavior, String tag) {
        J.a(tag, "tag");
        this.b = behavior;
        // Tag "Request" becomes "FacebookSDK.Request".
        this.c = "FacebookSDK." + tag;
    }

    public static void a(LoggingBehavior behavior, int priority, String tag, String message) {
        if (com.facebook.r.a(behavior)) {
            message = d(message);
            // Adds the prefix only once, so a tag that already has it is not doubled.
            if (!tag.startsWith("FacebookSDK.")) {
                tag = "FacebookSDK." + tag;
            }
            // Replacements are applied before printing, so a registered value never reaches the
            // log as given.
            Log.println(priority, tag, message);
            if (behavior == LoggingBehavior.DEVELOPER_ERRORS) {
                // Prints the caller's stack trace with the message.
                new Exception().printStackTrace();
            }
        }
    }

    public static void a(LoggingBehavior behavior, String tag, String message) {
        a(behavior, Log.DEBUG, tag, message);
    }

    public static void a(LoggingBehavior behavior, String tag, String format, Object... args) {
        // Checked before formatting, so disabled behaviours skip String.format.
        if (com.facebook.r.a(behavior)) {
            a(behavior, Log.DEBUG, tag, String.format(format, args));
        }
    }

    public static synchronized void a(String original, String replacement) {
        a.put(original, replacement);
    }

    private boolean b() {
        return com.facebook.r.a(this.b);
    }

    /**
     * Registers the token for replacement unless com.facebook.r.a allows INCLUDE_ACCESS_TOKENS.
     */
    public static synchronized void c(String accessToken) {
        if (!com.facebook.r.a(LoggingBehavior.INCLUDE_ACCESS_TOKENS)) {
            a(accessToken, "ACCESS_TOKEN_REMOVED");
        }
    }

    private static synchronized String d(String text) {
        // HashMap order is unspecified. If one value contains another key, the result depends on
        // that order.
        for (Map.Entry<String, String> entry : a.entrySet()) {
            text = text.replace(entry.getKey(), entry.getValue());
        }
        return text;
    }

    /**
     * Logs and clears the buffer even when it is empty.
     */
    public void a() {
        b(this.d.toString());
        this.d = new StringBuilder();
    }

    public void a(String text) {
        if (b()) {
            this.d.append(text);
        }
    }

    public void a(String key, Object value) {
        // Key "id" and value 5 give "  id:\t5\n".
        a("  %s:\t%s\n", key, value);
    }

    public void a(String format, Object... args) {
        if (b()) {
            this.d.append(String.format(format, args));
        }
    }

    public void b(String message) {
        a(this.b, this.e, this.c, message);
    }
}
