/*
 * Bridge exposed to page JavaScript: changeMenuBar passes the mode string unchanged to the
 * activity's setOverlayMode.
 */
package com.galrarix.hatsukoi;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class GameWebInterface {
    MainActivity mainActivity;

    GameWebInterface(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Only annotated methods can be called from JavaScript on API 17 and later.
     */
    @JavascriptInterface
    public void changeMenuBar(String mode) {
        Log.d("Test", "change Menu Bar");
        this.mainActivity.setOverlayMode(mode);
    }
}
