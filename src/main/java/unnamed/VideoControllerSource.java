package unnamed;

/** Provides a video controller. */
public interface VideoControllerSource {
    IVideoController provideVideoController();
}
