package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.FileOutputStream;

/** Saves a frame of a video as a JPEG. */
public class ThumbnailSaver {
    /**
     * Writes the frame of videoPath at time ("mm:ss" or "h:mm:ss") to imagePath. Failures are
     * only logged.
     */
    public static void save(String videoPath, String imagePath, String time) {
        long seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(seconds * 1000000L);
            if (frame != null) {
                FileOutputStream out = new FileOutputStream(imagePath);
                frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            }
            retriever.release();
        } catch (Exception e) {
            Log.e("ThumbnailSaver", "save failed: " + videoPath, e);
        }
    }
}
