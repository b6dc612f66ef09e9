package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

/**
 * Shows a file in an ImageView: decoded as an image, else a video's first frame. The placeholder
 * stays when neither decodes.
 */
public class ImageRequest {
    public final String path;
    public int placeholder;

    public ImageRequest(String path) {
        this.path = path;
    }

    public ImageRequest placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(placeholder);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                bitmap = retriever.getFrameAtTime(0);
                retriever.release();
            } catch (Exception e) {
                // Not a video either: the placeholder stays.
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
