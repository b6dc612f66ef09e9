package stubs;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * Host stand-in for the device's media player: Robolectric's player, told each MP4 file's
 * duration and picture size from the file's header. A source it can't read stays unknown, so
 * setDataSource throws as for a file the device can't play.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {
    private Mp4Facts facts;

    @Implementation
    protected void setDataSource(String path) throws IOException {
        learn(DataSource.toDataSource(path), path);
        super.setDataSource(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) throws IOException {
        learn(DataSource.toDataSource(context, uri), uri.getPath());
        super.setDataSource(context, uri);
    }

    private void learn(DataSource source, String path) {
        facts = Mp4Facts.of(path);
        if (facts != null) {
            addMediaInfo(source, new MediaInfo((int) facts.durationMs, 0));
        }
    }

    @Implementation
    protected int getVideoWidth() {
        return facts == null ? 0 : facts.width;
    }

    @Implementation
    protected int getVideoHeight() {
        return facts == null ? 0 : facts.height;
    }
}
