package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour lookup that works on every API level. */
public class ContextColors {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
