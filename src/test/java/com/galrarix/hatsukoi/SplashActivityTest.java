/*
 * Each test queues answers on a MockWebServer that the server.url property points to, launches
 * SplashActivity and waits with Launcher.await. It then checks the requests sent, the stored
 * preferences and the outcome. That outcome is either MainActivity started with the splash
 * finishing, or a showing dialog with a given title and message and the retry button. The cases
 * are new, returning, unknown or disabled players, maintenance answers, and failures followed by a
 * retry.
 */
package com.galrarix.hatsukoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.net.SocketTimeoutException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String FAILED = "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください";
    @Rule
    public final MockWebServer server = new MockWebServer();
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        // Each test gets a new server port, so the address is set again before any launch.
        System.setProperty("server.url", "http://127.0.0.1:" + this.server.getPort());
        this.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void answer(String status, String body) {
        // setStatus takes a whole status line, so reasons such as "maintenance" reach the client
        // as written. Responses are served in the order they were queued.
        this.server.enqueue(new MockResponse().setStatus("HTTP/1.1 " + status).setBody(body));
    }

    private Activity launch() throws InterruptedException {
        // A dialog left from an earlier launch is dismissed, or await would stop at once on it.
        if (Launcher.dialogShows()) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Launcher.await(splash);
        return splash;
    }

    private static void assertGameStarted(Activity splash) {
        // getNextStartedActivity gives null when nothing was started, which makes this line fail.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static AlertDialog assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
        assertEquals("再試行", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        return dialog;
    }

    @Test
    public void newPlayerRegistersAndStartsGame() throws Exception {
        // Empty preferences mean registration. "facebook" in ad_platforms gives FacebookTracker
        // the id p1, while "other" has no tracker.
        answer("200 OK", "{\"platform_id\": \"p1\", \"ad_platforms\": [\"facebook\", \"other\"], \"first_access\": true}");
        assertGameStarted(launch());
        // The default "" has length 0, so length 32 proves that a key was stored.
        String uuid = this.preferences.getString("uuid", "");
        assertEquals(32, uuid.length());
        assertEquals("uuid=" + uuid, this.server.takeRequest().getBody().readUtf8());
        assertEquals("p1", this.preferences.getString("platform_id", null));
        // The first FacebookTracker message must carry progress 0 and the new id p1.
        assertEquals("progress 0 of p1", ShadowLog.getLogsForTag("FacebookTracker").get(0).msg);
    }

    @Test
    public void returningPlayerIsLookedUp() throws Exception {
        this.preferences.edit().putString("platform_id", "p9").commit();
        answer("200 OK", "{\"ad_platforms\": []}");
        assertGameStarted(launch());
        // The request line shows a GET for the stored id, with no registration.
        assertEquals("GET /users/p9 HTTP/1.1", this.server.takeRequest().getRequestLine());
    }

    @Test
    public void unknownOrDisabledPlayerRegistersAnew() throws Exception {
        for (String status : new String[]{"user_not_found", "user_is_disabled"}) {
            // Reset every round: the stored id "p9" and an old uuid that must be replaced.
            this.preferences.edit().putString("platform_id", "p9").putString("uuid", "old").commit();
            // Queued in order: the 404 answers the lookup, and the 200 answers the registration
            // that follows.
            answer("404 Not Found", "{\"status\": \"" + status + "\"}");
            answer("200 OK", "{\"platform_id\": \"p2\", \"ad_platforms\": []}");
            assertGameStarted(launch());
            // The first request, the lookup, is skipped.
            this.server.takeRequest();
            RecordedRequest request = this.server.takeRequest();
            String uuid = this.preferences.getString("uuid", "");
            assertEquals(32, uuid.length());
            // The new 32-character key, not "old", goes to /register.
            assertEquals("/register uuid=" + uuid, request.getPath() + " " + request.getBody().readUtf8());
        }
    }

    @Test
    public void maintenanceShowsServersTextOrFallback() throws Exception {
        answer("503 maintenance", "{\"title\": \"T\", \"message\": \"M\"}");
        launch();
        assertDialog("T", "M");
        // The second round stores a platform id, so the lookup, not the registration, meets the
        // maintenance answer. Its empty body brings the fallback texts.
        this.preferences.edit().putString("platform_id", "p9").commit();
        answer("503 maintenance", "{}");
        launch();
        assertDialog("メンテナンス", "メンテナンス中です");
    }

    @Test
    public void failedRequestShowsErrorAndRetries() throws Exception {
        // A 500 with a body that is not JSON shows the connection failure dialog.
        answer("500 Error", "not json");
        launch();
        assertDialog("接続失敗", FAILED);
        // A 200 whose body has none of the fields also ends in the failure dialog.
        answer("200 OK", "{}");
        SplashActivity splash = (SplashActivity) launch();
        assertDialog("接続失敗", FAILED).dismiss();
        // Calling the handler directly with a timeout and no body shows the dialog again; the cast
        // selects the JSONObject overload.
        new LoginResponseHandler(splash, splash).onFailure(0, null, new SocketTimeoutException(), (JSONObject) null);
        shadowOf(Looper.getMainLooper()).idle();
        assertDialog("接続失敗", FAILED);
        // Port 1 refuses the connection. The address is restored right after, so the retry reaches
        // the mock server.
        System.setProperty("server.url", "http://127.0.0.1:1");
        splash = (SplashActivity) launch();
        System.setProperty("server.url", "http://127.0.0.1:" + this.server.getPort());
        answer("200 OK", "{\"platform_id\": \"p3\", \"ad_platforms\": []}");
        // The retry click leads back to login; with no platform_id stored, it registers and gets
        // the queued p3 answer.
        assertDialog("接続失敗", FAILED).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the click, and await then waits for the reply that starts the game.
        shadowOf(Looper.getMainLooper()).idle();
        Launcher.await(splash);
        assertGameStarted(splash);
    }
}
