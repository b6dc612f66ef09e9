/*
 * Reads and writes string and int settings in one private preferences file, through static helpers
 * that open it by name on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in one SharedPreferences file. A missing string reads "0", a missing int 0. */
public class PrefsHelper {
    public static final String FILE_NAME = "video_player_prefs";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk asynchronously. The new value is visible to getString at once but
        // may not yet be on disk.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
