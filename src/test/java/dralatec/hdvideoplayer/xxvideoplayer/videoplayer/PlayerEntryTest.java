/*
 * Starts the player in mine/activity with each supported intent type and checks which item plays,
 * using helpers from PlayerTestBase to start, click, build lists and advance playback. An item
 * that fails to load raises a dialog titled with the item, saying it can't play; its OK moves to
 * the next item. The sample durations are clip_one 2000, clip_two 3000, bars 2000 and portrait
 * 4000 ms.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideoPlayActivity;
import unnamed.AlbumStore;
import unnamed.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player (mine/activity/VideoPlayActivity): other intents in, and an item that can't play. */
@RunWith(RobolectricTestRunner.class)
public class PlayerEntryTest extends PlayerTestBase {

    static Intent typed(String type) {
        // position 0 is the default; callers override it, as the file case does.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("type", type).putExtra("position", 0);
    }

    void assertPlaying(String title, int duration) {
        assertEquals(title, player.titleView.getText().toString());
        assertEquals(duration, VideoPlayActivity.mediaPlayer.getDuration());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void fileSelectedPlaysThePickedItemsOfDataInListOrder() {
        // list "2:0" picks Data items 2 then 0, so bars plays first and clip_one next; one more
        // next with none left finishes the activity.
        Intent intent = typed("file_selected").putExtra("list", "2:0")
                .putExtra("Data", list(video("Movies", "clip_one"), video("Movies", "clip_two"), video("Camera", "bars")));
        start(intent);
        assertPlaying("bars", 2000);
        click(player.nextLayout);
        assertPlaying("clip_one", 2000);
        click(player.nextLayout);
        assertTrue(player.isFinishing());
    }

    @Test
    public void groupFileSelectedFileOnefileAndUrl() throws Exception {
        loadAlbums();
        // Album order is not fixed here, so the Camera index is looked up; pos carries it, and
        // list "1" picks its second video.
        int camera = AlbumStore.albums.get(0).name.equals("Camera") ? 0 : 1;
        VideoItem picked = AlbumStore.albums.get(camera).getVideos().get(1);
        start(typed("group_file_selected").putExtra("pos", String.valueOf(camera)).putExtra("list", "1"));
        assertPlaying(picked.title, (int) picked.duration);

        start(typed("file").putExtra("data", list(video("Movies", "clip_one"), video("Camera", "portrait"))).putExtra("position", 1));
        assertPlaying("portrait", 4000);

        start(typed("onefile").putExtra("filename", video("Movies", "clip_two").path));
        // A onefile title keeps the extension, unlike list items.
        assertPlaying("clip_two.mp4", 3000);

        String url = Uri.fromFile(new File(video("Camera", "bars").path)).toString();
        VideoPlayActivity a = start(typed("URL").putExtra("VURL", url));
        assertEquals(View.GONE, a.loadingBar.getVisibility());
        // A URL item keeps the given string as its path.
        assertEquals(url, a.videoList.get(0).path);
        assertEquals(2000, VideoPlayActivity.mediaPlayer.getDuration());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void unplayableItemSaysSoAndOkMovesOn() throws Exception {
        VideoItem broken = video("Movies", "broken");
        // Text content under a video name makes a file that exists but cannot be played.
        try (FileOutputStream out = new FileOutputStream(broken.path)) {
            out.write("not a video".getBytes());
        }
        start(folderIntent(list(broken, video("Movies", "clip_one")), 0, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This video can't play", shadowOf(dialog).getMessage().toString());
        assertEquals("broken", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, player.currentIndex);
        assertEquals(2000, VideoPlayActivity.mediaPlayer.getDuration());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        start(folderIntent(list(video("Movies", "clip_one"), broken, video("Movies", "clip_two")), 0, 0));
        // Playing 2100 ms runs past clip_one's 2000 ms end, so completion moves onto the broken
        // item and raises its dialog.
        play(2100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("completion onto it: OK plays the one after", 3000, VideoPlayActivity.mediaPlayer.getDuration());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void twoUnplayableInARowAndAMissingOnefile_OkGoesOnWithoutACrash() {
        start(folderIntent(list(video("Movies", "gone"), video("Movies", "lost")), 0, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("gone", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK moves to index 1, which fails too, yet nothing is playing and no crash occurs.
        assertEquals(1, player.currentIndex);
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());

        start(typed("onefile").putExtra("filename", video("Movies", "gone").path));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This video can't play", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // With the only item gone, OK leaves the seek bar at max 0 and playback stopped.
        assertEquals(0, VideoPlayActivity.progressSeek.getMax());
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
    }
}
