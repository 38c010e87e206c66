package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for Google Play services' instance id: the registration token is made here and kept,
 * so one install gets the same token each time.
 */
public class InstanceID {
    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * Ignores its arguments, which Play services sends to its server to obtain a token.
     */
    public synchronized String getToken(String sender, String scope, Bundle extras) {
        String token = this.preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            this.preferences.edit().putString("token", token).commit();
        }
        return token;
    }
}
