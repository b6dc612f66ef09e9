/*
 * Drives the player's touch listener with synthetic one- and two-finger events and checks what
 * each gesture changes. A vertical swipe on the left side sets screen brightness, one on the right
 * sets the music volume, a horizontal swipe seeks, and a two-finger spread enlarges the video.
 * Each test starts the activity through PlayerTestBase.start, then sends events straight to the
 * main layout's listener via swipe, touch or pinch. It reads the results back from system
 * settings, the audio stream, the static player fields and the overlay views.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import android.app.AppOpsManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideoPlayActivity;
import unnamed.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Swipes and pinches on the player's main layout (mine/activity/VideoPlayActivity, screen 320x470). */
@RunWith(RobolectricTestRunner.class)
public class PlayerGesturesTest extends PlayerTestBase {

    /** Starts the player; its very first swipe already counts. */
    VideoPlayActivity startPlayer(VideoItem item) {
        // Opens a one-item folder list at position 0 in group 0, the same intent shape the album
        // list sends, and returns the activity that start also keeps in player.
        start(folderIntent(list(item), 0, 0));
        return player;
    }

    int brightness() {
        // Reads the system brightness setting directly, returning -1 if it was never written, so
        // an unchanged level can be told apart from a missing one.
        return Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    @Test
    public void leftVerticalSwipeSetsBrightnessRightSetsVolumeHorizontalSeeks() throws Exception {
        VideoPlayActivity a = startPlayer(longVideo("long", 60000));
        // Fixes a known starting level so the swipe deltas below can be checked as exact numbers.
        Settings.System.putInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        // A 50 px upward move on the left side raises brightness by one step of 10: 120 becomes
        // 130, and the window's own brightness follows as 130 / 255.
        swipe(60, 300, 61, 250);
        assertEquals(130, brightness());
        assertEquals(130 / 255f, a.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("7", a.txtBright.getText().toString());
        // Two downward move steps follow the down event here, so brightness drops twice by 10: 130
        // becomes 110.
        swipe(60, 200, 61, 250, 62, 300);
        assertEquals("each move step is 10 down", 110, brightness());

        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Right side, 100 px up: the expected stream volume is (int) (100 / 470 * 15 * 3) = (int)
        // 9.57 = 9, matching the label.
        swipe(260, 300, 261, 200);
        assertEquals((int) (100 / 470f * 15 * 3), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("9", a.volumeText.getText().toString());
        // A 300 px downward drag overshoots to 0, and the icon switches to the muted drawable.
        swipe(260, 100, 261, 400);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.volume_off, PlayerTest.icon(a.volumeIcon));

        // Pauses first so the position changes only through the seek gesture and not through
        // playback.
        click(VideoPlayActivity.playButton);
        int from = position();
        // Horizontal drags of 40 px right and then 20 px left map to +2000 ms and -1000 ms, so the
        // net seek ends at from + 1000.
        swipe(100, 200, 140, 201);
        idle();
        assertEquals("40 px right is 2 s on", from + 2000, position());
        assertEquals("00:02", VideoPlayActivity.seekText.getText().toString());
        swipe(200, 200, 180, 201);
        idle();
        assertEquals(from + 1000, position());
    }

    @Test
    public void seekSwipeShowsItsOverlayMutesAndKeepsItsModeUntilRelease() throws Exception {
        VideoPlayActivity a = startPlayer(longVideo("long", 60000));
        // All events share one down time, so the listener treats them as a single gesture.
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // The first move is mostly horizontal, which fixes the gesture as a seek: the seek overlay
        // appears, the bottom bar hides and the player's left volume drops to 0.
        touch(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 140, 201, 0));
        assertEquals(View.VISIBLE, VideoPlayActivity.seekLayout.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayActivity.bottomControl.getVisibility());
        assertEquals(0f, shadowOf(VideoPlayActivity.mediaPlayer).getLeftVolume(), 0f);
        // A later jump that would count as a right-side vertical swipe is ignored, because the
        // mode chosen by the first move holds until ACTION_UP.
        touch(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 260, 300, 0));
        assertEquals("a vertical move inside a seek swipe changes nothing", View.GONE, a.volumeLayout.getVisibility());
        // Release hides the seek overlay and restores the volume to 1.
        touch(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 260, 300, 0));
        assertEquals(View.GONE, VideoPlayActivity.seekLayout.getVisibility());
        assertEquals(1f, shadowOf(VideoPlayActivity.mediaPlayer).getLeftVolume(), 0f);
    }

    @Test
    public void brightnessSwipeWithoutWriteSettingsAsksForIt() {
        AppOpsManager ops = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        // Denies the write-settings app op for this app's uid and package, so the listener is not
        // allowed to change the brightness.
        shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        startPlayer(video("Movies", "clip_two"));
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        // The swipe that raised brightness in the first test now leaves it at 120 and raises an
        // alert titled "Important!" instead.
        swipe(60, 300, 61, 250);
        assertEquals(120, brightness());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Important!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void pinchOutZoomsTheVideo() {
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        long t = SystemClock.uptimeMillis();
        // The first finger goes down alone at (110, 210). The second then joins at its mirror
        // (210, 310), with pointer index 1 packed into the action bits.
        touch(pinch(t, t, MotionEvent.ACTION_DOWN, 1, 110, 210));
        touch(pinch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 110, 210));
        // Each of the five moves pushes the fingers 20 px further apart on both axes. At i = 5
        // they sit at (10, 310) and (310, 210), 300 px apart in x instead of the starting 100.
        for (int i = 1; i <= 5; i++) {
            touch(pinch(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, 110 - 20 * i, 210 + 20 * i));
        }
        // Spreading past the start distance must enlarge the video beyond the 320x470 screen and
        // show a percentage label.
        assertTrue(VideoPlayActivity.videoLayoutParams.width > 320);
        assertTrue(VideoPlayActivity.videoLayoutParams.height > 470);
        assertEquals(View.VISIBLE, a.zoomText.getVisibility());
        assertTrue(a.zoomText.getText().toString().endsWith("%"));
        // Lifting both fingers hides the zoom label again.
        touch(pinch(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 10, 310));
        touch(pinch(t, t + 210, MotionEvent.ACTION_UP, 1, 10, 310));
        assertEquals(View.GONE, a.zoomText.getVisibility());
    }

    /** Fingers mirrored around (160, 260): the first at (x, y), a second at (320 - x, 520 - y). */
    static MotionEvent pinch(long down, long time, int action, int count, float x, float y) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x : 320 - x;
            coords[i].y = i == 0 ? y : 520 - y;
        }
        // Uses precision 1 and zero meta, button, device, edge, source and flag values. A count
        // above 2 would stack every extra pointer on the same mirrored point.
        return MotionEvent.obtain(down, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
