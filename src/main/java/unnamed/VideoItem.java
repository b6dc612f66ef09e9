package unnamed;

import java.io.Serializable;

/**
 * One video of the media store: its file, title, folder and the facts the lists sort by.
 */
public class VideoItem implements Serializable {
    public String path;
    public String title;
    public String bucket;
    public String folderPath;
    public long size;
    public long duration;
    public long date;
}
