package stubs;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Host stand-in: lays the device's part under Robolectric, the sample media of stubs/media copied
 * into external storage and the media store over it, with the storage permission granted. The
 * device's own paths that the app names whole (its data folder under /data/data and
 * /system/bin/chmod) are made on this machine too, chmod as a link to the system's.
 */
public final class Host {
    private Host() {
    }

    public static void install(Application app) throws IOException {
        Path from = Paths.get("stubs", "media");
        Path to = Environment.getExternalStorageDirectory().toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.createDirectories(Paths.get("/data/data", app.getPackageName()));
        Path chmod = Paths.get("/system/bin/chmod");
        if (!Files.exists(chmod)) {
            Files.createDirectories(chmod.getParent());
            Files.createSymbolicLink(chmod, Paths.get("/bin/chmod"));
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The external storage folder of a sample: "Movies" or "Camera". */
    public static File folder(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }
}
