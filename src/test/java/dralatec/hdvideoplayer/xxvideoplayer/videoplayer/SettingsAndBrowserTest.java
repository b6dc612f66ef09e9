/*
 * Robolectric tests that drive the settings screen and the folder browser through their views,
 * then check what lands in preferences, dialogs and started intents. Each test builds a fresh
 * activity on top of the application that setUp prepared with stubs.Host. The test clicks rows,
 * boxes or list items, then reads PrefsHelper, ShadowDialog or the activity's shadow.
 * PlayerTestBase.idle() runs work posted to the main looper before any assertion that depends on
 * it. The browser helpers rowOf and tap find rows by comparing adapter items to a name, so the
 * browser's list must hold names as its items.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import static dralatec.hdvideoplayer.xxvideoplayer.videoplayer.PlayerTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.activity.VideoPlayActivity;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.DirectoryActivity;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.SettingActivity11;
import unnamed.DirectoryFragment;
import unnamed.PrefsHelper;

/** Settings, the folder browser, and the gift and interstitial ad calls on them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndBrowserTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, once the application is fetched, so each activity built
        // afterwards starts on the same prepared host.
        stubs.Host.install(app);
    }

    private SettingActivity11 settings() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // their click listeners are wired before a test touches them.
        return Robolectric.buildActivity(SettingActivity11.class).setup().get();
    }

    @Test
    public void togglesFromRowOrBoxFollowTheStoredValue() {
        SettingActivity11 activity = settings();
        CheckBox lastPlay = activity.findViewById(R.id.last_check);
        CheckBox rotate = activity.findViewById(R.id.check_folders);
        // With nothing stored, last-play starts unchecked while rotate starts checked.
        assertFalse(lastPlay.isChecked());
        assertTrue(rotate.isChecked());

        // Clicking the row rather than the box still flips the box and stores "1"; clicking the
        // box flips it back and stores "0", so both paths write the same preference.
        activity.findViewById(R.id.last_play).performClick();
        assertTrue(lastPlay.isChecked());
        assertEquals("1", PrefsHelper.getString(app, "last_played"));
        lastPlay.performClick();
        assertFalse(lastPlay.isChecked());
        assertEquals("0", PrefsHelper.getString(app, "last_played"));

        // Rotate is stored inverted: unchecking writes "1" to AUTO_ROTATED1 and checking writes
        // "0".
        activity.findViewById(R.id.folder_layout).performClick();
        assertFalse(rotate.isChecked());
        assertEquals("1", PrefsHelper.getString(app, "AUTO_ROTATED1"));
        rotate.performClick();
        assertTrue(rotate.isChecked());
        assertEquals("0", PrefsHelper.getString(app, "AUTO_ROTATED1"));
    }

    @Test
    public void settingsOpenWithStoredValues() {
        // Stored before the activity is built so its startup reads them; "1" under AUTO_ROTATED1
        // shows as an unchecked rotate box, matching the inversion in the previous test.
        PrefsHelper.putString(app, "last_played", "1");
        PrefsHelper.putString(app, "AUTO_ROTATED1", "1");
        SettingActivity11 activity = settings();
        assertTrue(((CheckBox) activity.findViewById(R.id.last_check)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.check_folders)).isChecked());
    }

    @Test
    public void resumeChoiceDialogStoresThePickAndCloses() {
        SettingActivity11 activity = settings();
        activity.findViewById(R.id.resume_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing stored under SHOW_RESUME1 the dialog opens with yes pre-checked.
        assertTrue(((RadioButton) dialog.findViewById(R.id.txt_yes)).isChecked());
        // Picking no stores "1" and dismisses the dialog in the same click.
        dialog.findViewById(R.id.txt_no).performClick();
        assertEquals("1", PrefsHelper.getString(app, "SHOW_RESUME1"));
        assertFalse(dialog.isShowing());

        // Reopening makes a new dialog that reflects the stored pick, so no is now checked;
        // picking yes writes "0", making yes the "0" value.
        activity.findViewById(R.id.resume_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.txt_no)).isChecked());
        dialog.findViewById(R.id.txt_yes).performClick();
        assertEquals("0", PrefsHelper.getString(app, "SHOW_RESUME1"));
    }

    @Test
    public void directoryOpensBrowser_interstitialAndGiftRun_adRowsHide() {
        SettingActivity11 activity = settings();
        // After the posted work runs, both ad rows are hidden.
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adLayout1).getVisibility());
        activity.findViewById(R.id.directory_layout).performClick();
        // The browser is started for a result, so it is read from the for-result queue rather than
        // the plain started-activity queue.
        Intent browser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DirectoryActivity.class.getName(), browser.getComponent().getClassName());
        // Three ad managers exist once the browser has been opened, and a click on iv_ql adds one
        // more, giving 4.
        assertEquals(3, activity.adManagers.size());
        activity.findViewById(R.id.iv_ql).performClick();
        assertEquals(4, activity.adManagers.size());
        idle();
        // Hands a canceled, data-less result for the browser intent back to the settings activity,
        // as if the browser closed without a pick.
        shadowOf(activity).receiveResult(browser, Activity.RESULT_CANCELED, null);
        activity.onBackPressed();
        // Back must set a result intent whose boolean extra "a" is true after the directory row
        // was used.
        assertTrue("back tells the caller the directory was visited", shadowOf(activity).getResultIntent().getBooleanExtra("a", false));
    }

    /**
     * Scans the adapter in order and returns the first position whose item equals name, or -1 when
     * no item matches.
     */
    private static int rowOf(DirectoryFragment fragment, String name) {
        ListAdapter adapter = fragment.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(DirectoryFragment fragment, String name) {
        int position = rowOf(fragment, name);
        assertTrue("no row " + name, position >= 0);
        // Calls the list's item-click listener directly with no row view and the position used as
        // the id, so the list never needs a layout pass.
        fragment.listView.performItemClick(null, position, position);
    }

    @Test
    public void browserListsFoldersAndVideos_entersGoesUpAndPlays() throws Exception {
        // The host folder is given an extra text file and an empty subfolder so the listing must
        // filter files by type and still show directories.
        File movies = stubs.Host.folder("Movies");
        Files.write(new File(movies, "notes.txt").toPath(), new byte[10]);
        new File(movies, "Sub").mkdir();
        DirectoryActivity activity = Robolectric.buildActivity(DirectoryActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adLayout).getVisibility());
        DirectoryFragment fragment = (DirectoryFragment) activity.currentFragment;
        assertTrue(rowOf(fragment, "Camera") >= 0 && rowOf(fragment, "Movies") >= 0);
        // The root listing offers no ".." row.
        assertEquals(-1, rowOf(fragment, ".."));

        tap(fragment, "Movies");
        assertEquals(movies.getAbsolutePath(), ((TextView) activity.findViewById(R.id.dir_path)).getText().toString());
        // Four rows after entering Movies: "..", "Sub" and the two clips, while notes.txt is
        // filtered out.
        assertEquals(4, fragment.listView.getAdapter().getCount());
        assertEquals(-1, rowOf(fragment, "notes.txt"));
        assertTrue(rowOf(fragment, "Sub") >= 0 && rowOf(fragment, "clip_two.mp4") >= 0);

        // Tapping a video starts the player on that one file: type "onefile", its absolute path as
        // filename, and position 0.
        tap(fragment, "clip_one.mp4");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("onefile", play.getStringExtra("type"));
        assertEquals(new File(movies, "clip_one.mp4").getAbsolutePath(), play.getStringExtra("filename"));
        assertEquals(0, play.getIntExtra("position", -1));

        // ".." leads back to the browser's root, whose path label shows root and whose list again
        // has no ".." row.
        tap(fragment, "..");
        assertEquals(fragment.root.getAbsolutePath(), fragment.pathView.getText().toString());
        assertEquals(-1, rowOf(fragment, ".."));
    }
}
