/*
 * Binds a list of AlbumItem objects to album_item rows, showing a thumbnail, a name and a count,
 * and opens VideosActivity for the album whose row is tapped. The adapter keeps the list it is
 * given instead of a copy, and setItems swaps in a new list and redraws every row. Thumbnails are
 * loaded during binding, through ImageLoader and ImageRequest.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideosActivity;

/**
 * RecyclerView adapter over the albums. A tap opens VideosActivity on that album.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    /**
     * Used both to load thumbnails and to start VideosActivity when a row is tapped.
     */
    public Context context;
    /**
     * The caller's list, not a copy; if it is changed from outside, the adapter must be notified.
     */
    public ArrayList<AlbumItem> items;

    public AlbumAdapter(Context context) {
        // Starts with an empty list, so getItemCount is 0 until setItems is called.
        this(context, new ArrayList<AlbumItem>());
    }

    public AlbumAdapter(Context context, ArrayList<AlbumItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<AlbumItem> items) {
        // No diff is computed, so every visible row is bound again.
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name, count;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.album_thumb);
            name = itemView.findViewById(R.id.album_name);
            count = itemView.findViewById(R.id.album_count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AlbumItem album = items.get(position);
        // ImageRequest.into decodes the file on the calling thread, so this decoding runs inside
        // the bind call.
        ImageRequest request = ImageLoader.with(context).load(album.thumbnail);
        request.placeholder(R.drawable.image_thumb);
        request.into(holder.thumb);
        holder.name.setText(album.name);
        // count is a String, so setText shows the text itself rather than treating the value as a
        // resource id.
        holder.count.setText(album.count);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideosActivity.class);
                intent.putExtra("FilesList", album.getVideos());
                intent.putExtra("albumname", album.name);
                // The position is the one this row had when it was bound, sent as text, for
                // example "3".
                intent.putExtra("group_pos", String.valueOf(position));
                // folderPath, the parent directory of the album's videos, is what goes out as
                // bucket_id.
                intent.putExtra("bucket_id", album.folderPath);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
