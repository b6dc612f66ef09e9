package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import java.io.File;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.activity.VideoPlayActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EqProbeTest {
    @Test
    public void probe() throws Exception {
        stubs.Host.install(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("type", "onefile");
        intent.putExtra("filename", new File(stubs.Host.folder("Camera"), "portrait.mp4").getPath());
        intent.putExtra("position", 0);
        ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity a = c.get();
        for (android.view.SurfaceHolder.Callback cb : shadowOf(a.surfaceView).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(a.surfaceView.getHolder());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE playing " + VideoPlayActivity.mediaPlayer.isPlaying() + " orient " + a.getRequestedOrientation() + " lp " + VideoPlayActivity.videoLayoutParams.width);
        View p = (View) a.surfaceView.getParent();
        System.out.println("PROBE parent " + p.getWidth() + "x" + p.getHeight() + " surf " + a.surfaceView.getWidth() + "x" + a.surfaceView.getHeight());
        c.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(200);
        System.out.println("PROBE prefs " + unnamed.PrefsHelper.getPreferences(a).getAll());
        RuntimeEnvironment.setQualifiers("+land");
        System.out.println("PROBE land " + unnamed.ScreenSize.getScreenSize(RuntimeEnvironment.getApplication()).first + " " + unnamed.ScreenSize.getScreenSize(a).first);
        c.destroy();
    }
}
