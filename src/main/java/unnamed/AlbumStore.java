package unnamed;

import java.util.ArrayList;

/**
 * The albums shared by the screens, and whether playback stops after the current video.
 */
public class AlbumStore {
    public static ArrayList<AlbumItem> albums = new ArrayList<>();
    public static boolean repeat;
}
