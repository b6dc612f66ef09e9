package stubs;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the device's media scanner: each scanned file is entered into the media store
 * stand-in, and the callback gets the file's content Uri there, as on a device.
 */
@Implements(MediaScannerConnection.class)
public class DeviceScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
