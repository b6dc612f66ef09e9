package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Host stand-in for the device's media store (authority "media"), over external storage: a query
 * on the video table answers one row per video file, a delete on the files table by "_data=?"
 * removes the row and the file, an insert of a scanned file's "_data" gives it a content Uri, and
 * that Uri opens to the file's bytes, as a device does.
 */
public class MediaStoreProvider extends ContentProvider {
    static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
    static final String[] COLUMNS = {"_id", "_data", "title", "_display_name", "bucket_display_name",
            "bucket_id", "_size", "date_added", "date_modified", "datetaken", "duration", "mime_type",
            "width", "height", "resolution"};
    /** The scanned files; a file's id in the files table is its place here, from 1. */
    private final List<String> scanned = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        // Selection, arguments and sort order are ignored and every video file under external
        // storage is listed on each query; Android's media store filters and sorts, and answers
        // rows for other tables too.
        if (!uri.getPathSegments().contains("video")) {
            return cursor;
        }
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        for (int i = 0; i < videos.size(); i++) {
            File file = videos.get(i);
            Mp4Facts facts = Mp4Facts.of(file.getPath());
            MatrixCursor.RowBuilder row = cursor.newRow();
            String name = file.getName();
            long seconds = file.lastModified() / 1000;
            // The id is the file's place in this listing, not the id insert gave it, unlike
            // Android, where a row keeps one id.
            row.add("_id", i + 1);
            row.add("_data", file.getPath());
            row.add("title", name.substring(0, name.lastIndexOf('.')));
            row.add("_display_name", name);
            row.add("bucket_display_name", file.getParentFile().getName());
            row.add("bucket_id", file.getParent().toLowerCase().hashCode());
            row.add("_size", file.length());
            row.add("date_added", seconds);
            row.add("date_modified", seconds);
            row.add("datetaken", seconds * 1000);
            row.add("mime_type", "video/" + extension(name));
            if (facts != null) {
                row.add("duration", facts.durationMs);
                row.add("width", facts.width);
                row.add("height", facts.height);
                row.add("resolution", facts.width + "x" + facts.height);
            }
        }
        return cursor;
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
            } else if (VIDEO_TYPES.contains(extension(file.getName()))) {
                out.add(file);
            }
        }
    }

    private static String extension(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if ("_data=?".equals(selection) && args != null && args.length == 1) {
            // Deletes the file whatever the Uri, and any other selection deletes nothing, unlike
            // Android, which deletes matching rows.
            return new File(args[0]).delete() ? 1 : 0;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        if (!scanned.contains(path)) {
            scanned.add(path);
        }
        return ContentUris.withAppendedId(uri, scanned.indexOf(path) + 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int id = (int) ContentUris.parseId(uri);
        if (id < 1 || id > scanned.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(scanned.get(id - 1)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is updated, unlike Android's media store, which changes matching rows.
        return 0;
    }
}
