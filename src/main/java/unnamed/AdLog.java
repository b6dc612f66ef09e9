package unnamed;

import android.util.Log;

/** Logging of the ad manager. */
public class AdLog {
    public static void error(String message) {
        Log.e("Ads", message);
    }
}
