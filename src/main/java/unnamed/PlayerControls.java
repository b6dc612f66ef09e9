/*
 * Keeps static references to the player's overlay views and to the surface's layout parameters, so
 * other classes can reach them without a reference to the player. It also reads the whole
 * display's pixel size from the system resources.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

/** The player overlays and surface layout that ResizeSurfaceView's pinch listener reaches. */
public class PlayerControls {
    public static View controlsOverlay;
    public static View seekOverlay;
    public static View volumeOverlay;
    public static View brightnessOverlay;
    public static View lockOverlay;
    public static RelativeLayout.LayoutParams surfaceLayoutParams;

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
