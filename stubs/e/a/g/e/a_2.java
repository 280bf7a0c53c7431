package e.a.g.e;

import android.util.Log;

/**
 * Stand-in for the engine's debug log (the engine itself is not rebuilt here).
 */
public class a_2 {

    public static void a(String message) {
        Log.d("AndEngine", message);
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
