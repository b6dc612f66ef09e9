package unnamed;

/** Tells the manager's listener, if one is set, that the ad failed to load. */
public class ListenerNotifier implements Runnable {
    public final LiteAdManager manager;

    public ListenerNotifier(LiteAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AdEventListener listener = LiteAdManager.getAdListener(manager);
        if (listener != null) {
            // 1 is the invalid-request error code.
            listener.onAdFailedToLoad(1);
        }
    }
}
