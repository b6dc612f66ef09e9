/*
 * Exercises the player's on-screen controls through clicks, taps on the main layout and the main
 * looper's clock. The controls covered are play and pause, next and previous, the ten-second seek
 * buttons, the seek bar, control auto-hide, screen lock, the zoom cycle, the full-screen toggle
 * and the behaviour when an item completes. Each test starts VideoPlayActivity with a folder
 * intent from PlayerTestBase and then reads the static player fields and the activity's views. A
 * shadow that makes the Equalizer constructor throw checks that playback continues without that
 * effect, and AlbumStore.repeat, which is reset before each test, switches the player to stopping
 * after the current item.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import android.media.audiofx.Equalizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideoPlayActivity;
import stubs.DeviceEqualizer;
import unnamed.AlbumStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player's controls (mine/activity/VideoPlayActivity). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends PlayerTestBase {

    /**
     * Returns the resource id that the image view's drawable was created from, so icon swaps can
     * be compared with R.drawable values.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void controlsPlayPauseNextAndPrevious() {
        // Two items are opened at index 0 of group 1, and the title and autoplay confirm that the
        // first item started.
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_one"), video("Movies", "clip_two")), 0, 1));
        assertEquals("clip_one", a.titleView.getText().toString());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        play(500);
        click(VideoPlayActivity.playButton);
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(VideoPlayActivity.playButton));
        int paused = position();
        // While paused, 1000 ms of looper time must not move the position.
        play(1000);
        assertEquals(paused, position());
        click(VideoPlayActivity.playButton);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(VideoPlayActivity.playButton));

        // Next loads clip_two, whose duration is 3000 ms, and keeps playing.
        click(a.nextLayout);
        assertEquals("clip_two", a.titleView.getText().toString());
        assertEquals(3000, VideoPlayActivity.mediaPlayer.getDuration());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        click(a.previousLayout);
        assertEquals("clip_one", a.titleView.getText().toString());
        assertEquals(0, a.currentIndex);
        // Previous from index 0 has no earlier item and finishes the activity.
        click(a.previousLayout);
        assertTrue("before the first item the player closes", a.isFinishing());
    }

    @Test
    public void seekButtonsStepTenSecondsAndStopAtBothEnds() throws Exception {
        VideoPlayActivity a = start(folderIntent(list(longVideo("long", 60000)), 0, 0));
        // The first click pauses the autoplaying video so only the buttons move the position: two
        // forward steps reach 20000, and back steps return to 10000 and then 0.
        click(VideoPlayActivity.playButton);
        click(a.seekForwardButton);
        click(a.seekForwardButton);
        assertEquals(20000, position());
        click(a.seekBackButton);
        assertEquals(10000, position());
        click(a.seekBackButton);
        assertEquals("within the first 10 s back goes to 0", 0, position());
        // Resuming and letting 52 s pass puts the video within 10 s of its 60000 ms end, so one
        // forward step clamps to 60000 instead of reaching 62000.
        click(VideoPlayActivity.playButton);
        play(52000);
        click(a.seekForwardButton);
        assertEquals("within the last 10 s forward goes to the end", 60000, position());
    }

    @Test
    public void seekBarDragSeeksAndTicksShowTimes() throws Exception {
        // A 3723000 ms video is 1 h 2 min 3 s long, so the total-time label must use its hour
        // form, "1:02:03".
        VideoPlayActivity a = start(folderIntent(list(longVideo("hour", 3723000)), 0, 0));
        play(1000);
        tick();
        assertEquals("00:01", a.currentTime.getText().toString());
        assertEquals("1:02:03", a.totalTime.getText().toString());
        // The seek bar's progress is counted in milliseconds, so 1 s of play reads 1000.
        assertEquals(1000, VideoPlayActivity.progressSeek.getProgress());
        click(VideoPlayActivity.playButton);

        SeekBar bar = VideoPlayActivity.progressSeek;
        long t = SystemClock.uptimeMillis();
        // Taps the middle of the bar. Any progress between 40% and 60% of the duration is
        // accepted, and the player must then be at exactly that position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
        idle();
        int target = bar.getProgress();
        assertTrue(target > 3723000 * 2 / 5 && target < 3723000 * 3 / 5);
        assertEquals(target, position());
    }

    @Test
    public void tapShowsAndHidesControlsAndTheyHideAfterThreeSeconds() {
        start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        assertEquals(View.VISIBLE, VideoPlayActivity.bottomControl.getVisibility());
        tap();
        assertEquals(View.GONE, VideoPlayActivity.bottomControl.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayActivity.titleContainer.getVisibility());
        tap();
        assertEquals(View.VISIBLE, VideoPlayActivity.bottomControl.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity.titleContainer.getVisibility());
        // With the controls shown again and no further touch, 3000 ms of looper time hides them on
        // their own.
        play(3000);
        assertEquals(View.GONE, VideoPlayActivity.bottomControl.getVisibility());
    }

    void tap() {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 200, 0));
        touch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, 200, 0));
        // The tap's effect is checked only after 400 ms of looper time have passed.
        play(400);
    }

    @Test
    public void lockHidesControlsAndIgnoresTapsUntilUnlocked() {
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_two")), 0, 0));
        // Locking sets the static screenLocked flag, shows the unlock control and a transparent
        // cover, and hides the bottom bar.
        click(VideoPlayActivity.lockView);
        assertTrue(VideoPlayActivity.screenLocked);
        assertEquals(View.VISIBLE, VideoPlayActivity.unlockView.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity.transparentView.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayActivity.bottomControl.getVisibility());
        // A tap while locked leaves the bar hidden.
        tap();
        assertEquals(View.INVISIBLE, VideoPlayActivity.bottomControl.getVisibility());
        click(VideoPlayActivity.unlockView);
        assertFalse(VideoPlayActivity.screenLocked);
        assertEquals(View.GONE, VideoPlayActivity.unlockView.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity.bottomControl.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity.titleContainer.getVisibility());
    }

    @Test
    public void zoomButtonCyclesFitOriginalFiveTimesAndFourByThree() {
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_one")), 0, 0));
        // Row k holds the size and icon expected after the (k + 1)-th click, because zoomMode goes
        // 1, 2, 3 and back to 0. 800x600 is five times 160x120, and the last two modes share
        // 320x240.
        int[][] sizes = {{160, 120}, {800, 600}, {320, 240}, {320, 240}};
        int[] icons = {R.drawable.scale, R.drawable.zoom, R.drawable.ic_zoom_inside, R.drawable.ic_zoom_original};
        for (int mode = 0; mode < 4; mode++) {
            click(a.scaleLayout);
            assertEquals((mode + 1) % 4, a.zoomMode);
            assertEquals(sizes[mode][0], VideoPlayActivity.videoLayoutParams.width);
            assertEquals(sizes[mode][1], VideoPlayActivity.videoLayoutParams.height);
            assertEquals(icons[mode], icon(a.ratioButton));
        }
    }

    @Test
    public void fullScreenButtonSwitchesLandscapeAndPortrait() {
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_one")), 0, 0));
        click(VideoPlayActivity.fullscreenLayout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertTrue(a.fullScreen);
        click(VideoPlayActivity.fullscreenLayout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.fullScreen);
    }

    /** A device without the equalizer effect: setting one up fails. */
    @Implements(Equalizer.class)
    public static class NoEqualizer extends DeviceEqualizer {
        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            // Every attempt to create an Equalizer under this shadow throws.
            throw new UnsupportedOperationException("Effect library not loaded");
        }
    }

    @Test
    @Config(shadows = NoEqualizer.class)
    public void playsWithoutAnEqualizer_closingStopsTheTicks() {
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_one")), 0, 0));
        // The constructor failure does not stop the activity: equalizer stays null and the video
        // still plays.
        assertNull(a.equalizer);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        // This activity is built directly rather than through start, so its progress scheduler is
        // still running; pausing, stopping and destroying it must shut that scheduler down.
        ActivityController<VideoPlayActivity> closed = Robolectric.buildActivity(VideoPlayActivity.class, folderIntent(list(video("Movies", "clip_one")), 0, 0)).setup();
        closed.pause().stop().destroy();
        assertTrue(closed.get().progressScheduler.isShutdown());
    }

    @Test
    public void completionMovesToTheNextItemAndClosesAfterTheLast() {
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_one"), video("Movies", "clip_two")), 0, 1));
        // 2100 ms runs past clip_one's end: completion advances to index 1, and clip_two keeps
        // playing.
        play(2100);
        assertEquals(1, a.currentIndex);
        assertEquals("clip_two", a.titleView.getText().toString());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        assertFalse(a.isFinishing());
        // 3100 ms runs past clip_two's 3000 ms end, and with no item after it the activity
        // finishes.
        play(3100);
        assertTrue(a.isFinishing());
    }

    @Test
    public void stopAfterCurrentClosesOnCompletionAndOnNext() {
        // With repeat set, the player stops after the current item instead of advancing:
        // completion finishes the activity, and so does pressing next.
        AlbumStore.repeat = true;
        VideoPlayActivity a = start(folderIntent(list(video("Movies", "clip_one"), video("Movies", "clip_two")), 0, 1));
        play(2100);
        assertTrue(a.isFinishing());

        VideoPlayActivity b = start(folderIntent(list(video("Movies", "clip_one"), video("Movies", "clip_two")), 0, 1));
        click(b.nextLayout);
        assertTrue(b.isFinishing());
    }
}
