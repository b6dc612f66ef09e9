/*
 * Tests the My Creation screen against image files written into the external-storage folder named
 * by MediaUtils.folderName. capture makes zero-filled files of a given size, start builds the
 * activity, which scans the folder, and row lays out its grid to reach one item view. The tests
 * cover which files the scan keeps and in what order, the empty state, the permission request, the
 * preview dialog, sharing through a chooser and deleting with confirmation.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.MyCreation;
import unnamed.MediaUtils;

/** My Creation's grid of captures, its scan filter, preview, share and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private Application app;
    private File folder;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        stubs.Host.install(app);
        // The folder the activity scans; capture creates it on first use.
        folder = new File(Environment.getExternalStorageDirectory(), MediaUtils.folderName);
    }

    private String capture(String name, int size) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        // The content is zeros; only the size and the name matter to the scan.
        Files.write(file.toPath(), new byte[size]);
        return file.getPath();
    }

    private static View row(MyCreation activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.videoList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.videoList.layout(0, 0, 1080, 1920);
        // Throws NullPointerException if the position has no laid-out holder; laying out at 1080
        // by 1920 gives holders for the first rows.
        return activity.videoList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MyCreation start() {
        return Robolectric.buildActivity(MyCreation.class).setup().get();
    }

    /**
     * IMAGE_2 is row 0 because names are listed in descending order; the preview's title is the
     * file name, and iv_back closes it.
     */
    @Test
    public void gridOfCapturesOpensPreview() throws Exception {
        String first = capture("IMAGE_2.jpg", 2048);
        capture("IMAGE_1.jpg", 2048);
        MyCreation activity = start();
        assertEquals(View.GONE, activity.noVideoText.getVisibility());
        assertEquals(View.VISIBLE, activity.videoList.getVisibility());
        assertEquals(2, activity.videoList.getAdapter().getItemCount());

        row(activity, 0).findViewById(R.id.thumbnail).performClick();
        Dialog preview = activity.previewDialog;
        assertTrue(preview.isShowing());
        assertEquals(new File(first).getName(), ((TextView) preview.findViewById(R.id.txtFolderName)).getText().toString());
        preview.findViewById(R.id.iv_back).performClick();
        assertFalse(preview.isShowing());
    }

    /**
     * 1025 bytes is kept and 1024 is dropped, so the size must exceed 1024. gif and mp4 are
     * dropped regardless of size, leaving c.jpeg, b.png, a.jpg in descending name order.
     */
    @Test
    public void scanKeepsImagesOverOneKilobyte_descendingName() throws Exception {
        String a = capture("a.jpg", 1025);
        String b = capture("b.png", 4000);
        String c = capture("c.jpeg", 2048);
        capture("d.png", 1024);
        capture("e.gif", 4000);
        capture("f.mp4", 4000);
        assertEquals(Arrays.asList(c, b, a), start().filePaths);
    }

    @Test
    public void noCapturesShowsTheEmptyText_missingPermissionIsAsked() throws Exception {
        MyCreation activity = start();
        assertEquals(View.VISIBLE, activity.noVideoText.getVisibility());
        assertEquals(View.GONE, activity.videoList.getVisibility());

        capture("IMAGE_1.png", 2048);
        // The second start has a capture to show but no read permission, so it asks with request
        // code 5 and lists nothing.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(5, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(activity.filePaths.isEmpty());

        activity.onRequestPermissionsResult(5, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object means no new request was made after the denial.
        assertSame("a denial with don't ask again is not asked again", request, shadowOf(activity).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After a grant, the result alone reloads the list, with no new activity built.
        activity.onRequestPermissionsResult(5, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.noVideoText.getVisibility());
        assertEquals(View.VISIBLE, activity.videoList.getVisibility());
    }

    @Test
    public void shareSendsAChooserWithTheCapture() throws Exception {
        String path = capture("IMAGE_1.png", 2048);
        // The appended text makes the bytes distinct, so the stream comparison shows that the
        // actual file was shared.
        Files.write(Paths.get(path), "captured frame".getBytes(), StandardOpenOption.APPEND);
        MyCreation activity = start();
        row(activity, 0).findViewById(R.id.tvShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri rather than a file path, read back through the content resolver to match
        // the file's bytes.
        assertEquals("content", stream.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(Paths.get(path)), in.readAllBytes());
        }
    }

    @Test
    public void deleteAsksFirst_removesFileAndRow_toastWhenNoneLeft() throws Exception {
        String second = capture("IMAGE_2.jpg", 2048);
        String first = capture("IMAGE_1.jpg", 2048);
        MyCreation activity = start();

        // Row 0 is IMAGE_2 by the descending order; cancel must leave both the file and both
        // paths.
        row(activity, 0).findViewById(R.id.tvDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(new File(second).exists());
        assertEquals(2, activity.filePaths.size());

        row(activity, 0).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertFalse(new File(second).exists());
        assertEquals(Arrays.asList(first), activity.filePaths);
        assertEquals(1, activity.videoList.getAdapter().getItemCount());
        // No toast while a capture remains; deleting the last one shows No Video Found..
        assertNull(ShadowToast.getLatestToast());

        row(activity, 0).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertFalse(new File(first).exists());
        assertEquals("No Video Found..", ShadowToast.getTextOfLatestToast());
    }
}
