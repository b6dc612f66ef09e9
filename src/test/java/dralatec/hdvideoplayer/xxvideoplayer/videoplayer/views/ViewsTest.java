/*
 * Robolectric tests for three custom views. ClearableAutoCompleteTextView is checked for how it
 * reacts to a touch release over its right edge. ResizeSurfaceView is checked for the layout size
 * it picks for each resize type, and VerticalSeekBar for how vertical drags map to progress.
 * touch() builds one MotionEvent stamped with the current uptime and dispatches it straight to the
 * view. The resize tests get a sized surface view by starting playback through
 * EqualizerPlayerTest.play after the host is installed.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.views;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.EqualizerPlayerTest;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.activity.VideoPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The library views (clear button, aspect-ratio sizes, vertical seek bar). */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    Application app = RuntimeEnvironment.getApplication();

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void releaseOverClearIconEmptiesTextOrCallsTheListenerSet() {
        ClearableAutoCompleteTextView view = new ClearableAutoCompleteTextView(app, null);
        view.layout(0, 0, 300, 60);
        view.setText("holiday");
        // Press at the right edge (x 299 of 300) but release at x 10: the text stays, so clearing
        // is decided by where the finger lifts.
        touch(view, MotionEvent.ACTION_DOWN, 299, 30);
        touch(view, MotionEvent.ACTION_UP, 10, 30);
        assertEquals("holiday", view.getText().toString());
        assertFalse(view.cleared);
        // A release over the icon with no press before it is enough to empty the text and set
        // cleared.
        touch(view, MotionEvent.ACTION_UP, 299, 30);
        assertEquals("", view.getText().toString());
        assertTrue(view.cleared);

        final int[] calls = {0};
        // Once a listener is set, a release over the icon calls it once and leaves the text alone.
        view.setOnClearListener(new ClearableAutoCompleteTextView.ClearListener() {
            @Override
            public void onClear() {
                calls[0]++;
            }
        });
        view.setText("beach");
        touch(view, MotionEvent.ACTION_UP, 299, 30);
        assertEquals(1, calls[0]);
        assertEquals("beach", view.getText().toString());
    }

    /** Sizes for resize types 0-4 from the view's rules, as {width, height} pairs. */
    void assertSizes(ResizeSurfaceView view, float ratio, int[][] sizes) {
        // The ratio is written to the field directly, then each resize type is applied and read
        // back from the layout params.
        view.aspectRatio = ratio;
        for (int type = 0; type < sizes.length; type++) {
            view.setAspectRatio(type);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            assertEquals("type " + type, sizes[type][0], params.width);
            assertEquals("type " + type, sizes[type][1], params.height);
        }
    }

    @Test
    public void aspectRatioSizesForLandscapeVideoOnPortraitScreen() throws Exception {
        stubs.Host.install(app);
        // screen and parent 320x470 (ratio 0.68), video 160x120 at 4:3: native, fit width, stretch,
        // cover (626.67 truncated), fit parent
        ResizeSurfaceView view = EqualizerPlayerTest.play("Movies", "clip_one.mp4").surfaceView;
        // Fit width: 320 / (4/3) = 240. Cover: 470 x 4/3 = 626.67, kept as 626. Fit parent gives
        // the same 320x240 since 240 fits inside 470.
        assertSizes(view, 160f / 120f, new int[][]{{160, 120}, {320, 240}, {320, 470}, {626, 470}, {320, 240}});
    }

    @Test
    public void aspectRatioSizesForPortraitVideoOnLandscapeScreen() throws Exception {
        stubs.Host.install(app);
        // The qualifier is set before play so the activity is built in landscape, swapping the
        // screen to 470x320.
        RuntimeEnvironment.setQualifiers("+land");
        // screen and parent 470x320 (ratio 1.47), video 120x160 at 3:4: native, fit height,
        // stretch, cover (626.67 truncated), fit parent
        ResizeSurfaceView view = EqualizerPlayerTest.play("Camera", "portrait.mp4").surfaceView;
        // Fit height: 320 x 3/4 = 240 wide. Cover: 470 / (3/4) = 626.67, kept as 626 tall.
        assertSizes(view, 120f / 160f, new int[][]{{120, 160}, {240, 320}, {470, 320}, {470, 626}, {240, 320}});
    }

    @Test
    public void verticalDragSetsProgressBottomZeroTopMax() {
        VerticalSeekBar bar = new VerticalSeekBar(app, null);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        assertEquals(150, bar.getMeasuredHeight());
        bar.layout(0, 0, 40, 150);
        // With max 3000 and a linear track, progress is (bottom - y) / (bottom - top) x 3000, so
        // the midpoint gives 1500.
        bar.setMax(3000);
        // the track is drawn inside the theme's padding; the rotated bar's right padding is its top
        int top = bar.getPaddingRight();
        int bottom = 150 - bar.getPaddingLeft();
        assertTrue(top > 0 && bottom < 150);
        // A press at the track's bottom edge gives 0, a move to the midpoint gives 1500, and a
        // release at the top gives the full 3000.
        touch(bar, MotionEvent.ACTION_DOWN, 20, bottom);
        assertEquals(0, bar.getProgress());
        touch(bar, MotionEvent.ACTION_MOVE, 20, (top + bottom) / 2f);
        assertEquals(1500, bar.getProgress());
        touch(bar, MotionEvent.ACTION_UP, 20, top);
        assertEquals(3000, bar.getProgress());
    }
}
