/*
 * Plain data holder for one album, filled through its setters. count is kept as display text, and
 * folderPath is the value AlbumAdapter sends as bucket_id.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One folder shown as an album: its name, videos, thumbnail path and video count.
 */
public class AlbumItem {
    public String name;
    public ArrayList<VideoItem> videos;
    public String thumbnail;
    public String path;
    public String count;
    public String folderPath;

    /**
     * AlbumAdapter passes this list as the FilesList extra; it is null if setVideos was never
     * called.
     */
    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideos(ArrayList<VideoItem> videos) {
        this.videos = videos;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
