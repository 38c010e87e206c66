/*
 * Holds one shared tracker whose platform id is set during login, from the ad platform list. It
 * writes each progress event to the debug log under the tag FacebookTracker, together with that
 * id.
 */
package com.galrarix.hatsukoi;

import android.content.Context;
import android.util.Log;

/**
 * Reports the player's progress to the ad SDK. The ad service is not part of this build: a plain
 * stand-in logs each event with the platform id instead of sending it.
 */
public class FacebookTracker {
    private static final FacebookTracker instance = new FacebookTracker();
    private String platformId;

    public static FacebookTracker getInstance() {
        return instance;
    }

    void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void logProgressEvent(Context context, int progress) {
        // Until setPlatformId has run, platformId is null and the message ends in "of null".
        Log.d("FacebookTracker", "progress " + progress + " of " + this.platformId);
    }
}
