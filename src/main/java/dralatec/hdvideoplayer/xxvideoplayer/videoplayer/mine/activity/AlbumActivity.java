/*
 * Shows the video folders found on the device as a one-column list of albums. onCreate starts a
 * FolderLoader, looks up the views, creates a placeholder adapter and puts an executable asset at
 * a fixed path under /data/data. onDataLoaded is the AlbumListener callback: it refreshes the
 * shared AlbumData from its "new" collections, sorts the folders and calls populateAlbums, which
 * builds one AlbumItem per folder into the static AlbumStore.albums list and binds a fresh adapter
 * to it. The static sharedAdapter and sharedAlbumData hold the most recent adapter and data. The
 * storage permission is checked during onCreate, on every resume and again after a grant.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AssetCopier;
import unnamed.AlbumListener;
import unnamed.PermissionHelper;
import unnamed.AlbumItem;
import unnamed.VideoItem;
import unnamed.AlbumData;
import unnamed.AlbumAdapter;
import unnamed.BaseActivity;
import unnamed.FolderLoader;
import unnamed.AlbumStore;
import unnamed.FolderSorter;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;

public class AlbumActivity extends BaseActivity implements AlbumListener {
    /**
     * Static: reassigned by initViews and by every populateAlbums call, so it refers to the
     * adapter the latest of those calls created.
     */
    public static AlbumAdapter sharedAdapter = null;
    /**
     * Set only by onDataLoaded, and populateAlbums reads it, so populateAlbums can run only after
     * onDataLoaded has stored data here.
     */
    public static AlbumData sharedAlbumData = null;
    public ArrayList<String> albumNames = new ArrayList<>();
    /**
     * Created empty in initData and appended to by populateAlbums, so initData has to run before
     * any populateAlbums call.
     */
    public ArrayList<VideoItem> albumList;
    public ImageView backButton;
    public FolderLoader folderLoader;
    public LinearLayout noMediaView;
    public PermissionHelper permissionHelper;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Asset names for installFfmpeg, which reads only element 0.
     */
    public String[] required_binaries = {"ffmpeg"};

    @Override
    public void onDataLoaded(AlbumData albumData) {
        sharedAlbumData = albumData;
        if (sharedAlbumData.getItems() != null) {
            sharedAlbumData.getItems().clear();
        }
        sharedAlbumData.getItems().addAll(sharedAlbumData.getNewItems());
        if (sharedAlbumData.getFolderMap() != null) {
            sharedAlbumData.getFolderMap().clear();
        }
        sharedAlbumData.getFolderMap().putAll(sharedAlbumData.getNewFolderMap());
        if (sharedAlbumData.getVideos() != null) {
            sharedAlbumData.getVideos().clear();
        }
        sharedAlbumData.getVideos().addAll(sharedAlbumData.getNewVideos());
        // The sorted folders are stored on the data object, but populateAlbums walks the folder
        // map's own key order.
        sharedAlbumData.setSortedFolders(FolderSorter.sort(sharedAlbumData.getFolderMap()));
        populateAlbums();
    }

    public final void initData() {
        this.albumList = new ArrayList<>();
        // Looks up the views and creates the placeholder adapter, which onCreate's setItems call
        // needs right after this.
        initViews();
    }

    public final void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.images_loader);
        noMediaView = (LinearLayout) findViewById(R.id.noMediaLayout);
        recyclerView = (RecyclerView) findViewById(R.id.album_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready for reuse before they go back to the shared
        // pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A span count of 1 turns the grid into a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Placeholder only; the list gets no adapter until populateAlbums builds and attaches a
        // new one.
        sharedAdapter = new AlbumAdapter(this);
        checkStoragePermission();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mine_album);
        initAds();

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        FrameLayout adMobView = (FrameLayout) findViewById(R.id.adMobView);
        loadBannerAd(adMobView, adLayout);

        LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.adLayout1);
        FrameLayout nativeAdMobView = (FrameLayout) findViewById(R.id.adMobView1);
        loadNativeAd(nativeAdMobView, nativeAdLayout);

        findViewById(R.id.action_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AlbumActivity.this, SettingActivity11.class);
                // Request code 101 identifies the settings screen's result; the interstitial is
                // requested right after the launch.
                startActivityForResult(intent, 101);
                AlbumActivity.this.showInterstitialAd();
            }
        });
        folderLoader = new FolderLoader(this);
        // Loading starts before initData looks up the views that populateAlbums later fills.
        folderLoader.load();
        initData();
        // AlbumStore.albums is static, so at this point it may still hold albums built by an
        // earlier instance.
        sharedAdapter.setItems(AlbumStore.albums);
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumActivity.this.finish();
            }
        });
        // Runs on the main thread and blocks until chmod exits.
        installFfmpeg();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start this runs twice, once from initViews during onCreate and once here.
        checkStoragePermission();
    }


    /**
     * Turns each folder into an AlbumItem. For example, a map entry "Camera" → [v1, v2, v3] gives
     * the name "Camera", the count "3", and a thumbnail, path and folderPath taken from v1. Each
     * folder's list needs at least one video, since element 0 is read.
     */
    public void populateAlbums() {
        // Rebuilt on each call from the folder map's keys.
        this.albumNames = new ArrayList<>();
        this.albumNames.addAll(sharedAlbumData.getFolderMap().keySet());
        HashMap<String, List<VideoItem>> folderMap = sharedAlbumData.getFolderMap();
        ArrayList<AlbumItem> albumItems = new ArrayList<>();
        for (String folderName : folderMap.keySet()) {

            List<VideoItem> folderVideos = folderMap.get(folderName);
            ArrayList<VideoItem> videos = new ArrayList<>();
            // Copied so each AlbumItem owns a list apart from the one in the folder map.
            videos.addAll(folderVideos);
            AlbumItem album = new AlbumItem();
            album.setName(folderName);
            album.setVideos(videos);
            album.setThumbnail(folderVideos.get(0).path);
            album.setPath(folderVideos.get(0).path);
            album.setCount(String.valueOf(folderVideos.size()));
            album.setFolderPath(folderVideos.get(0).folderPath);
            albumItems.add(album);
        }
        // Refilled in place so other holders of the static list see the new albums.
        AlbumStore.albums.clear();
        AlbumStore.albums.addAll(albumItems);
        progressBar.setVisibility(View.GONE);
        sharedAdapter = new AlbumAdapter(this, AlbumStore.albums);
        recyclerView.setAdapter(sharedAdapter);
        sharedAdapter.notifyDataSetChanged();
        // Appends the full video list; albumList is not cleared first.
        albumList.addAll(sharedAlbumData.getVideos());
        Log.i("print", "onCreateView: " + sharedAdapter.getItemCount());
    }

    /**
     * Builds a new PermissionHelper with code 3 on each call and hands it this activity; returns
     * true whatever the check finds.
     */
    public boolean checkStoragePermission() {
        permissionHelper = new PermissionHelper(this, 3);
        permissionHelper.check(this);
        Log.i("jj", "isStoragePermissionGranted: 2");
        return true;
    }

    /**
     * Copies the asset to the fixed path only when no file exists there, then sets mode 755 on
     * every call. A failed copy is printed and ignored, so chmod still runs. An interrupted wait
     * is also printed, and the process is destroyed either way.
     */
    public void installFfmpeg() {
        if (!new File("/data/data/dralatec.hdvideoplayer.xxvideoplayer.videoplayer/ffmpeg").exists()) {
            Log.e("in ifalready lb", "");
            try {
                InputStream inputStream = getAssets().open(required_binaries[0]);
                new AssetCopier(inputStream, "/data/data/dralatec.hdvideoplayer.xxvideoplayer.videoplayer/" + required_binaries[0]).copy();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            Process chmod = new ProcessBuilder(new String[]{"/system/bin/chmod", "755",
                    "/data/data/dralatec.hdvideoplayer.xxvideoplayer.videoplayer/ffmpeg"}).start();
            try {
                chmod.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            chmod.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void showWriteSettingsDialog() {
        // setCancelable(false) means back or an outside tap can't dismiss the dialog; only OK
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Opens the system write-settings page for this package; the data URI passed here
                // is set again on the next line.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + AlbumActivity.this.getPackageName()));
                intent.setData(Uri.parse("package:" + AlbumActivity.this.getPackageName()));
                AlbumActivity.this.startActivity(intent);
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked, so the result of any permission request reaches the steps
        // below, and only the first permission's result is read.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        // When granted, the helper check runs again.
        if (permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A fresh helper replaces the one from checkStoragePermission.
            permissionHelper = new PermissionHelper(this, 3);
            permissionHelper.check(this);
        }
        // On Android 6.0 and later, while this app can't change system settings, the dialog is
        // shown after every permission result, whether or not that result was a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            showWriteSettingsDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes with RESULT_OK instead of using the default back handling.
        setResult(RESULT_OK);
        finish();
    }
}
