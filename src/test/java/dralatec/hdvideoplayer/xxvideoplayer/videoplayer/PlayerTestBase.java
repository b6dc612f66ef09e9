package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.AlbumActivity;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideoPlayActivity;
import unnamed.AlbumStore;
import unnamed.VideoItem;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the player tests (mine/activity/VideoPlayActivity): start it as the app does, play, touch. */
public abstract class PlayerTestBase {
    public ActivityController<VideoPlayActivity> controller;
    public VideoPlayActivity player;

    @Before
    public void setUpHost() throws Exception {
        stubs.Host.install(RuntimeEnvironment.getApplication());
        AlbumStore.albums.clear();
        AlbumStore.repeat = false;
    }

    /** A sample video as the media store lists it, e.g. video("Movies", "clip_one"). */
    public static VideoItem video(String folder, String name) {
        VideoItem item = new VideoItem();
        item.path = new File(stubs.Host.folder(folder), name + ".mp4").getPath();
        item.title = name;
        item.bucket = folder;
        item.folderPath = stubs.Host.folder(folder).getPath();
        return item;
    }

    /** A video file of the given length whose MP4 header holds only the movie header (no picture). */
    public static VideoItem longVideo(String name, int ms) throws Exception {
        VideoItem item = video("Movies", name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(item.path))) {
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]);
            out.writeInt(1000);
            out.writeInt(ms);
            out.write(new byte[80]);
        }
        return item;
    }

    public static ArrayList<VideoItem> list(VideoItem... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The intent VideosActivity.playVideo sends for an item of an album's list. */
    public static Intent folderIntent(ArrayList<VideoItem> data, int position, int group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("group", String.valueOf(group));
        intent.putExtra("type", "folder");
        intent.putExtra("Data", data);
        return intent;
    }

    /**
     * Starts the player, then creates its surface as the system does. The progress ticks of its
     * background scheduler are stopped and any it already sent dropped; tick() delivers one through its handler instead.
     */
    public VideoPlayActivity start(Intent intent) {
        controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        player = controller.get();
        player.progressScheduler.shutdownNow();
        try {
            player.progressScheduler.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // a tick it sent on a slow machine would redraw and so move the clock a frame on
        player.progressHandler.removeCallbacksAndMessages(null);
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(player.surfaceView).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(player.surfaceHolder);
        }
        idle();
        return player;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper's clock (the player plays along). */
    public static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public void tick() {
        player.progressHandler.sendEmptyMessage(0);
        idle();
    }

    /** The player's position in ms. */
    public static int position() {
        return VideoPlayActivity.mediaPlayer.getCurrentPosition();
    }

    public void click(View view) {
        view.performClick();
        idle();
    }

    /** One finger: down at the first point, a move to each next point, up at the last. */
    public void swipe(float... xy) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            touch(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        touch(MotionEvent.obtain(down, down + 10 * xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** Hands the event to the touch listener the player attaches to its main layout. */
    public void touch(MotionEvent event) {
        shadowOf(player.mainLayout).getOnTouchListener().onTouch(player.mainLayout, event);
    }

    /** Fills AlbumStore.albums the way the app does: the album screen loads the folders. */
    public static AlbumActivity loadAlbums() throws Exception {
        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        for (int i = 0; i < 500 && AlbumStore.albums.size() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        return albums;
    }
}
