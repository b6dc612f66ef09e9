package stubs;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Host stand-in for the device's media player: Robolectric's player, told each MP4 file's
 * duration and picture size from the file's header. A local file (a plain path or a file: Uri)
 * is read afresh on every setDataSource; one that is missing or has no readable header throws
 * IOException, as on a device. With no source set, the duration is 0.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {
    private Mp4Facts facts;

    @Implementation
    protected void setDataSource(String path) throws IOException {
        Uri uri = Uri.parse(path);
        boolean plain = uri.getScheme() == null || path.startsWith("/");
        String file = plain ? path : "file".equals(uri.getScheme()) ? uri.getPath() : null;
        learn(DataSource.toDataSource(path), file == null ? path : file);
        if (file != null && facts == null) {
            throw new File(file).exists() ? new IOException("No video in " + file) : new FileNotFoundException(file);
        }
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
    protected int getDuration() {
        return getState() == State.IDLE ? 0 : super.getDuration();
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
