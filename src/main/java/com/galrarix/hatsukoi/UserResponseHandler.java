/*
 * Callbacks for the user lookup that SplashActivity makes for userId. On success it starts
 * trackers with that id and the ad_platforms array, then starts the game. When a JSON failure has
 * the status user_not_found or user_is_disabled, it switches to device registration with an empty
 * argument. A maintenance failure shows the server's title and message, and other failures show a
 * fixed connection-failure dialog.
 */
package com.galrarix.hatsukoi;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserResponseHandler extends JsonHttpResponseHandler {
    final SplashActivity activity;
    final String userId;

    UserResponseHandler(SplashActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.d("Test", responseString);
        SplashActivity.MessageDialogFragment.newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").show(this.activity.getFragmentManager(), "dialog");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.d("Test", "failure" + statusCode);
        // Checked first, so the later optString calls never see null; a missing body is treated as
        // a network failure.
        if (response == null) {
            SplashActivity.MessageDialogFragment.newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").show(this.activity.getFragmentManager(), "dialog");
        } else if (throwable.getMessage().equals("maintenance")) {
            Log.d("Test", "maintentance");
            SplashActivity.MessageDialogFragment.newInstance(response.optString("title", "メンテナンス"), response.optString("message", "メンテナンス中です")).show(this.activity.getFragmentManager(), "dialog");
        } else if (response.optString("status", "").equals("user_not_found")) {
            // Both statuses lead to the same registration path; for example, a body
            // {"status":"user_is_disabled"} with a non-maintenance failure message ends up here.
            this.activity.registerWithDevice("");
        } else if (response.optString("status", "").equals("user_is_disabled")) {
            this.activity.registerWithDevice("");
        } else {
            SplashActivity.MessageDialogFragment.newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").show(this.activity.getFragmentManager(), "dialog");
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("Test", "success");
        JSONArray adPlatforms;
        try {
            adPlatforms = response.getJSONArray("ad_platforms");
        } catch (JSONException e) {
            SplashActivity.MessageDialogFragment.newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").show(this.activity.getFragmentManager(), "dialog");
            return;
        }
        // Unlike the login handler, this uses the existing userId as the tracker id instead of a
        // platform_id from the response.
        this.activity.initTrackers(this.userId, adPlatforms);
        this.activity.startGame();
    }
}
