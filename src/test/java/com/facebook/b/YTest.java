/*
 * Runs under Robolectric so that ShadowLog records android.util.Log output, and makes a series of
 * static and instance calls on y. It then compares every message logged under the tag
 * "FacebookSDK.Request" with the expected list, in order.
 */
package com.facebook.b;

import static org.junit.Assert.assertEquals;

import com.facebook.LoggingBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class YTest {
    @Test
    public void logsEnabledBehavioursWithReplacements() {
        y.a("secret", "[hidden]");
        y.c("token123");
        y.a(LoggingBehavior.DEVELOPER_ERRORS, "Request", "secret token123");
        y.a(LoggingBehavior.DEVELOPER_ERRORS, "FacebookSDK.Request", "tagged");
        // No "disabled" message is expected; in the stub r, only DEVELOPER_ERRORS counts as
        // enabled.
        y.a(LoggingBehavior.INCLUDE_ACCESS_TOKENS, "Request", "disabled");
        y logger = new y(LoggingBehavior.DEVELOPER_ERRORS, "Request");
        logger.a("id", 5);
        logger.a();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.Request")) {
            messages.add(item.msg);
        }
        // The lists are compared element by element, so both the order and the exact whitespace of
        // "  id:\t5\n" matter.
        assertEquals(Arrays.asList("[hidden] ACCESS_TOKEN_REMOVED", "tagged", "  id:\t5\n"), messages);
    }
}
