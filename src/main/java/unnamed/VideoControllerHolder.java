package unnamed;

/** Holds the current video controller. */
public interface VideoControllerHolder {
    IVideoController getVideoController();
}
