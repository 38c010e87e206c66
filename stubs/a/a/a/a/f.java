package a.a.a.a;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for an outside SDK's hook that sees every pushed intent: it only logs the intent.
 */
public class f {
    public static void a(Intent intent) {
        Log.d("f", "pushed intent " + intent);
    }
}
