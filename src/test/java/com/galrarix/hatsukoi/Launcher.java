/*
 * Builds SplashActivity through its full lifecycle and waits with await until login ends. It then
 * prints either the showing dialog's title and message or, when the splash started an activity,
 * that activity's name and the URL its WebView loaded. SplashActivityTest reuses await and
 * dialogShows.
 */
package com.galrarix.hatsukoi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as Android would and prints what the screen shows. Not a test:
 * the README's start command runs it with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Idles the main looper, where loopj delivers its callbacks, until a dialog shows or an
     * activity starts; 10 s at most.
     */
    static void await(Activity activity) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit. peekNextStartedActivity leaves the intent
        // queued, so start can still take it.
        for (int wait = 0; wait < 200 && !dialogShows() && shadowOf(activity).peekNextStartedActivity() == null; wait++) {
            // The sleep gives loopj's network thread time to post its result before the looper
            // runs.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean dialogShows() {
        // The latest dialog may be one dismissed earlier, so only a showing one counts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void start() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash);
        Intent started = shadowOf(splash).getNextStartedActivity();
        // After a timeout neither branch applies and nothing is printed.
        if (dialogShows()) {
            ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            System.out.println("Dialog: " + dialog.getTitle() + "\n" + dialog.getMessage());
        } else if (started != null) {
            // The game activity is built with the intent that the splash sent.
            Activity game = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            WebView webView = game.findViewById(R.id.web_view);
            System.out.println(game.getLocalClassName() + " loads " + shadowOf(webView).getLastLoadedUrl());
        }
    }
}
