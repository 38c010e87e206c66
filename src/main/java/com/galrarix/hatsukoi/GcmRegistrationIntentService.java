/*
 * Obtains a GCM registration token from InstanceID on the service's worker thread and hands it,
 * with the caller's userAgent extra, to a TokenRegistrationTask. When the userAgent extra is
 * absent, nothing is registered. A failure to get the token is logged and swallowed, so the
 * service simply ends.
 */
package com.galrarix.hatsukoi;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

public class GcmRegistrationIntentService extends IntentService {
    public GcmRegistrationIntentService() {
        super("GcmRegIntentService");
        Log.d("GcmRegIntentService", "init registration");
    }

    private void registerFromIntent(String token, Intent intent) {
        String userAgent = intent.getStringExtra("userAgent");
        if (userAgent != null) {
            registerToken(token, userAgent);
        }
    }

    private void registerToken(String token, String userAgent) {
        // The task gets its data from the constructor, so execute receives only null arguments.
        new TokenRegistrationTask(this, userAgent, token).execute(null, null, null);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(this);
        Log.d("GcmRegIntentService", "start registration");
        try {
            // Serializes token retrieval across threads that lock the same interned string.
            synchronized ("GcmRegIntentService") {
                String token = com.google.android.gms.iid.InstanceID.getInstance(this).getToken("YOUR_GCM_SENDER_ID", "GCM", null);
                Log.i("GcmRegIntentService", "GCM Registration Token received");
                registerFromIntent(token, intent);
            }
        } catch (Exception e) {
            Log.d("GcmRegIntentService", "Failed to complete token refresh", e);
        }
    }
}
