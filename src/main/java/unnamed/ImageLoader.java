/*
 * Starting point for image requests: each call to with makes a new loader, and load returns a new
 * ImageRequest for the path. The stored context is not passed into the request.
 */
package unnamed;

import android.content.Context;

/** Starts image requests: ImageLoader.with(context).load(path). */
public class ImageLoader {
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String path) {
        return new ImageRequest(path);
    }
}
