/*
 * Lists image files (paths containing .jpg, .jpeg or .png) larger than 1 KB from one folder under
 * external storage, in reverse name order, in a two-column grid. Tapping a file previews it in a
 * full-screen dialog. initViews starts the read-permission check. If access is already granted,
 * loadFiles fills filePaths at once. Otherwise onRequestPermissionsResult fills it after the
 * grant, re-sorts it and notifies the adapter. filePaths is the list handed to the adapter and
 * read by the preview, so loadFiles clears and refills it rather than replacing it.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import pl.droidsonroids.gif.GifImageView;

import unnamed.MediaUtils;
import unnamed.VideoCreationAdapter;
import unnamed.ImageLoader;
import unnamed.BaseActivity;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;

public class MyCreation extends BaseActivity implements VideoCreationAdapter.OnItemClickListener {
    public ImageView backButton;
    /**
     * Filled by scanDirectory, then sorted in descending order by its callers.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    public TextView noVideoText;
    /**
     * A new dialog is built on each tap; the back button inside it dismisses it.
     */
    public Dialog previewDialog;
    public RecyclerView videoList;

    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCreation.this.finish();
            }
        });
        this.noVideoText = (TextView) findViewById(R.id.txtNoVideo);
        this.videoList = (RecyclerView) findViewById(R.id.rv_videolist);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        FrameLayout adMobView = (FrameLayout) findViewById(R.id.adMobView);
        loadBannerAd(adMobView, adLayout);

        LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.adLayout1);
        FrameLayout nativeAdMobView = (FrameLayout) findViewById(R.id.adMobView1);
        loadNativeAd(nativeAdMobView, nativeAdLayout);

        GifImageView giftButton = (GifImageView) findViewById(R.id.iv_ql);
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftAd();
            }
        });

        // On Android 6.0 and later without a grant, this only starts the request, so the list is
        // still empty below and the "no video" text shows until the result arrives.
        requestStoragePermission();
        Collections.sort(this.filePaths);
        // Sorting then reversing gives descending string order, e.g. ".../b.png" before
        // ".../a.png".
        Collections.reverse(this.filePaths);
        if (this.filePaths.size() <= 0) {
            this.noVideoText.setVisibility(View.VISIBLE);
            this.videoList.setVisibility(View.GONE);
        } else {
            Log.e("size", "" + this.filePaths.size());
            this.noVideoText.setVisibility(View.GONE);
            this.videoList.setVisibility(View.VISIBLE);
        }
        // The adapter is created even when the list is empty, so onRequestPermissionsResult has an
        // adapter to notify after a late grant.
        VideoCreationAdapter videoListAdapter = new VideoCreationAdapter(this, this.filePaths, this);
        this.videoList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        this.videoList.setAdapter(videoListAdapter);
    }


    /**
     * Clearing first keeps a repeated load from adding the same paths twice.
     */
    public final void loadFiles() {
        this.filePaths.clear();
        // Only the direct children of this folder are read; subfolders are not searched.
        scanDirectory(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + MediaUtils.folderName));
    }

    @Override
    public void onItemClick(int position) {
        this.previewDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.previewDialog.setContentView(R.layout.dialog_gif);
        ((TextView) this.previewDialog.findViewById(R.id.txtFolderName)).setText(new File(this.filePaths.get(position)).getName());
        this.previewDialog.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCreation.this.previewDialog.dismiss();
            }
        });
        ImageView gifView = (ImageView) this.previewDialog.findViewById(R.id.ivgif);
        ImageLoader.with(this).load(this.filePaths.get(position)).into(gifView);
        this.previewDialog.show();
        // Copying the current attributes first keeps everything except the size, which then fills
        // the screen in both directions.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.previewDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public final void requestStoragePermission() {
        // Below Android 6.0 there are no runtime permissions, so the files are read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                loadFiles();
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Request code 5 is the one onRequestPermissionsResult checks.
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
            }
        } else {
            loadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == 5) {
            // an interrupted request delivers no results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFiles();
                // the same order and empty check as initViews, now that the files are read
                Collections.sort(this.filePaths);
                Collections.reverse(this.filePaths);
                this.noVideoText.setVisibility(this.filePaths.isEmpty() ? View.VISIBLE : View.GONE);
                this.videoList.setVisibility(this.filePaths.isEmpty() ? View.GONE : View.VISIBLE);
                this.videoList.getAdapter().notifyDataSetChanged();
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    && shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                // asked again only while the system still shows the request, not after
                // "don't ask again"
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
            }
        }
    }

    /**
     * Walks listFiles from last to first; the order doesn't matter, since callers sort afterwards.
     * A null listing (missing folder, not a directory, or a read error) leaves the list unchanged.
     * Matching is by substring, so "a.jpg.txt" is also accepted if it is over 1024 bytes.
     */
    public void scanDirectory(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int i = listFiles.length - 1; i >= 0; i--) {
                String path = listFiles[i].toString();
                File entry = new File(path);
                Log.d(String.valueOf(entry.length()), "" + entry.length());
                // Files of 1024 bytes or less are skipped and only logged.
                if (entry.length() > 1024) {
                    if (entry.toString().contains(".jpg") || entry.toString().contains(".jpeg") || entry.toString().contains(".png")) {
                        this.filePaths.add(path);
                    }
                } else {
                    Log.i("Invalid Video", "Delete Video");
                }
                System.out.println(path);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar before the layout is set and initViews looks up its views.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        initViews();

    }
}
