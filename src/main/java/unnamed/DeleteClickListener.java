/*
 * Opens the confirmation dialog for deleting one video row. Each click builds a new Dialog and
 * stores it on the adapter, so the Cancel and OK listeners can find it. Those listeners receive
 * this object, which gives them the adapter and the row position. The window is sized only after
 * show().
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;

public class DeleteClickListener implements View.OnClickListener {
    public final VideoCreationAdapter adapter;
    public final int position;

    public DeleteClickListener(VideoCreationAdapter videoCreationAdapter, int position) {
        this.adapter = videoCreationAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoCreationAdapter.refreshListOf(this.adapter, 1, this.position);
        // A new dialog replaces any earlier one stored on the adapter, and the child listeners
        // always read the current one.
        VideoCreationAdapter.setDeleteDialog(this.adapter, new Dialog(VideoCreationAdapter.getContext(this.adapter)));
        VideoCreationAdapter.getDeleteDialog(this.adapter).setContentView(R.layout.delete_dialog);
        VideoCreationAdapter.getDeleteDialog(this.adapter).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        VideoCreationAdapter.getDeleteDialog(this.adapter).getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        VideoCreationAdapter.getDeleteDialog(this.adapter).findViewById(R.id.txt_cancel).setOnClickListener(new CancelClickListener(this));
        VideoCreationAdapter.getDeleteDialog(this.adapter).findViewById(R.id.txt_ok).setOnClickListener(new ConfirmDeleteClickListener(this));
        VideoCreationAdapter.getDeleteDialog(this.adapter).show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = VideoCreationAdapter.getDeleteDialog(this.adapter).getWindow();
        // Attributes are copied from the shown window and then changed, so its other window
        // settings are kept.
        lp.copyFrom(window.getAttributes());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) VideoCreationAdapter.getContext(this.adapter)).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The width is seven eighths of the screen. For 1080 pixels: 1080 - 1080/8 = 1080 - 135 =
        // 945.
        lp.width = displaymetrics.widthPixels - (displaymetrics.widthPixels / 8);
        // The height follows the dialog's content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
