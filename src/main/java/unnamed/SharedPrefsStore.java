/*
 * Opens one private preferences file by name when constructed and keeps it. The static getter
 * returns that same instance for the store it is given.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** One named, private SharedPreferences file. */
public final class SharedPrefsStore {
    public final SharedPreferences preferences;

    public SharedPrefsStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(SharedPrefsStore store) {
        return store.preferences;
    }
}
