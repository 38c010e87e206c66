/*
 * Checks under Robolectric that the app runs as GameApplication and that WebView's CookieManager
 * accepts cookies once the app has started.
 */
package com.galrarix.hatsukoi;

import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    @Test
    public void startsAsGameApplicationAcceptingCookies() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(CookieManager.getInstance().acceptCookie());
    }
}
