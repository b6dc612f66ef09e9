/*
 * Shows one album's videos as a single-column list, taking the video list, album name and album
 * index from the launch intent's extras and writing edits back into the shared AlbumStore.albums
 * entry through refreshData. showPopupMenu records the tapped item in fields, and onMenuItemClick
 * later reads them to play, show details, share or delete that video. Delete removes each selected
 * video's MediaStore entry and list item, then refreshData either stores the shorter list or
 * removes the album and closes the screen when nothing is left. The chosen sort order is kept in
 * preferences under "selected_index" and applied in place by sortVideos.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import unnamed.BaseActivity;
import unnamed.CustomTypefaceSpan;
import unnamed.FolderLoader;
import unnamed.AlbumStore;
import unnamed.AppContext;
import unnamed.ListDialog;
import unnamed.PrefsHelper;
import unnamed.VideoAdapter;
import unnamed.VideoComparators;
import unnamed.VideoItem;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;

public class VideosActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Static, so anonymous listeners and other classes reach it without an instance; each
     * initViews call replaces it, so it always points at the most recently created screen's
     * adapter.
     */
    public static VideoAdapter videoAdapter;
    public Dialog deleteDialog;
    /**
     * Set by showVideoInfo and cleared to null before each read, so a failed read never shows the
     * previous video's duration.
     */
    public String durationText;
    public Bundle extras;
    public FolderLoader loader;
    public String albumName;
    /**
     * String form of the album's index into AlbumStore.albums, replaced by the "group_pos" extra
     * in initViews; the delete flow sets it to "" when every item is selected.
     */
    public String groupPos = "0";
    public Context context;
    public int intentPosition;
    public int intentGroup;
    public Bundle intentExtras;
    public TextView titleView;
    public LinearLayout noMediaLayout;
    public ProgressBar progressBar;
    /**
     * position, group and extras are set by both showPopupMenu and playVideo, and the popup's
     * "play" action reads them back.
     */
    public int position;
    public int group;
    public ImageView backButton;
    public TextView folderNameView;
    /**
     * Replaced by the "FilesList" extra in initViews; the same list object goes to the adapter, is
     * sorted in place and is stored back into the album.
     */
    public ArrayList<VideoItem> videoList = new ArrayList();
    public RecyclerView recyclerView;
    /**
     * selectedIndex and selectedVideo identify the popup's item; share and delete mark
     * selectedIndex as selected, while share and details read selectedVideo's path.
     */
    public int selectedIndex;
    public VideoItem selectedVideo;
    /**
     * videoWidth and videoHeight are reset to 0 before each metadata read, so the details dialog
     * shows "0x0" when reading fails.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * These static accessors let the anonymous listener classes below reach instance state and
     * methods.
     */
    public static RecyclerView getRecyclerView(VideosActivity videosActivity) {
        return videosActivity.recyclerView;
    }

    public static Dialog getDeleteDialog(VideosActivity videosActivity) {
        return videosActivity.deleteDialog;
    }

    public static void refreshList(VideosActivity videosActivity) {
        videosActivity.refreshData();
    }

    /**
     * An empty list means the album has no videos left, so its entry at the adapter's group index
     * is removed and the screen closes. Otherwise groupPos must parse as an int index into
     * AlbumStore.albums. The delete flow sets it to "" only when every item was selected, and
     * relies on the list being empty by then so this early return runs before any parse.
     */
    public final void refreshData() {
        if (this.videoList.size() == 0) {
            AlbumStore.albums.remove(videoAdapter.group);
            finish();
            return;
        }
        Log.e("jj", "RefreshData: ");
        AlbumStore.albums.get(Integer.parseInt(this.groupPos)).setVideos(this.videoList);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps the item's whole title in a span that draws it with the bundled asset font in black;
     * showPopupMenu calls it once per popup item.
     */
    public final void applyFontToMenuItem(MenuItem menuItem) {
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts.otf");
        SpannableString spannableString = new SpannableString(menuItem.getTitle());
        // The font asset is loaded again for every menu item.
        spannableString.setSpan(new CustomTypefaceSpan("", typeface, Color.BLACK), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(spannableString);
    }

    /**
     * Bytes are shown as MB rounded to two decimals. Example: 3,000,000 / 1,048,576 = 2.861, which
     * rounds to 286 hundredths and prints "2.86 MB". Whole values print as e.g. "2.0 MB".
     */
    public final String getFileSize(File file) {
        double length = file.length();
        double round = Math.round((length / 1024.0d / 1024.0d) * 100.0d);
        return (round / 100.0d) + " MB";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back clears the selection instead of leaving the screen. With an
        // empty list it does nothing, so the screen stays open.
        if (!videoAdapter.isSelectionMode()) {
            super.onBackPressed();
        } else if (this.videoList.size() > 0) {
            videoAdapter.clearSelection();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videos);
        initAds();
        loadBannerAd((FrameLayout) findViewById(R.id.adMobView), (LinearLayout) findViewById(R.id.adLayout));
        loadNativeAd((FrameLayout) findViewById(R.id.adMobView1), (LinearLayout) findViewById(R.id.adLayout1));
        findViewById(R.id.iv_ql).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideosActivity.this.showGiftAd();
            }
        });
        // The application context is used for preferences, the font asset and the layout manager,
        // so none of them hold on to this activity.
        this.context = getApplicationContext();
        this.folderNameView = (TextView) findViewById(R.id.txtFolderName);
        this.backButton = (ImageView) findViewById(R.id.ivBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideosActivity.this.finish();
            }
        });
        Bundle albumExtras = getIntent().getExtras();
        if (albumExtras != null) {
            this.folderNameView.setText(albumExtras.getString("albumname"));
            Log.e("print", "onCreate: " + this.albumName);
        }
        initViews();
        refreshData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the items from being added twice when the menu is built again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_filie_list_settings, menu);
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        int i = 0;
        // Delete, details, play and share are handled here; any other id returns false so the menu
        // system can process it.
        if (itemId != R.id.delete) {
            if (itemId == R.id.details) {
                showVideoInfo();
                return true;
            } else if (itemId == R.id.play) {
                playVideo(this.position, this.group, this.extras);
                return true;
            } else if (itemId != R.id.share) {
                return false;
            } else {
                // Marks the popup's item selected so it counts even when selection mode was not
                // active.
                videoAdapter.setItemSelected(this.selectedIndex, true);
                SparseBooleanArray selectedItems = videoAdapter.getSelectedItems();
                int[] positions = new int[selectedItems.size()];
                ArrayList<VideoItem> selectedVideos = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                while (i < selectedItems.size()) {
                    if (selectedItems.valueAt(i)) {
                        positions[i] = selectedItems.keyAt(i);
                        sb.append(selectedItems.keyAt(i));
                        sb.append(":");
                        selectedVideos.add(this.videoList.get(i));
                    }
                    i++;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                Uri uri;
                // From Android 6 on, the video is shared as a content URI from FileProvider under
                // the authority "<package>.provider", which needs a matching provider declared for
                // that authority; older versions pass a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(this.selectedVideo.path));
                } else {
                    uri = Uri.fromFile(new File(this.selectedVideo.path));
                }
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra("android.intent.extra.STREAM", uri);
                startActivity(Intent.createChooser(intent, "share Video!"));
                // After the chooser opens, selection mode ends unless the list is already empty.
                if (this.videoList.size() > 0) {
                    videoAdapter.clearSelection();
                }
                return true;
            }
        } else {
            // As with share, the popup's item is added to the selection, so the dialog deletes it
            // together with any items already selected.
            videoAdapter.setItemSelected(this.selectedIndex, true);
            this.deleteDialog = new Dialog(this);
            this.deleteDialog.setContentView(R.layout.delete_dialog);
            // The dialog first fills the screen over a transparent background; after show() it is
            // resized below.
            this.deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.deleteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.deleteDialog.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VideosActivity.this.videoList.size() > 0) {
                        VideosActivity.videoAdapter.clearSelection();
                    }
                    VideosActivity.getDeleteDialog(VideosActivity.this).dismiss();
                }
            });
            this.deleteDialog.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes first. The loop then records the adapter positions of the
                    // selected entries.
                    VideosActivity.getDeleteDialog(VideosActivity.this).dismiss();
                    SparseBooleanArray selectedItems = VideosActivity.videoAdapter.getSelectedItems();
                    int[] positions = new int[selectedItems.size()];
                    ArrayList<VideoItem> selectedVideos = new ArrayList<>();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.valueAt(i)) {
                            positions[i] = selectedItems.keyAt(i);
                            sb.append(selectedItems.keyAt(i));
                            sb.append(":");
                            selectedVideos.add(VideosActivity.this.videoList.get(positions[i]));
                            Log.e("selecteditem", VideosActivity.this.videoList.get(positions[i]).path);
                        }
                    }
                    if (selectedItems.size() == VideosActivity.this.videoList.size()) {
                        VideosActivity.this.groupPos = "";
                    }
                    // Works from a copy so each recorded position still means the original order
                    // while items leave videoList. Example: deleting positions 1 and 3 from five
                    // videos, removing index 1 would shift the old index 3 to 2, but
                    // allVideos.get(3) still gives the fourth video, and remove(videoItem) removes
                    // it by object.
                    ArrayList<VideoItem> allVideos = new ArrayList<>();
                    allVideos.addAll(VideosActivity.this.videoList);
                    for (int i = 0; i < positions.length; i++) {
                        VideoItem videoItem = allVideos.get(positions[i]);
                        // The MediaStore entry is removed only for an existing regular file, and
                        // any error is ignored; the item leaves the list either way.
                        try {
                            File file = new File(allVideos.get(positions[i]).path);
                            if (file.exists() && file.isFile()) {
                                VideosActivity.this.deleteVideoFile(allVideos.get(positions[i]).path);
                            }
                        } catch (Exception unused) {
                        }
                        VideosActivity.this.videoList.remove(videoItem);
                    }
                    // With items left, refreshData stores the list and selection mode ends; when
                    // the list is empty, refreshData has already removed the album and called
                    // finish().
                    VideosActivity.refreshList(VideosActivity.this);
                    if (VideosActivity.this.videoList.size() > 0) {
                        VideosActivity.videoAdapter.clearSelection();
                    } else {
                        VideosActivity.this.getFragmentManager().popBackStack();
                    }
                }
            });
            this.deleteDialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = this.deleteDialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            // The dialog width is 7/8 of the screen, e.g. 1080 px gives 1080 - 135 = 945 px, and
            // its height wraps the content. These attributes are applied after show() and override
            // the MATCH_PARENT layout set above.
            layoutParams.width = screenWidth - (screenWidth / 8);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.sort_by) {
            // The dialog preselects the stored choice. Picking an option stores its index, sorts
            // videoList in place and sets the adapter again so every row is rebound.
            ListDialog.Builder builder = new ListDialog.Builder(this);
            builder.title("Sort by");
            builder.items(R.array.sort_by);
            builder.singleChoice(PrefsHelper.getInt(this.context, "selected_index"), new ListDialog.SingleChoiceCallback() {
                @Override
                public boolean onSelection(ListDialog dialog, View view, int index, CharSequence text) {
                    PrefsHelper.putInt(VideosActivity.this.context, "selected_index", index);
                    VideosActivity.this.sortVideos(VideosActivity.this.videoList);
                    VideosActivity.getRecyclerView(VideosActivity.this).setAdapter(VideosActivity.videoAdapter);
                    VideosActivity.videoAdapter.notifyDataSetChanged();
                    return true;
                }
            });
            builder.show();
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Formats a duration in milliseconds as HH:mm:ss.
    public final String formatDuration(int duration) {
        StringBuffer stringBuffer = new StringBuffer();
        // Worked example: 3,725,000 ms gives hours 1, rest 125,000, minutes 2 and seconds 5,
        // printed as "01:02:05". Hours above 99 print with more digits.
        int hours = duration / 3600000;
        int rest = duration % 3600000;
        int minutes = rest / 60000;
        int seconds = (rest % 60000) / 1000;
        stringBuffer.append(String.format("%02d", hours) + ":");
        stringBuffer.append(String.format("%02d", minutes) + ":");
        stringBuffer.append(String.format("%02d", seconds));
        return stringBuffer.toString();
    }


    // Removes the file's MediaStore entry, by canonical path first and by absolute path as fallback.
    public void deleteMediaFile(File file) {

        // Uses the content resolver of the AppContext instance, so the activity's own context is
        // not needed here.
        ContentResolver contentResolver = AppContext.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri contentUri = MediaStore.Files.getContentUri("external");
        // The "_data" column holds a file path. The absolute path is tried only when the canonical
        // path matched no rows and the two paths differ, as they do when a symbolic link lies on
        // the path.
        if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
            contentResolver.delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
        }


    }

    public void deleteVideoFile(String path) {

        // Only the MediaStore entry is removed here, through deleteMediaFile.
        deleteMediaFile(new File(path));

    }

    /**
     * MimeTypeMap.getFileExtensionFromUrl returns "" for names with characters such as spaces, so
     * the path is URL-encoded first, with "+" turned into "%20". Example: "/sd/My Clip.MP4"
     * encodes to a single string ending in "Clip.MP4", and the method returns "mp4".
     */
    public String getFileExtension(String path) {
        try {
            path = URLEncoder.encode(path, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException unused) {
        }
        return MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase();
    }

    public final void initViews() {
        this.progressBar = (ProgressBar) findViewById(R.id.images_loader);
        this.noMediaLayout = (LinearLayout) findViewById(R.id.noMediaLayout);
        this.recyclerView = (RecyclerView) findViewById(R.id.Image_recyclerview2);
        // The list is shown again once the adapter is attached.
        this.recyclerView.setVisibility(View.GONE);
        // The loader is created and told to load here, before the extras are read.
        this.loader = new FolderLoader(getApplicationContext());
        this.loader.load();
        try {
            Bundle albumExtras = getIntent().getExtras();
            if (albumExtras != null) {
                // Each extra replaces its default; any exception while reading them is ignored and
                // leaves the earlier values, such as the empty list and "0".
                this.videoList = (ArrayList) albumExtras.getSerializable("FilesList");
                this.albumName = albumExtras.getString("albumname");
                this.folderNameView.setText(this.albumName);
                this.groupPos = albumExtras.getString("group_pos");
            }
        } catch (Exception unused) {
        }
        Log.e("TAG", "lin_video_cutter: " + this.videoList.size() + " ?? " + this.groupPos);
        // A grid with a span count of 1 lays items out as a one-column list.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
        // Integer.valueOf needs groupPos to be a decimal number, so a launch without a numeric
        // "group_pos" extra throws NumberFormatException here.
        videoAdapter = new VideoAdapter(this, this.context, this.videoList, Integer.valueOf(this.groupPos));
        this.recyclerView.setAdapter(videoAdapter);
        this.recyclerView.setVisibility(View.VISIBLE);
        Log.e("TAG", "run: " + new Random().nextInt(3));
    }


    /**
     * Stored choices 0 to 6 each pick one comparator in that order, and the list is sorted in
     * place; any other stored value leaves the order unchanged.
     */
    public void sortVideos(ArrayList<VideoItem> arrayList) {
        if (PrefsHelper.getInt(this.context, "selected_index") == 0) {
            Collections.sort(arrayList, VideoComparators.SORT_OPTION_FIRST);
        } else if (PrefsHelper.getInt(this.context, "selected_index") == 1) {
            Collections.sort(arrayList, VideoComparators.SORT_OPTION_SECOND);
        } else if (PrefsHelper.getInt(this.context, "selected_index") == 2) {
            Collections.sort(arrayList, VideoComparators.SORT_OPTION_THIRD);
        } else if (PrefsHelper.getInt(this.context, "selected_index") == 3) {
            Collections.sort(arrayList, VideoComparators.SORT_OPTION_FOURTH);
        } else if (PrefsHelper.getInt(this.context, "selected_index") == 4) {
            Collections.sort(arrayList, VideoComparators.SORT_OPTION_FIFTH);
        } else if (PrefsHelper.getInt(this.context, "selected_index") == 5) {
            Collections.sort(arrayList, VideoComparators.SORT_OPTION_SIXTH);
        } else if (PrefsHelper.getInt(this.context, "selected_index") == 6) {
            Collections.sort(arrayList, VideoComparators.SORT_OPTION_SEVENTH);
        }
    }

    public void showPopupMenu(View view, int position, int group, Bundle bundle) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
        // The fields are set after show(), but the click listener only runs on a later user tap,
        // so they are in place before any item can be chosen. position indexes videoList.
        this.selectedVideo = this.videoList.get(position);
        this.selectedIndex = position;
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            applyFontToMenuItem(menu.getItem(i));
        }
        this.position = position;
        this.group = group;
        this.extras = bundle;
    }

    public final void showVideoInfo() {
        File file = new File(this.selectedVideo.path);
        try {
            // Any failure here, such as a null from MediaPlayer.create or missing metadata, is
            // swallowed. The dialog then shows what was read before it, and no earlier video's.
            this.durationText = null;
            this.videoWidth = 0;
            this.videoHeight = 0;
            // Duration comes from MediaPlayer and resolution from MediaMetadataRetriever, each
            // released after its read.
            MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.parse(file.getAbsolutePath()));
            this.durationText = formatDuration(mediaPlayer.getDuration());
            mediaPlayer.release();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
            String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            mediaMetadataRetriever.release();
            this.videoWidth = Integer.parseInt(width);
            this.videoHeight = Integer.parseInt(height);
        } catch (Exception unused) {
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_info_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView nameView = (TextView) dialog.findViewById(R.id.txtname);
        TextView sizeView = (TextView) dialog.findViewById(R.id.txtsize);
        TextView formatView = (TextView) dialog.findViewById(R.id.txtformat);
        TextView resolutionView = (TextView) dialog.findViewById(R.id.txtresolution);
        TextView durationView = (TextView) dialog.findViewById(R.id.txtduration);
        TextView pathView = (TextView) dialog.findViewById(R.id.txtpath);
        nameView.setText(file.getName());
        sizeView.setText(getFileSize(file.getAbsoluteFile()));
        formatView.setText(getFileExtension(file.getAbsolutePath()));
        pathView.setText(file.getAbsolutePath());
        // Width and height print as "WxH", for example "1920x1080".
        resolutionView.setText(this.videoWidth + "x" + this.videoHeight);
        // A null durationText shows as an empty field.
        durationView.setText(this.durationText);
        dialog.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The popup's "play" action calls this with the values stored by showPopupMenu. It stores them
     * again, then starts VideoPlayActivity with request code 200; onActivityResult only passes the
     * result on to the superclass.
     */
    public void playVideo(final int position, int group, final Bundle bundle) {
        this.position = position;
        this.group = group;
        this.extras = bundle;
        this.intentPosition = position;
        this.intentGroup = group;
        this.intentExtras = bundle;
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("position", this.intentPosition);
        // The group index is sent as a string, and type "folder" is sent with it.
        intent.putExtra("group", String.valueOf(this.intentGroup));
        intent.putExtra("type", "folder");
        // The bundle's entries are merged in last, so any "position", "group" or "type" keys in it
        // replace the values put above.
        intent.putExtras(this.intentExtras);
        startActivityForResult(intent, 200);
        // The interstitial ad is requested after the player activity starts, and the fade
        // transition is applied after that.
        showInterstitialAd();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
