/*
 * Application subclass that records its start time and turns on cookie acceptance for the WebView
 * cookie store at process start. It also holds a flag that setFlag can only switch on.
 */
package com.galrarix.hatsukoi;

import android.app.Application;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class GameApplication extends Application {
    protected Boolean flag = false;
    protected long startTime;

    public Boolean getFlag() {
        return this.flag;
    }

    // Always sets the flag, whatever the argument.
    public void setFlag(Boolean bool) {
        this.flag = true;
    }

    /**
     * The game server's address: the system property server.url, read at each request.
     */
    static String serverUrl() {
        return System.getProperty("server.url", "https://gameserver.example");
    }

    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getStartTime returns 0 until this assignment runs.
        this.startTime = System.currentTimeMillis();
        // CookieSyncManager.getInstance fails unless createInstance has run first, so the manager
        // is created here once per process.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().setAcceptCookie(true);
        Log.d("Domain", "gameserver.example");
    }
}
