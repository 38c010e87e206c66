/*
 * Starts at onCreate with login: a stored platform_id leads to GET /users/<id>, otherwise
 * registerWithDevice creates a new key and POSTs it to /register. Both requests share one
 * AsyncHttpClient and hand this activity to a response handler. Per SplashActivityTest, the
 * outcome is either initTrackers and startGame, which opens MainActivity and finishes this screen,
 * or a MessageDialogFragment whose retry button starts login again.
 */
package com.galrarix.hatsukoi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;

/**
 * Logs the player in on the game server, then starts the game.
 */
public class SplashActivity extends Activity {
    /**
     * One client serves every request of this screen; loopj delivers its callbacks on the main
     * looper, where the response handlers then run.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        login();
    }

    /**
     * Looks the stored player up, or registers this device when no player is stored.
     */
    private void login() {
        // Nothing in this class writes "platform_id"; per SplashActivityTest it is stored after a
        // successful login response.
        String platformId = PreferenceManager.getDefaultSharedPreferences(this).getString("platform_id", null);
        if (platformId != null) {
            this.client.get(GameApplication.serverUrl() + "/users/" + platformId, new UserResponseHandler(this, platformId));
        } else {
            // login always passes an empty uuid, so a key stored earlier under "uuid" is not
            // reused and a fresh one replaces it.
            registerWithDevice("");
        }
    }

    /**
     * An empty uuid stands for a new device key, which is kept under "uuid".
     */
    void registerWithDevice(String uuid) {
        // Only the empty string asks for a new key; a null uuid would throw here.
        if (uuid.isEmpty()) {
            // The key is 32 letters and digits; SplashActivityTest checks this length and that the
            // POST body is exactly "uuid=" followed by the key.
            uuid = RandomStrings.randomAlphanumeric(32);
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putString("uuid", uuid);
            // commit writes synchronously, so the new key is saved before the request goes out,
            // even if the request then fails.
            edit.commit();
        }
        this.client.post(GameApplication.serverUrl() + "/register", new RequestParams("uuid", uuid), new LoginResponseHandler(this, this));
    }

    /**
     * A retry starts over from login, so a platform_id stored in the meantime is looked up instead
     * of registering again.
     */
    void onPositiveClick() {
        login();
    }

    /**
     * Every entry is checked; an empty array changes nothing, and a repeated "facebook" just sets
     * the same id again.
     */
    void initTrackers(String platformId, JSONArray adPlatforms) {
        for (int index = 0; index < adPlatforms.length(); index++) {
            // Names without a tracker in this app are skipped.
            if (adPlatforms.optString(index).equals("facebook")) {
                FacebookTracker.getInstance().setPlatformId(platformId);
            }
        }
    }

    void startGame() {
        // finish() closes the splash so that Back from the game does not return to it; the tests
        // check isFinishing after the start.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * A message with one retry button; it can't be cancelled.
     */
    public static class MessageDialogFragment extends DialogFragment {
        public static MessageDialogFragment newInstance(String title, String message) {
            MessageDialogFragment fragment = new MessageDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("title", title);
            arguments.putString("message", message);
            fragment.setArguments(arguments);
            fragment.setCancelable(false);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Title and message come from the arguments bundle, which the fragment keeps when it
            // is recreated, so a rebuilt dialog shows the same text.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString("title"))
                    .setMessage(getArguments().getString("message"))
                    .setPositiveButton("再試行", new RetryClickListener(this))
                    .create();
        }
    }
}
