package unnamed;

import java.net.URL;

/** A URL as a model to load. */
public class UrlModel {
    public final URL url;

    public UrlModel(URL url) {
        this.url = url;
    }
}
