/*
 * load starts a new thread that queries every external video in the media store and fills only the
 * new collections of a fresh AlbumData. Each row becomes a VideoItem, which is grouped into
 * newFolderMap under its bucket display name and also added to newVideos. Each bucket name goes
 * into newItems once. The cursor is closed, and the result is posted to the main looper, where it
 * is passed to onDataLoaded if the context is an AlbumListener.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the media store's external videos off the main thread into a new AlbumData, grouped by
 * folder, then hands it to the context on the main thread when the context is an AlbumListener.
 */
public class FolderLoader {
    public Context context;

    public FolderLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call makes its own thread and its own AlbumData, so two calls deliver two results in
     * whichever order they finish.
     */
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AlbumData data = new AlbumData();
                Cursor cursor;
                try {
                    // A null projection asks for every column; query may also return null, and the
                    // loop then sees no rows.
                    cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                } catch (SecurityException e) {
                    // Not yet allowed to read storage: an empty list until PermissionHelper loads again.
                    cursor = null;
                }
                while (cursor != null && cursor.moveToNext()) {
                    VideoItem item = new VideoItem();
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent, and that exception is not caught on this thread.
                    item.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    item.bucket = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                    // For example, "/sdcard/Movies/a.mp4" gives "/sdcard/Movies"; a null _data
                    // would make the File constructor throw.
                    item.folderPath = new File(item.path).getParent();
                    item.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    item.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                    item.date = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                    // Grouping is by display name, so two folders with the same name on different
                    // paths share one list.
                    List<VideoItem> folder = data.getNewFolderMap().get(item.bucket);
                    if (folder == null) {
                        folder = new ArrayList<>();
                        data.getNewFolderMap().put(item.bucket, folder);
                        // The name is added only when its bucket is first seen, so newItems keeps
                        // first-seen order with no duplicates.
                        data.getNewItems().add(item.bucket);
                    }
                    folder.add(item);
                    data.getNewVideos().add(item);
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Posted to the main looper so that the listener runs on the main thread, where it
                // can touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // If the context is not an AlbumListener, the loaded data is dropped.
                        if (context instanceof AlbumListener) {
                            ((AlbumListener) context).onDataLoaded(data);
                        }
                    }
                });
            }
        }).start();
    }
}
