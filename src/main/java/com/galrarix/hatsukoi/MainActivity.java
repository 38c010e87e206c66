/*
 * Loads the server's /game page into a WebView with JavaScript on and exposes a GameWebInterface
 * to the page's script under the name android. The menu bar over the page is hidden or shown
 * through setOverlayMode, which MainActivityTest drives from script-like calls.
 */
package com.galrarix.hatsukoi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the game page, with the menu bar over its top.
 */
public class MainActivity extends Activity {
    private View menuBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // menuBar is looked up before the page loads, since setOverlayMode reads it on any later
        // call from the page.
        this.menuBar = findViewById(R.id.menu_bar);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new GameWebInterface(this), "android");
        webView.loadUrl(GameApplication.serverUrl() + "/game");
    }

    /**
     * Called on a WebView thread, so the bar changes on the UI thread. Mode "none" hides it.
     */
    void setOverlayMode(String mode) {
        // Every mode other than "none", such as "top", shows the bar. A null mode would throw
        // inside the posted runnable, on the UI thread.
        runOnUiThread(() -> this.menuBar.setVisibility(mode.equals("none") ? View.GONE : View.VISIBLE));
    }
}
