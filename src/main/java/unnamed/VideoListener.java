package unnamed;

/** Listener for video playback events. */
public class VideoListener {
}
