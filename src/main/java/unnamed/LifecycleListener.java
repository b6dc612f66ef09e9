package unnamed;

import androidx.annotation.RecentlyNonNull;

/**
 * Base with empty lifecycle callbacks, so a subclass overrides only the events it needs.
 */
public abstract class LifecycleListener {

    public void onStateChanged(@RecentlyNonNull LifecycleState lifecycleState) {

    }

    public void onResume() {

    }

    public void onStart() {

    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onStop() {

    }
}
