/*
 * Checks what the player remembers between runs: whether a reopened video asks to resume or start
 * over, what pausing stores, and how a last-play intent reopens that album. It also checks that a
 * frame capture is written to disk as a JPEG. State passes between runs through PrefsHelper
 * preferences and the files under the stubs.Host folders, so the order inside each test matters.
 * For example, leaveAfter plays the clip and backs out to leave a saved position, and a fresh
 * start of the same clip then reads it.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideoPlayActivity;
import unnamed.AlbumStore;
import unnamed.MediaUtils;
import unnamed.PrefsHelper;
import unnamed.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player (mine/activity/VideoPlayActivity): resume, last played, capture. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSessionTest extends PlayerTestBase {

    /**
     * Plays the clip for the given time and backs out, leaving a saved position that the next
     * start of the same clip finds.
     */
    void leaveAfter(int ms) {
        start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        play(ms);
        player.onBackPressed();
        idle();
    }

    @Test
    public void resumeDialogOffersResumeOrStartOver() {
        leaveAfter(1000);
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        // With a saved position, the player opens the dialog and holds playback until a choice is
        // made.
        assertTrue(a.resumeDialog.isShowing());
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        click(a.resumeDialog.findViewById(R.id.txt_resume));
        assertFalse(a.resumeDialog.isShowing());
        // Resume returns to the saved 1000 ms, within a tolerance of 100 ms.
        assertEquals(1000, position(), 100);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        VideoPlayActivity b = start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        click(b.resumeDialog.findViewById(R.id.txt_start));
        assertEquals(0, position(), 100);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        leaveAfter(1000);
        // The file is deleted after a position was saved: the dialog still appears, but start over
        // then shows the can't-play alert and leaves the player stopped.
        new File(video("Movies", "clip_two").path).delete();
        VideoPlayActivity c = start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        click(c.resumeDialog.findViewById(R.id.txt_start));
        assertEquals("start over on a removed video", "This video can't play",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void noResumeDialogWhenWatchedToTheEndResumeOffOrAfterFullScreen() {
        Context c = RuntimeEnvironment.getApplication();
        // Saved seconds equal to the total seconds mark item 0 as watched to the end, so no dialog
        // appears and playback starts at once.
        PrefsHelper.putInt(c, "second0", 3);
        PrefsHelper.putInt(c, "total_second0", 3);
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        assertNull(a.resumeDialog);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        leaveAfter(1000);
        // With SHOW_RESUME1 set to "1", the dialog is skipped and playback starts from 0 despite
        // the saved position.
        PrefsHelper.putString(c, "SHOW_RESUME1", "1");
        assertNull(start(folderIntent(list(video("Movies", "clip_two")), 0, 0)).resumeDialog);
        assertEquals(0, position(), 100);

        // With "0", the dialog is shown. After it is dismissed and full screen is switched on, a
        // new surfaceCreated must not build another dialog, and playback resumes.
        PrefsHelper.putString(c, "SHOW_RESUME1", "0");
        VideoPlayActivity b = start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        Dialog asked = b.resumeDialog;
        asked.dismiss();
        click(VideoPlayActivity.fullscreenLayout);
        b.surfaceCreated(b.surfaceHolder);
        idle();
        assertSame("a new surface after full screen restarts without asking", asked, b.resumeDialog);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void playedToTheEndStartsOverWithoutAsking() {
        start(folderIntent(list(video("Movies", "clip_one")), 0, 0));
        play(1000);
        // clip_one ends within the 2100 ms played here, so after a tick the activity has finished,
        // and reopening the clip starts from the beginning without a dialog.
        tick();
        play(1100);
        assertTrue(player.isFinishing());
        assertNull(start(folderIntent(list(video("Movies", "clip_one")), 0, 0)).resumeDialog);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void pausingStoresTheLastVideoAndLastplayOpensThatAlbum() throws Exception {
        loadAlbums();
        // The test accepts Movies at index 0 or 1 of the loaded albums, and that index is the
        // group passed in the intent.
        int group = AlbumStore.albums.get(0).name.equals("Movies") ? 0 : 1;
        ArrayList<VideoItem> movies = AlbumStore.albums.get(group).getVideos();
        start(folderIntent(movies, 1, group));
        play(500);
        // Pausing the activity writes the title, bucket, per-bucket title, list position and path
        // under the keys checked below.
        controller.pause();
        Context c = player.getApplicationContext();
        assertEquals("clip_two", PrefsHelper.getString(c, "last_played_video"));
        assertEquals("Movies", PrefsHelper.getString(c, "last_bucket"));
        assertEquals("clip_two", PrefsHelper.getString(c, "Movies"));
        assertEquals("1", PrefsHelper.getString(c, "LAST_POSITON1"));
        assertEquals(movies.get(1).path, PrefsHelper.getString(c, "LAST_VIDEO_PATH1"));

        // Rebuilds a last-play intent from the stored group and position, with no Data extra. The
        // player must still come up with the same Movies list and play clip_two.
        Intent intent = new Intent(c, VideoPlayActivity.class);
        intent.putExtra("type", "lastplay");
        intent.putExtra("group", PrefsHelper.getString(c, "LAST_GROUP_POSITON1"));
        intent.putExtra("position", Integer.parseInt(PrefsHelper.getString(c, "LAST_POSITON1")));
        VideoPlayActivity a = start(intent);
        assertEquals(movies, a.videoList);
        assertEquals("clip_two", a.titleView.getText().toString());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void afterTheLastItemEndsPausingStoresThatItem() {
        start(folderIntent(list(video("Movies", "clip_one")), 0, 0));
        // 2100 ms runs past the end of the only item, and pausing afterwards still stores that
        // item.
        play(2100);
        controller.pause();
        assertEquals("clip_one", PrefsHelper.getString(player, "last_played_video"));
        assertEquals("Movies", PrefsHelper.getString(player, "last_bucket"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void captureWritesTheCurrentFrameAsJpeg() throws Exception {
        VideoPlayActivity a = start(folderIntent(list(video("Camera", "portrait")), 0, 0));
        play(2000);
        click(VideoPlayActivity.playButton);
        click(a.captureLayout);
        // The capture finishes asynchronously, so the test polls up to 500 times at 20 ms each,
        // about 10 s, until the toast appears.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Image Capture!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.loadingDialog.isShowing());
        File[] files = new File(Environment.getExternalStorageDirectory(), MediaUtils.folderName).listFiles();
        // There must be exactly one file, named IMAGE_ followed by digits, with the video's full
        // width.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("IMAGE_\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(VideoPlayActivity.mediaPlayer.getVideoWidth(), image.getWidth());
        // A difference of 3 levels in the green channel is allowed for JPEG rounding.
        assertEquals("the frame at 2 s", 90 + 60, Color.green(image.getPixel(0, 0)), 3);
    }
}
