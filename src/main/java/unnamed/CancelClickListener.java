/*
 * Closes the adapter's delete dialog without touching the file or the path list. It reaches the
 * dialog through the DeleteClickListener that opened it.
 */
package unnamed;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final DeleteClickListener deleteListener;

    public CancelClickListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        VideoCreationAdapter.getDeleteDialog(this.deleteListener.adapter).dismiss();
    }
}
