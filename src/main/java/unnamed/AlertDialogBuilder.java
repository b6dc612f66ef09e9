package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** Holds the app's alert dialog builder. */
public class AlertDialogBuilder {
    /** A plain android.app.AlertDialog.Builder. */
    public static class AlertBuilder extends AlertDialog.Builder {
        public AlertBuilder(Context context) {
            super(context);
        }
    }
}
