/*
 * Drives the album screen under Robolectric against the Movies and Camera sample folders. Each
 * test builds AlbumActivity, then polls the static AlbumStore.albums until the background loader
 * has filled it, and checks rows, intents, dialogs or files. The album list is static, so setUp
 * empties it before every test. row lays out the RecyclerView itself so its child rows exist for
 * the checks.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import static dralatec.hdvideoplayer.xxvideoplayer.videoplayer.PlayerTestBase.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.AlbumActivity;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.SettingActivity11;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideosActivity;
import unnamed.AlbumItem;
import unnamed.AlbumStore;
import unnamed.VideoItem;

/** The launcher: albums, storage permission, album to videos, ad rows, ffmpeg copy. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Installed before every activity is built; the tests rely on it for the sample folders
        // and their clips.
        stubs.Host.install(app);
        // AlbumStore.albums is a static list that outlives each test, so without this an album
        // found by await could be left over from an earlier test.
        AlbumStore.albums.clear();
    }

    /** Polls until the loader has delivered an album of that name; returns it. */
    private static AlbumItem await(String name) throws InterruptedException {
        // At most 500 passes with a 20 ms sleep each, about ten seconds of waiting besides the
        // idle time, before the test fails.
        for (int i = 0; i < 500; i++) {
            // Calls idle before each scan so that albums delivered through the main thread are in
            // the list when it is read.
            idle();
            for (AlbumItem album : AlbumStore.albums) {
                if (album.name.equals(name)) {
                    return album;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("album never listed: " + name);
    }

    /** A new folder under external storage holding one copy of a sample video. */
    private static void addVideoFolder(String name) throws IOException {
        File dir = stubs.Host.folder(name);
        dir.mkdirs();
        // The copy is always named v.mp4, so each added folder holds exactly one video and lists
        // with count "1".
        Files.copy(new File(stubs.Host.folder("Movies"), "clip_one.mp4").toPath(), new File(dir, "v.mp4").toPath());
    }

    private static View row(RecyclerView list, String name) {
        idle();
        // The list is measured and laid out at 1080 by 1920 so that it creates its child rows;
        // only rows that fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.album_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        // Fails rather than returning null when no laid-out row shows that name.
        throw new AssertionError("no row " + name);
    }

    /**
     * Movies and Camera each hold two clips in the sample set; counts are strings, and the
     * thumbnail must be a file inside its own album folder.
     */
    @Test
    public void listsEveryVideoFolderWithCountAndThumbnail_loaderHides() throws Exception {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        AlbumItem movies = await("Movies");
        await("Camera");
        assertEquals(2, AlbumStore.albums.size());
        assertEquals("2", movies.count);
        assertEquals(stubs.Host.folder("Movies").getPath(), movies.folderPath);
        assertEquals(stubs.Host.folder("Movies").getPath(), new File(movies.thumbnail).getParent());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        View row = row(activity.recyclerView, "Camera");
        assertEquals("2", ((TextView) row.findViewById(R.id.album_count)).getText().toString());
        // A BitmapDrawable shows that the thumbnail was decoded into the row rather than left
        // empty.
        assertTrue(((ImageView) row.findViewById(R.id.album_thumb)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void albumData_foldersSortedIgnoringCase_folderWithoutVideosNotListed() throws Exception {
        addVideoFolder("apple");
        addVideoFolder("Zebra");
        File empty = stubs.Host.folder("Notes");
        empty.mkdirs();
        // Notes holds only a 2048-byte text file, so a folder without videos is left out even when
        // it has files.
        Files.write(new File(empty, "readme.txt").toPath(), new byte[2048]);
        Robolectric.buildActivity(AlbumActivity.class).setup();
        await("Zebra");
        // Case is ignored: a plain String sort would put lowercase apple after Zebra instead of
        // first.
        assertEquals(Arrays.asList("apple", "Camera", "Movies", "Zebra"), AlbumActivity.sharedAlbumData.sortedFolders);
        assertEquals(4, AlbumStore.albums.size());
    }

    @Test
    public void missingPermissionIsAsked_grantAndResumeLoadAgain_writeSettingsDialog() throws Exception {
        // Storage reading is denied and the write-settings app op is set to errored, so both the
        // permission request and the write-settings dialog are reached.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        AlbumActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 3 is the one passed back to onRequestPermissionsResult below.
        assertEquals(3, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The test expects Movies to be listed even before the grant.
        await("Movies");

        // Added before the grant, so only a reload after the result can list it.
        addVideoFolder("Granted");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Zero is PERMISSION_GRANTED for both requested permissions.
        activity.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{0, 0});
        assertEquals("1", await("Granted").count);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Earlier starts are cleared so that the next started activity read below is the one the
        // dialog button fires.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // A folder added after the grant appears only if resuming reloads the albums.
        addVideoFolder("Resumed");
        controller.pause().resume();
        await("Resumed");
    }

    /**
     * Opening an album passes its name, its index in AlbumStore.albums as a string, its folder
     * path and its videos in order, bars before portrait. VideosActivity built from that same
     * intent shows both.
     */
    @Test
    public void tappingAnAlbumOpensItsVideosWithName() throws Exception {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        AlbumItem camera = await("Camera");
        await("Movies");
        row(activity.recyclerView, "Camera").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Camera", intent.getStringExtra("albumname"));
        assertEquals(String.valueOf(AlbumStore.albums.indexOf(camera)), intent.getStringExtra("group_pos"));
        assertEquals(camera.folderPath, intent.getStringExtra("bucket_id"));
        ArrayList<?> files = (ArrayList<?>) intent.getSerializableExtra("FilesList");
        assertEquals(Arrays.asList(new File(camera.folderPath, "bars.mp4").getPath(), new File(camera.folderPath, "portrait.mp4").getPath()),
                Arrays.asList(((VideoItem) files.get(0)).path, ((VideoItem) files.get(1)).path));

        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
        idle();
        assertEquals("Camera", ((TextView) videos.findViewById(R.id.txtFolderName)).getText().toString());
        assertEquals(2, ((RecyclerView) videos.findViewById(R.id.Image_recyclerview2)).getAdapter().getItemCount());
    }

    /**
     * Both ad rows stay hidden. Opening settings starts SettingActivity11 for a result and adds a
     * third ad manager, while the banner view stays null.
     */
    @Test
    public void adRowsHide_interstitialRunsWhenSettingsOpen() throws Exception {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adLayout1).getVisibility());
        assertEquals(2, activity.adManagers.size());
        activity.findViewById(R.id.action_settings).performClick();
        assertEquals(SettingActivity11.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(3, activity.adManagers.size());
        assertTrue(activity.adView == null);
    }

    @Test
    public void ffmpegAssetCopiedIntoTheDataFolderAndMadeExecutable() throws Exception {
        // Deleted first so that the file found afterwards can only come from setup copying the
        // asset; its bytes must match stubs/assets/ffmpeg and it must be executable.
        File ffmpeg = new File("/data/data/" + app.getPackageName() + "/ffmpeg");
        ffmpeg.delete();
        Robolectric.buildActivity(AlbumActivity.class).setup();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs", "assets", "ffmpeg")), Files.readAllBytes(ffmpeg.toPath()));
        assertTrue(ffmpeg.canExecute());
    }
}
