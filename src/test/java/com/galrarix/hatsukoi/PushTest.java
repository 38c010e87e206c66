/*
 * Covers the push paths under Robolectric. Incoming RECEIVE intents are handed straight to
 * GcmIntentService, and the result is read as notification 1, whose texts come from the ticker,
 * title and message extras and whose tap opens MainActivity. Error and deleted message types post
 * nothing, while a plain gcm message without extras gets fixed texts. A token refresh is followed
 * from GcmInstanceIDListenerService to GcmRegistrationIntentService and checked as the POST that a
 * MockWebServer receives.
 */
package com.galrarix.hatsukoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * A shadow of the app's NotificationManager, made afresh with each test instance, so
     * notifications don't carry over between tests.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE));

    private Notification push(Intent intent) {
        // The action is set to the GCM receive action. create plus handleIntent runs the service's
        // onHandleIntent synchronously on this thread.
        Robolectric.buildIntentService(GcmIntentService.class, intent.setAction("com.google.android.c2dm.intent.RECEIVE")).create().handleIntent();
        // Notification id 1, or null when nothing has been posted under it.
        return this.notifications.getNotification(1);
    }

    private static void assertTexts(Notification notification, String ticker, String title, String message) {
        assertEquals(ticker, notification.tickerText.toString());
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(message, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pushedMessageIsNotifiedAndOpensGame() {
        Notification notification = push(new Intent().putExtra("ticker", "Tk").putExtra("title", "Ti").putExtra("message", "Me"));
        assertTexts(notification, "Tk", "Ti", "Me");
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content intent's saved intent must target MainActivity, so that a tap opens the
        // game.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageTypeChoosesWhatIsNotified() {
        // The nulls are checked first: once notification 1 is posted it stays, so later checks in
        // this test would see it.
        assertNull(push(new Intent().putExtra("message_type", "send_error")));
        assertNull(push(new Intent().putExtra("message_type", "deleted_messages")));
        // A "gcm" message with no extras is shown with these fixed texts.
        assertTexts(push(new Intent().putExtra("message_type", "gcm")), "初恋シグナルからのお知らせ", "初恋シグナル", "毎日ログインしよう");
    }

    @Test
    public void tokenRefreshRegistersTokenWithUserAgent() throws Exception {
        this.server.enqueue(new MockResponse());
        // System properties are JVM-wide, so the mock server's address is set right before the
        // services run.
        System.setProperty("server.url", "http://127.0.0.1:" + this.server.getPort());
        // startCommand reaches onTokenRefresh through the stub InstanceIDListenerService; the next
        // lines expect that to start GcmRegistrationIntentService.
        Robolectric.buildService(GcmInstanceIDListenerService.class).create().startCommand(0, 1);
        Intent registration = shadowOf(this.context).getNextStartedService();
        assertEquals(GcmRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, registration).create().handleIntent();
        // This waits up to 10 s; a null on timeout makes the next line fail.
        RecordedRequest request = this.server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/push", request.getPath());
        // The request must carry a default WebView's user agent.
        assertEquals(new WebView(this.context).getSettings().getUserAgentString(), request.getHeader("User-Agent"));
        // The stub InstanceID keeps its token in preferences, so asking again yields the token
        // that the service sent.
        assertEquals("token=" + com.google.android.gms.iid.InstanceID.getInstance(this.context).getToken("YOUR_GCM_SENDER_ID", "GCM", null), request.getBody().readUtf8());
    }
}
