/*
 * Folder browser that starts at the external storage directory. showFolder rebuilds two lists that
 * stay index-aligned: entries holds the files, and names holds the row labels passed to a new
 * ArrayAdapter. The list is sorted and filtered to folders and files with a known video extension,
 * and below the start folder a ".." row comes first. A tap looks up entries at the tapped
 * position: a folder is shown next, and a file starts VideoPlayActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.activity.VideoPlayActivity;

/**
 * Folder browser starting at external storage: lists the sub-folders and video files of one
 * folder, with a ".." row for the parent below the start. A folder opens, a video plays.
 */
public class DirectoryFragment extends Fragment {
    /**
     * Matched in lower case against the end of the name with a leading dot, so "Clip.MP4" matches
     * "mp4" but a file named just "mp4" does not.
     */
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "mkv", "avi", "3gp", "mov", "webm", "flv", "wmv", "m4v"};
    /**
     * The start folder; only here does showFolder leave out the ".." row, so the list offers no
     * way above it.
     */
    public File root;
    public TextView pathView;
    public ListView listView;
    /** The file of each row, the parent folder first when there is a ".." row. */
    public ArrayList<File> entries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directory, container, false);
        pathView = view.findViewById(R.id.dir_path);
        listView = view.findViewById(R.id.dir_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // position indexes entries, which showFolder fills in step with the adapter's
                // labels, with ".." at index 0 when it is present.
                File file = entries.get(position);
                if (file.isDirectory()) {
                    showFolder(file);
                } else {
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    // The extras name one file by its absolute path, with position 0.
                    intent.putExtra("type", "onefile");
                    intent.putExtra("filename", file.getAbsolutePath());
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
        root = Environment.getExternalStorageDirectory();
        showFolder(root);
        return view;
    }

    public void showFolder(File folder) {
        // Cleared before refilling so that indices start again at 0 and match the new adapter.
        entries.clear();
        ArrayList<String> names = new ArrayList<>();
        // File.equals compares path names, so the ".." row is left out only when folder has the
        // same path as root.
        if (!folder.equals(root)) {
            entries.add(folder.getParentFile());
            names.add("..");
        }
        // listFiles returns null when the folder cannot be read or is not a directory; the list
        // then shows only ".." below the start folder, or nothing at the start folder.
        File[] files = folder.listFiles();
        if (files != null) {
            // File ordering compares whole paths, so folders and videos are mixed together in name
            // order.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || isVideo(file.getName())) {
                    entries.add(file);
                    names.add(file.getName());
                }
            }
        }
        pathView.setText(folder.getAbsolutePath());
        // Each folder gets a new adapter built from names.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    public static boolean isVideo(String name) {
        String lower = name.toLowerCase();
        for (String extension : VIDEO_EXTENSIONS) {
            // For example, "movie.webm" lowercases to itself and matches ".webm", while
            // "movie.webm.txt" matches no extension.
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
