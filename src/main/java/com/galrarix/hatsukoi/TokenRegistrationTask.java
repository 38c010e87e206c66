/*
 * Posts a push token to the server's /push endpoint as the form field token, sending the user
 * agent it was given. The outcome only goes to the debug log, and doInBackground returns only
 * after the response has been handled.
 */
package com.galrarix.hatsukoi;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Sends the push token to the game server. The request blocks, since the service's thread ends
 * right after.
 */
class TokenRegistrationTask extends AsyncTask<Void, Void, Void> {
    final String userAgent;
    final String token;

    TokenRegistrationTask(Context context, String userAgent, String token) {
        this.userAgent = userAgent;
        this.token = token;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A new client is made on each run. SyncHttpClient performs the request on the calling
        // background thread and calls the handler before post returns.
        SyncHttpClient client = new SyncHttpClient();
        // PushTest expects the user agent of a default WebView here.
        client.setUserAgent(this.userAgent);
        client.post(GameApplication.serverUrl() + "/push", new RequestParams("token", this.token), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("TokenRegistration", "registered " + statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // With no response at all, loopj reports status 0 and passes the cause in
                // throwable.
                Log.d("TokenRegistration", "failed " + statusCode, throwable);
            }
        });
        // No result is produced, so onPostExecute has nothing to act on.
        return null;
    }
}
