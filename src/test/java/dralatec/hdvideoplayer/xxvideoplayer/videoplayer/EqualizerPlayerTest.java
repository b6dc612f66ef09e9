/*
 * Plays sample clips in VideoPlayActivity and checks the equalizer, the scale modes, the gestures
 * and the resume rules. play builds the activity from an intent, stops its tick scheduler, hands
 * every registered surface callback the holder, and idles. Many checks read static fields of
 * VideoPlayActivity rather than the instance. Touches are synthetic MotionEvents with a single
 * timestamp. The numbers assume a 320 by 470 portrait screen and a 160 by 120 video.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.activity.VideoPlayActivity;
import unnamed.VideoItem;

import static dralatec.hdvideoplayer.xxvideoplayer.videoplayer.PlayerTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The equalizer player the folder browser starts, and the rules its equalizer and scale modes rest on. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerPlayerTest {
    /**
     * The player under test, set by each test through play.
     */
    VideoPlayActivity player;

    @Before
    public void setUp() throws Exception {
        stubs.Host.install(RuntimeEnvironment.getApplication());
    }

    /** The intent the folder browser sends for a file. */
    static Intent onefile(String folder, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("type", "onefile");
        // filename is the absolute path inside the stub folder; the player shows its last segment,
        // extension included, as the title.
        intent.putExtra("filename", new File(stubs.Host.folder(folder), name).getPath());
        intent.putExtra("position", 0);
        return intent;
    }

    /** Starts the player as the folder browser does, then creates its surface as the device would. */
    public static VideoPlayActivity play(String folder, String name) {
        return play(onefile(folder, name));
    }

    static VideoPlayActivity play(Intent intent) {
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // its ticks would redraw it, and so move the clock, in later tests
        player.scheduler.shutdownNow();
        SurfaceHolder holder = player.surfaceView.getHolder();
        // Each callback receives the view's own holder, and idle then runs whatever they post.
        for (SurfaceHolder.Callback callback : shadowOf(player.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        idle();
        return player;
    }

    void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0; only the action and the
        // position vary between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void openPanelAndPick(int preset) {
        // A container click toggles the panel, as the first test shows, so it is clicked only when
        // the panel is not already visible.
        if (VideoPlayActivity.equalizerLayout.getVisibility() != View.VISIBLE) {
            player.equalizerContainer.performClick();
            idle();
        }
        player.presetSpinner.setSelection(preset);
        // idle lets the pick take effect before any levels are read.
        idle();
    }

    /**
     * The seek bar max of 2000 equals clip_one's length in ms. Bars span -1500 to 1500, so y = 0
     * on the first bar gives 1500. One scale click gives the native width of 160, and pausing
     * shows the ads layout.
     */
    @Test
    public void folderBrowserFilePlaysWithEqualizerPanelAndControls() {
        player = play("Movies", "clip_one.mp4");
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals("clip_one.mp4", player.titleText.getText().toString());
        assertEquals(2000, VideoPlayActivity.progressSeekBar.getMax());

        openPanelAndPick(3);
        assertEquals(View.VISIBLE, VideoPlayActivity.equalizerLayout.getVisibility());
        // a drag to the top of the first bar raises the first band to the top of its range
        touch(VideoPlayActivity.equalizerBand1, MotionEvent.ACTION_DOWN, 20, 0);
        touch(VideoPlayActivity.equalizerBand1, MotionEvent.ACTION_UP, 20, 0);
        assertEquals(1500, player.equalizer.getBandLevel((short) 0));
        player.equalizerContainer.performClick();
        assertEquals(View.GONE, VideoPlayActivity.equalizerLayout.getVisibility());

        player.scaleLayout.performClick();
        assertEquals(160, VideoPlayActivity.videoLayoutParams.width);
        VideoPlayActivity.playPauseButton.performClick();
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, VideoPlayActivity.adsLayout.getVisibility());
    }

    /**
     * The first play and back press leave a saved position for clip_two. After the file is
     * deleted, the second play asks to resume, and Start over then finds nothing to play.
     */
    @Test
    public void startOverOnARemovedVideoSaysItCantPlay() {
        play("Movies", "clip_two.mp4").onBackPressed();
        new File(stubs.Host.folder("Movies"), "clip_two.mp4").delete();
        player = play("Movies", "clip_two.mp4");
        AlertDialog resume = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(player.getString(R.string.start_over), resume.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        resume.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("This video can't play", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Progress equals level plus 1500, so setting bar 2 to 500 + 800 = 1300 makes its band -200.
     */
    @Test
    public void bandBarChangeSetsItsBandToMinLevelPlusProgress() {
        player = play("Movies", "clip_one.mp4");
        assertTrue(player.equalizer.getEnabled());
        for (int band = 0; band < 5; band++) {
            assertEquals("bars start at their band's level", player.equalizer.getBandLevel((short) band) + 1500, player.equalizerBands[band].getProgress());
        }
        for (int band = 0; band < 5; band++) {
            player.equalizerBands[band].setProgress(500 + band * 400);
            assertEquals(-1500 + 500 + band * 400, player.equalizer.getBandLevel((short) band));
        }
    }

    /**
     * A separate Equalizer gives the expected levels for each preset. Counting down from 9 makes
     * each pick differ from the one before, since a Spinner set to its current selection reports
     * no change.
     */
    @Test
    public void presetPickMovesEveryBarToItsBandLevel() {
        player = play("Movies", "clip_one.mp4");
        Equalizer reference = new Equalizer(0, 1);
        for (short preset = 9; preset >= 0; preset--) {
            openPanelAndPick(preset);
            reference.usePreset(preset);
            for (short band = 0; band < 5; band++) {
                assertEquals(reference.getBandLevel(band), player.equalizer.getBandLevel(band));
                assertEquals(reference.getBandLevel(band) + 1500, player.equalizerBands[band].getProgress());
            }
        }
    }

    /**
     * list "1:0" plays index 1 first, so the title is clip_two while both items stay in videoList.
     */
    @Test
    public void selectedFilesPlayInListOrder_fullScreenKeepsTheRatio_closingStopsTicks() {
        ArrayList<VideoItem> data = new ArrayList<>();
        for (String name : new String[]{"clip_one", "clip_two"}) {
            data.add(PlayerTestBase.video("Movies", name));
        }
        player = play(onefile("Movies", "clip_one.mp4").putExtra("type", "file_selected").putExtra("list", "1:0").putExtra("Data", data));
        assertEquals("clip_two", player.titleText.getText().toString());
        assertEquals(2, player.videoList.size());

        // portrait screen 320x470, video 160x120: the full width at 4:3
        player.fullscreenLayout.performClick();
        // A width of 320 at 160:120 gives 320 * 120 / 160 = 240 high.
        assertEquals(320, VideoPlayActivity.videoLayoutParams.width);
        assertEquals(240, VideoPlayActivity.videoLayoutParams.height);

        // A separate player is taken through pause, stop and destroy to show that destroying it
        // shuts its scheduler.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, onefile("Movies", "clip_one.mp4")).setup();
        controller.pause().stop().destroy();
        assertTrue(controller.get().scheduler.isShutdown());
    }

    @Test
    public void playedToTheEndStartsOverWithoutAsking() {
        player = play("Movies", "clip_one.mp4");
        // 1000 ms plus the 1100 ms below gives 2100 ms, past clip_one's 2000 ms end, so completion
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // a tick while it plays stores the position, as each second does
        player.uiHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(player.isFinishing());
        // Replaying a clip that played to its end is expected to play straight away, with no
        // resume dialog.
        play("Movies", "clip_one.mp4");
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void scaleButtonCyclesNativeFitFiveTimesFourByThree() {
        player = play("Movies", "clip_one.mp4");
        // portrait screen 320x470, video 160x120
        int[][] sizes = {{160, 120}, {320, 240}, {800, 600}, {320, 240}, {160, 120}};
        for (int[] size : sizes) {
            player.scaleLayout.performClick();
            assertEquals(size[0], VideoPlayActivity.videoLayoutParams.width);
            assertEquals(size[1], VideoPlayActivity.videoLayoutParams.height);
        }
        assertEquals(1, player.scaleMode);
    }

    @Test
    public void firstRightSwipeSetsVolumeTapTogglesControlsSideSwipeSeeks() {
        player = play("Movies", "clip_one.mp4");
        View screen = player.mainLayout;
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // up by 100 px of 470 on the right half: 100 / 470 * 15 * 3 = 9 steps (touchSlop is 0:
        // a move needs some x and y, as a finger has); the first swipe after opening counts
        touch(screen, MotionEvent.ACTION_DOWN, 250, 300);
        touch(screen, MotionEvent.ACTION_MOVE, 251, 200);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, VideoPlayActivity.volumeSeekBar.getVisibility());
        touch(screen, MotionEvent.ACTION_UP, 250, 200);

        int shown = VideoPlayActivity.bottomControl.getVisibility();
        touch(screen, MotionEvent.ACTION_DOWN, 250, 300);
        touch(screen, MotionEvent.ACTION_UP, 250, 300);
        // The tap's effect lands after a delay, so 400 ms of clock pass before the bottom controls
        // are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shown != VideoPlayActivity.bottomControl.getVisibility());

        // paused (the clock stands), right by 20 px: 100 * 20 / 2 = 1000 ms forward
        VideoPlayActivity.playPauseButton.performClick();
        int before = VideoPlayActivity.mediaPlayer.getCurrentPosition();
        touch(screen, MotionEvent.ACTION_DOWN, 100, 300);
        touch(screen, MotionEvent.ACTION_MOVE, 120, 301);
        idle();
        assertEquals(before + 1000, VideoPlayActivity.mediaPlayer.getCurrentPosition());
        touch(screen, MotionEvent.ACTION_UP, 120, 300);
        // Lifting the finger hides the seek text again.
        assertEquals(View.GONE, player.forwardText.getVisibility());
    }
}
