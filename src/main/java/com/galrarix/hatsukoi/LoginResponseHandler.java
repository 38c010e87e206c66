/*
 * Callbacks for the login request made from SplashActivity. On success it stores platform_id in
 * the default shared preferences and starts trackers with it and the ad_platforms array. When
 * first_access is true it then logs a Facebook progress event, and it finally starts the game.
 * Failures show an error dialog: maintenance replies use the server's title and message, and other
 * failures use fixed connection-failure text.
 */
package com.galrarix.hatsukoi;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends JsonHttpResponseHandler {
    /**
     * Both fields hold a SplashActivity. activity supplies the fragment manager and the tracker
     * and game calls; context is passed only to FacebookTracker.
     */
    final SplashActivity activity;
    final SplashActivity context;

    LoginResponseHandler(SplashActivity activity, SplashActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.d("Test", responseString);
        SplashActivity.MessageDialogFragment.newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").show(this.activity.getFragmentManager(), "dialog");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Log.d("Test", "failure" + statusCode);
        String title;
        String message;
        // The failure message the library reports is compared with "maintenance"; the response
        // body then supplies the title and message, each with a default.
        if ("maintenance".equals(throwable.getMessage())) {
            Log.d("Test", "maintentance");
            title = response.optString("title", "メンテナンス");
            message = response.optString("message", "メンテナンス中です");
        } else {
            title = "接続失敗";
            message = "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください";
        }
        SplashActivity.MessageDialogFragment.newInstance(title, message).show(this.activity.getFragmentManager(), "dialog");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String platformId;
        JSONArray adPlatforms;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
        Log.d("Test", "success");
        try {
            platformId = response.getString("platform_id");
            edit.putString("platform_id", platformId);
            // commit writes synchronously, so platform_id stays saved even if ad_platforms turns
            // out to be missing.
            edit.commit();
            adPlatforms = response.getJSONArray("ad_platforms");
        } catch (JSONException e) {
            // A missing platform_id or ad_platforms ends the handler here, and the game is not
            // started.
            SplashActivity.MessageDialogFragment.newInstance("接続失敗", "ネットワークへの接続に失敗しました。\n電波の届く場所でもう一度お試しください").show(this.activity.getFragmentManager(), "dialog");
            return;
        }
        // Trackers are set up before the first-access event is logged and before the game starts.
        this.activity.initTrackers(platformId, adPlatforms);
        if (response.optBoolean("first_access", false)) {
            Log.d("Test", "first access");
            FacebookTracker.getInstance().logProgressEvent(this.context, 0);
        }
        this.activity.startGame();
    }
}
