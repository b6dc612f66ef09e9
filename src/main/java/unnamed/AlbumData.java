/*
 * Holds two sets of the same collections: the current ones (items, folderMap, videos) and the new
 * ones that FolderLoader fills (newItems, newFolderMap, newVideos), along with a separately set
 * list of sorted folder names. The getters return the live collections, so callers change them in
 * place, as FolderLoader does.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The current and the freshly loaded collections of folder names, folder videos and all videos.
 */
public class AlbumData {
    public ArrayList<String> items = new ArrayList<>();
    /**
     * FolderLoader adds each bucket name here once, in the order the buckets are first seen.
     */
    public ArrayList<String> newItems = new ArrayList<>();
    public HashMap<String, List<VideoItem>> folderMap = new HashMap<>();
    /**
     * Keyed by bucket display name, with each value holding that bucket's videos in cursor order.
     */
    public HashMap<String, List<VideoItem>> newFolderMap = new HashMap<>();
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public ArrayList<VideoItem> newVideos = new ArrayList<>();
    /**
     * Starts empty, and setSortedFolders replaces the reference instead of copying the list.
     */
    public ArrayList<String> sortedFolders = new ArrayList<>();

    public ArrayList<String> getItems() {
        return items;
    }

    public ArrayList<String> getNewItems() {
        return newItems;
    }

    public HashMap<String, List<VideoItem>> getFolderMap() {
        return folderMap;
    }

    public HashMap<String, List<VideoItem>> getNewFolderMap() {
        return newFolderMap;
    }

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public ArrayList<VideoItem> getNewVideos() {
        return newVideos;
    }

    public void setSortedFolders(ArrayList<String> sortedFolders) {
        this.sortedFolders = sortedFolders;
    }
}
