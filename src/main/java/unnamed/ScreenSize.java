/*
 * Returns the display width and height in pixels, as a Pair's first and second, from the context's
 * resources.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

/** The display's size in pixels. */
public class ScreenSize {
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
