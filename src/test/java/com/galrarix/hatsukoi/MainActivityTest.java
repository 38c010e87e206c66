/*
 * Starts MainActivity under Robolectric and checks the page URL and that JavaScript is on. It then
 * fetches the android interface object from the WebView, calls changeMenuBar from another thread
 * for each mode, and checks the menu bar's visibility after the main looper has run.
 */
package com.galrarix.hatsukoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void loadsGamePageWhoseScriptSwitchesMenuBar() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(GameApplication.serverUrl() + "/game", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        GameWebInterface android = (GameWebInterface) shadowOf(webView).getJavascriptInterface("android");
        View menuBar = activity.findViewById(R.id.menu_bar);
        // "none" runs first, so the "top" round checks that a hidden bar comes back.
        for (String mode : new String[]{"none", "top"}) {
            // The call runs off the main thread, as calls from page script do, so runOnUiThread
            // posts the change instead of running it at once.
            Thread script = new Thread(() -> android.changeMenuBar(mode));
            script.start();
            // join makes sure the change has been posted before the looper is idled.
            script.join();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(mode.equals("none") ? View.GONE : View.VISIBLE, menuBar.getVisibility());
        }
    }
}
