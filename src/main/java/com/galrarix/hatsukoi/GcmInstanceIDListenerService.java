/*
 * On an instance ID token refresh, starts GcmRegistrationIntentService to fetch and register a new
 * token, and passes the WebView's default user-agent string as the userAgent extra.
 */
package com.galrarix.hatsukoi;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class GcmInstanceIDListenerService extends com.google.android.gms.iid.InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Log.d("MyInstanceIDLS", "lister called");
        // The WebView is used only to read its user-agent; the registration service skips
        // registration when that extra is missing.
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        Intent intent = new Intent(this, GcmRegistrationIntentService.class);
        intent.putExtra("userAgent", settings.getUserAgentString());
        startService(intent);
    }
}
