/*
 * Copies the whole input stream into the file at path in 8 KB chunks, then closes both streams.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes a stream to a file and closes both.
 */
public class AssetCopier {
    public InputStream in;
    public String path;

    public AssetCopier(InputStream in, String path) {
        this.in = in;
        this.path = path;
    }

    public void copy() throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        byte[] buffer = new byte[8192];
        int n;
        // The loop ends at the first read that returns 0 or -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }
}
