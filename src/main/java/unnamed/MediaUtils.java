package unnamed;

/** Where captured frames go. */
public class MediaUtils {
    /** The capture folder's name under external storage. */
    public static final String folderName = "HD Video Player";
}
