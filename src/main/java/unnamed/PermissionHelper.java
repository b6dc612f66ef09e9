/*
 * Checks the read-storage permission with the given context. When it is granted, starts a
 * FolderLoader for the stored activity. Otherwise it asks that activity for both the read and
 * write storage permissions under requestCode. The answer reaches that activity's
 * permission-result callback.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Loads the folders again when storage may be read, else asks for the storage permissions.
 */
public class PermissionHelper {
    public Activity activity;
    public int requestCode;

    public PermissionHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void check(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new FolderLoader(activity).load();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }
}
