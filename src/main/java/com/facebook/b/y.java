/*
 * Logs messages under tags prefixed with "FacebookSDK.", but only when com.facebook.r.a reports
 * the given LoggingBehavior enabled. The static a overloads write one message at once. An instance
 * collects text in a StringBuilder through its a(String...) methods, and a() emits it and starts a
 * new buffer. Before printing, each message passes through a shared replacement table, which c
 * fills so that access tokens are masked unless INCLUDE_ACCESS_TOKENS logging is on.
 */
package com.facebook.b;

import android.util.Log;

import com.facebook.LoggingBehavior;

import java.util.HashMap;
import java.util.Map;

public class y {
    /**
     * Shared by all instances, and used only inside static synchronized methods.
     */
    private static final HashMap<String, String> stringsToReplace = new HashMap<>();
    private final LoggingBehavior behavior;
    private StringBuilder contents = new StringBuilder();
    private int priority = Log.DEBUG;
    private final String tag;

    public y(LoggingBehavior behavior, String tag) {
        J.a(tag, "tag");
        this.behavior = behavior;
        // The tag is prefixed here, so the static a later leaves it unchanged.
        this.tag = "FacebookSDK." + tag;
    }

    public static void a(LoggingBehavior behavior, int priority, String tag, String message) {
        if (com.facebook.r.a(behavior)) {
            message = replaceStrings(message);
            if (!tag.startsWith("FacebookSDK.")) {
                tag = "FacebookSDK." + tag;
            }
            Log.println(priority, tag, message);
            if (behavior == LoggingBehavior.DEVELOPER_ERRORS) {
                // For developer errors the stack trace of a fresh exception is also printed, which
                // shows where the log call came from.
                new Exception().printStackTrace();
            }
        }
    }

    public static void a(LoggingBehavior behavior, String tag, String message) {
        a(behavior, Log.DEBUG, tag, message);
    }

    public static void a(LoggingBehavior behavior, String tag, String format, Object... args) {
        // Checked before formatting, so a disabled behavior never pays for String.format.
        if (com.facebook.r.a(behavior)) {
            a(behavior, Log.DEBUG, tag, String.format(format, args));
        }
    }

    public static synchronized void a(String original, String replacement) {
        stringsToReplace.put(original, replacement);
    }

    private boolean shouldLog() {
        return com.facebook.r.a(this.behavior);
    }

    public static synchronized void c(String accessToken) {
        if (!com.facebook.r.a(LoggingBehavior.INCLUDE_ACCESS_TOKENS)) {
            // Registers the token for replacement, so later messages that contain it show
            // ACCESS_TOKEN_REMOVED instead.
            a(accessToken, "ACCESS_TOKEN_REMOVED");
        }
    }

    private static synchronized String replaceStrings(String text) {
        // Replacements are applied in HashMap iteration order, which is unspecified; text inserted
        // by one replacement can be matched by a later key.
        for (Map.Entry<String, String> entry : stringsToReplace.entrySet()) {
            text = text.replace(entry.getKey(), entry.getValue());
        }
        return text;
    }

    public void a() {
        // Logs even an empty buffer; the behavior check happens again in the static a that b
        // calls.
        b(this.contents.toString());
        this.contents = new StringBuilder();
    }

    public void a(String text) {
        if (shouldLog()) {
            this.contents.append(text);
        }
    }

    public void a(String key, Object value) {
        // Formats one indented line; for example, key "id" and value 5 give "  id:\t5\n".
        a("  %s:\t%s\n", key, value);
    }

    public void a(String format, Object... args) {
        if (shouldLog()) {
            this.contents.append(String.format(format, args));
        }
    }

    public void b(String message) {
        a(this.behavior, this.priority, this.tag, message);
    }
}
