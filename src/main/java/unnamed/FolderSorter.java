/*
 * Copies the map's keys into a new list and sorts it A-Z ignoring case, leaving the map untouched.
 * For example, keys "movies", "Camera" and "DCIM" come out as Camera, DCIM, movies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Orders folder names A-Z, ignoring case.
 */
public class FolderSorter {
    public static ArrayList<String> sort(HashMap<String, List<VideoItem>> folderMap) {
        ArrayList<String> names = new ArrayList<>(folderMap.keySet());
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }
}
