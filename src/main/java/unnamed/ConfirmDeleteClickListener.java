/*
 * Carries out a confirmed deletion for the row held by DeleteClickListener. It deletes the file on
 * disk if present, drops its path from the adapter list and redraws the list. It shows a notice
 * when no paths remain, then closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.io.File;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final DeleteClickListener deleteListener;

    public ConfirmDeleteClickListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        File fileVideo = new File(VideoCreationAdapter.getPaths(deleteListener.adapter).get(deleteListener.position));
        if (fileVideo.exists()) {
            fileVideo.delete();
        }
        // This runs whether or not the file existed, so a path whose file is already gone still
        // leaves the list.
        VideoCreationAdapter.getPaths(deleteListener.adapter).remove(deleteListener.position);
        deleteListener.adapter.notifyDataSetChanged();
        if (VideoCreationAdapter.getPaths(deleteListener.adapter).size() == 0) {
            Toast.makeText(VideoCreationAdapter.getContext(this.deleteListener.adapter), "No Video Found..", Toast.LENGTH_LONG).show();
        }
        VideoCreationAdapter.refreshListOf(deleteListener.adapter, -1, deleteListener.position);
        VideoCreationAdapter.getDeleteDialog(deleteListener.adapter).dismiss();
    }
}
