package unnamed;

/** Told when an ad fails to load. */
public interface AdEventListener {
    void onAdFailedToLoad(int errorCode);
}
