package unnamed;

/** Told of app events sent by an ad. */
public interface AppEventListener {
}
