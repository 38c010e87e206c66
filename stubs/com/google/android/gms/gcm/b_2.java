package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Play services' GCM client: tells a pushed intent's message type.
 */
public class b_2 {
    private static final b_2 instance = new b_2();

    public static b_2 a(Context context) {
        return instance;
    }

    /**
     * The intent's "message_type" extra, or "gcm" when it has none.
     */
    public String a(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : "gcm";
    }
}
