/*
 * Binds each video to a row with a thumbnail, title, duration and size. Row actions go to the
 * VideosActivity with the row's position, the group and a Bundle holding the whole video list
 * under "Data". Selection is kept as a SparseBooleanArray of positions plus a selectionMode flag.
 * Listeners read both when tapped, and a tap in selection mode ends the mode once no row is left
 * selected.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideoPlayActivity;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideosActivity;

/**
 * RecyclerView adapter over one album's videos. A tap plays, "more" opens the popup menu, and a
 * long press starts selecting rows.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    public VideosActivity activity;
    public Context context;
    public ArrayList<VideoItem> videos;
    /**
     * Passed unchanged to playVideo and showPopupMenu. The constructor unboxes an Integer, so a
     * null group throws NullPointerException.
     */
    public int group;
    public boolean selectionMode;
    /**
     * Keys are adapter positions, not video identities.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public VideoAdapter(VideosActivity activity, Context context, ArrayList<VideoItem> videos, Integer group) {
        this.activity = activity;
        this.context = context;
        this.videos = videos;
        this.group = group;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Also redraws every row, so each highlight background is reset.
     */
    public void clearSelection() {
        selectionMode = false;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * An unselected row is removed from the array, so every key it holds is a selected row.
     */
    public void setItemSelected(int position, boolean selected) {
        if (selected) {
            selectedItems.put(position, true);
        } else {
            selectedItems.delete(position);
        }
        // Redraws only this row, which rebinds it and updates its background.
        notifyItemChanged(position);
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb, more;
        public TextView title, duration, size;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.video_thumb);
            title = itemView.findViewById(R.id.video_title);
            duration = itemView.findViewById(R.id.video_duration);
            size = itemView.findViewById(R.id.video_size);
            more = itemView.findViewById(R.id.video_more);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VideoItem video = videos.get(position);
        // Each bind builds its own Bundle carrying the full list, so every action gets the list
        // rather than one video.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("Data", videos);
        ImageRequest request = ImageLoader.with(context).load(video.path);
        request.placeholder(R.drawable.image_thumb);
        request.into(holder.thumb);
        holder.title.setText(video.title);
        holder.duration.setText(VideoPlayActivity.formatTime((int) video.duration));
        holder.size.setText(activity.getFileSize(new File(video.path)));
        // The background is set both ways because a recycled view would otherwise keep a previous
        // row's highlight; 0 clears it.
        holder.itemView.setBackgroundResource(selectedItems.get(position) ? R.color.selected_row : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectionMode is read when the row is tapped, not when it is bound, so a row
                // bound before a long press still toggles.
                if (selectionMode) {
                    setItemSelected(position, !selectedItems.get(position));
                    // Deleting the last selected key leaves the array empty, which turns selection
                    // mode off.
                    selectionMode = selectedItems.size() > 0;
                } else {
                    activity.playVideo(position, group, bundle);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The mode is set before the row is selected, so the redraw from setItemSelected
                // already sees it. Returning true consumes the press, so no click follows.
                selectionMode = true;
                setItemSelected(position, true);
                return true;
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showPopupMenu(v, position, group, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
