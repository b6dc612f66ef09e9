package unnamed;

import android.app.Application;

/** The app's Application; getInstance() returns the running one. */
public class AppContext extends Application {
    public static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
