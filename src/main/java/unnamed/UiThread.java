package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The handler of the main thread. */
public class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
