/*
 * RecyclerView adapter that lists saved videos by file path. Each row loads a thumbnail from its
 * path and passes thumbnail taps to the OnItemClickListener with the row position. Share sends the
 * file, and Delete is handed to DeleteClickListener. The delete listeners reach the dialog, paths
 * and context through the static accessors.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;

public class VideoCreationAdapter extends RecyclerView.Adapter<VideoCreationAdapter.ViewHolder> {
    public Context context;
    /**
     * The delete listeners remove entries from this list. The constructor stores the caller's list
     * directly, so the caller sees those removals too.
     */
    public List<String> paths;
    public OnItemClickListener listener;
    /**
     * Null until the first delete click, and replaced on each one.
     */
    public Dialog deleteDialog;

    public VideoCreationAdapter(Context context, ArrayList<String> paths, OnItemClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    public static Dialog getDeleteDialog(VideoCreationAdapter adapter) {
        return adapter.deleteDialog;
    }

    public static Dialog setDeleteDialog(VideoCreationAdapter adapter, Dialog dialog) {
        adapter.deleteDialog = dialog;
        return dialog;
    }

    public static Context getContext(VideoCreationAdapter adapter) {
        return adapter.context;
    }

    public static OnItemClickListener getListener(VideoCreationAdapter adapter) {
        return adapter.listener;
    }

    public static List<String> getPaths(VideoCreationAdapter adapter) {
        return adapter.paths;
    }

    /**
     * Forwards to refreshList, which redraws the whole list with notifyDataSetChanged.
     */
    public static void refreshListOf(VideoCreationAdapter adapter, int i, int position) {
        adapter.refreshList(i, position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView shareButton, deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            shareButton = itemView.findViewById(R.id.tvShare);
            deleteButton = itemView.findViewById(R.id.tvDelete);
        }
    }

    @Override
    public VideoCreationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the row view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String path = paths.get(position);
        // The thumbnail is loaded from the file path, and a placeholder is shown until it is
        // ready.
        ImageRequest request = ImageLoader.with(context).load(path);
        request.placeholder(R.drawable.image_thumb);
        request.into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filePath = paths.get(position);
                shareVideo("Share Video", filePath);
                refreshList(0, position);
            }
        });

        // A new listener is made on each bind so that it carries this row's position to the
        // dialog.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }
    @Override
    public int getItemCount() {
        return paths.size();
    }
    public final void refreshList(int i, int position) {
        notifyDataSetChanged();
    }

    public void shareVideo(String title, String filePath) {
        // The file is scanned first so that the media scanner supplies a content Uri. The
        // completion callback then places that Uri in the share intent.
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.SUBJECT", title);
                        intent.putExtra("android.intent.extra.TITLE", title);
                        // The text joins the app name with a store link built from the package
                        // name.
                        intent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.app_name) +
                                " Create By : https://play.google.com/store/apps/details?id="
                                + context.getPackageName());
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        context.startActivity(Intent.createChooser(intent, "share"));
                    }
                });
    }

}
