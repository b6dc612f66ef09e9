package stubs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Host stand-in for the device's metadata retriever: duration, width and height from the MP4
 * file's header, and a plain frame of the video's size at every whole second.
 */
@Implements(MediaMetadataRetriever.class)
public class DeviceRetriever extends ShadowMediaMetadataRetriever {

    @Implementation
    protected void setDataSource(String path) {
        learn(DataSource.toDataSource(path), path);
        super.setDataSource(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        learn(DataSource.toDataSource(context, uri), uri.getPath());
        super.setDataSource(context, uri);
    }

    private static void learn(DataSource source, String path) {
        Mp4Facts facts = Mp4Facts.of(path);
        if (facts == null) {
            return;
        }
        addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(facts.durationMs));
        addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(facts.width));
        addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(facts.height));
        for (long s = 0; s * 1000 <= facts.durationMs; s++) {
            Bitmap frame = Bitmap.createBitmap(Math.max(1, facts.width), Math.max(1, facts.height), Bitmap.Config.ARGB_8888);
            // Every frame is one flat colour of the video's size, unlike Android's retriever,
            // which decodes the video's real picture at that time.
            frame.eraseColor(Color.rgb(40, 90 + (int) (s * 30 % 160), 160));
            addFrame(source, s * 1000000L, frame);
        }
    }
}
