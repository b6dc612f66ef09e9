/*
 * Robolectric tests for an album's video list and the rules behind it. Each test reaches
 * VideosActivity the way the app does: open() loads the albums screen, clicks one album row, and
 * builds the list screen from the intent that click started. row() forces a measure and layout
 * pass so the RecyclerView binds holders before a row is fetched. popup() opens a row's overflow
 * menu and fires one item straight through its listener. VideosActivity.videoAdapter is static and
 * read by several tests, and AlbumStore.albums is checked after deletes to confirm the screen's
 * list and the shared store move together. The last test runs VideoComparators directly on
 * hand-built items.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer;

import static dralatec.hdvideoplayer.xxvideoplayer.videoplayer.PlayerTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.AlbumActivity;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideoPlayActivity;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity.VideosActivity;
import unnamed.AlbumStore;
import unnamed.PrefsHelper;
import unnamed.VideoAdapter;
import unnamed.VideoComparators;
import unnamed.VideoItem;

/** The album's video list (sort, play, details, share, delete, selection) and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class VideosScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        stubs.Host.install(app);
    }

    private static View row(RecyclerView list, int position) {
        // Runs pending adapter updates first, so the layout below binds the current data.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A fixed 1080x1920 pass makes the list bind holders for the rows that fit on screen.
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // position must be among the rows laid out above.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the launcher, lets the loader deliver, taps album row `album` and starts the intent it produced. */
    private VideosActivity open(int album) throws Exception {
        // Starts the albums screen and lets its loader deliver before a row is clicked.
        AlbumActivity albums = PlayerTestBase.loadAlbums();
        row(albums.recyclerView, album).performClick();
        // The album click only queues an intent; VideosActivity is built from it so it receives
        // the same extras the app would pass.
        Intent intent = shadowOf(albums).getNextStartedActivity();
        return Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
    }

    private static List<String> titles(List<VideoItem> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoItem video : videos) {
            titles.add(video.title);
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens row `position`'s popup with its "more" button and picks `item`. */
    private static PopupMenu popup(VideosActivity screen, int position, int item) {
        row(screen.recyclerView, position).findViewById(R.id.video_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Fires the item through the menu's click listener without showing the popup, then idles
        // so any work the item posts has run.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
        return menu;
    }

    @Test
    public void sortByReordersTheListAndKeepsThePick() throws Exception {
        VideosActivity screen = open(0);
        shadowOf(screen).clickMenuItem(R.id.sort_by);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Seven sort entries, with the first checked when nothing is stored.
        assertEquals(7, dialog.getListView().getCount());
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Picking entry 1 closes the dialog and sorts the list.
        shadowOf(dialog).clickOnItem(1);
        idle();
        assertFalse(dialog.isShowing());
        List<String> zToA = titles(screen.videoList);
        // A copy of the new titles sorted in reverse natural String order must equal the list
        // itself, so the list is already in that order.
        Collections.sort(zToA, Collections.<String>reverseOrder());
        assertEquals(zToA, titles(screen.videoList));
        // The first bound row shows the new first title, so the adapter was told about the change.
        assertEquals(zToA.get(0), text(row(screen.recyclerView, 0), R.id.video_title));
        // The pick is saved as the int "selected_index" and the reopened dialog checks entry 1.
        assertEquals(1, PrefsHelper.getInt(app, "selected_index"));
        shadowOf(screen).clickMenuItem(R.id.sort_by);
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void tapAndPopupPlayOpenThePlayerOnThatItem() throws Exception {
        VideosActivity screen = open(1);
        row(screen.recyclerView, 1).performClick();
        Intent tap = shadowOf(screen).getNextStartedActivity();
        popup(screen, 1, R.id.play);
        Intent play = shadowOf(screen).getNextStartedActivity();
        // A row tap and the popup's play item must build the same intent: position 1, group "1"
        // for the second album, type "folder", and the whole list serialized as "Data".
        for (Intent intent : Arrays.asList(tap, play)) {
            assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("position", -1));
            assertEquals("1", intent.getStringExtra("group"));
            assertEquals("folder", intent.getStringExtra("type"));
            assertEquals(titles(screen.videoList), titles((List<VideoItem>) intent.getSerializableExtra("Data")));
        }
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, tap).setup().get();
        // The player's progress scheduler is shut down at once so no scheduled work runs during
        // the test.
        player.progressScheduler.shutdownNow();
        SurfaceView surface = player.findViewById(R.id.SurfaceView);
        // The surface callback is invoked by hand with the view's holder; after idle, the player
        // has not finished and its title shows item 1.
        player.surfaceCreated(surface.getHolder());
        idle();
        assertFalse(player.isFinishing());
        assertEquals(screen.videoList.get(1).title, text(player.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void popupDetailsShowsTheVideosFacts() throws Exception {
        VideosActivity screen = open(0);
        popup(screen, 0, R.id.details);
        Dialog dialog = ShadowDialog.getLatestDialog();
        File file = new File(screen.videoList.get(0).path);
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertEquals(file.getName(), text(root, R.id.txtname));
        // Size is megabytes rounded to two places: 1,572,864 bytes / 10485.76 gives 150, which is
        // 1.5, so the dialog shows "1.5 MB".
        assertEquals(Math.round(file.length() / 10485.76) / 100.0 + " MB", text(root, R.id.txtsize));
        assertEquals("mp4", text(root, R.id.txtformat));
        stubs.Mp4Facts facts = stubs.Mp4Facts.of(file.getPath());
        assertEquals(facts.width + "x" + facts.height, text(root, R.id.txtresolution));
        // The duration pattern fixes hours and minutes at zero, so this holds only for clips under
        // a minute: 5000 ms shows as "00:00:05".
        assertEquals(String.format("00:00:%02d", facts.durationMs / 1000), text(root, R.id.txtduration));
        assertEquals(file.getAbsolutePath(), text(root, R.id.txtpath));
        // The OK button dismisses the dialog.
        root.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupShareSendsAChooserWithTheContentUri() throws Exception {
        VideosActivity screen = open(0);
        popup(screen, 1, R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent in a chooser rather than starting it directly.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content URI under the app's package plus ".provider", and its path ends
        // with the shared file's name.
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(screen.videoList.get(1).path).getName()));
        // Sharing leaves the adapter out of selection mode with nothing selected.
        assertFalse(VideosActivity.videoAdapter.isSelectionMode());
        assertEquals(0, VideosActivity.videoAdapter.getSelectedItems().size());
    }

    /** Uses the second album: its deletes must write into AlbumStore.albums.get(1) (the titleView mend). */
    @Test
    public void popupDeleteOkRemovesFileAndRowCancelKeepsLastClosesScreen() throws Exception {
        VideosActivity screen = open(1);
        String otherAlbum = titles(AlbumStore.albums.get(0).getVideos()).toString();
        File kept = new File(screen.videoList.get(0).path);
        popup(screen, 0, R.id.delete);
        // Cancel leaves the file on disk, keeps both of the album's two videos and selects
        // nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertTrue(kept.exists());
        assertEquals(2, screen.videoList.size());
        assertEquals(0, VideosActivity.videoAdapter.getSelectedItems().size());

        popup(screen, 0, R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_ok).performClick();
        idle();
        assertFalse(confirm.isShowing());
        // OK deletes the file, leaves one video in both the screen's list and the adapter, and the
        // store's second album matches the screen.
        assertFalse(kept.exists());
        assertEquals(1, screen.videoList.size());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(titles(screen.videoList), titles(AlbumStore.albums.get(1).getVideos()));
        // The first album's titles are unchanged by a delete in the second.
        assertEquals(otherAlbum, titles(AlbumStore.albums.get(0).getVideos()).toString());
        assertFalse(screen.isFinishing());
        assertFalse(VideosActivity.videoAdapter.isSelectionMode());

        File last = new File(screen.videoList.get(0).path);
        popup(screen, 0, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        idle();
        assertFalse(last.exists());
        // Deleting the album's last video finishes the screen and removes that album from
        // AlbumStore, leaving one album, still the untouched one.
        assertTrue(screen.isFinishing());
        assertEquals("the emptied album leaves the list", 1, AlbumStore.albums.size());
        assertEquals(otherAlbum, titles(AlbumStore.albums.get(0).getVideos()).toString());
    }

    @Test
    public void longPressSelectsAndBackClearsTheSelectionFirst() throws Exception {
        VideosActivity screen = open(0);
        View first = row(screen.recyclerView, 0);
        // A long press starts selection mode with row 0 selected and gives its row a background.
        assertTrue(first.performLongClick());
        assertTrue(VideosActivity.videoAdapter.isSelectionMode());
        assertTrue(VideosActivity.videoAdapter.getSelectedItems().get(0));
        assertNotNull(row(screen.recyclerView, 0).getBackground());
        // The first back only clears the selection and the row background; the second back
        // finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertFalse(VideosActivity.videoAdapter.isSelectionMode());
        assertEquals(0, VideosActivity.videoAdapter.getSelectedItems().size());
        assertNull(row(screen.recyclerView, 0).getBackground());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selection_tapTogglesWithoutPlayingAndDeselectingTheLastEndsIt() throws Exception {
        VideosActivity screen = open(0);
        VideoAdapter adapter = VideosActivity.videoAdapter;
        row(screen.recyclerView, 0).performLongClick();
        // In selection mode a tap toggles that row's selection instead of starting the player.
        row(screen.recyclerView, 1).performClick();
        assertTrue(adapter.getSelectedItems().get(1));
        row(screen.recyclerView, 0).performClick();
        assertFalse(adapter.getSelectedItems().get(0));
        assertEquals(1, adapter.getSelectedItems().size());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Deselecting the only remaining row ends selection mode, so the next tap plays again at
        // position 1.
        row(screen.recyclerView, 1).performClick();
        assertEquals(0, adapter.getSelectedItems().size());
        assertFalse(adapter.isSelectionMode());
        row(screen.recyclerView, 1).performClick();
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void selection_deleteTakesTheSelectedRowsWithThePressedOne() throws Exception {
        VideosActivity screen = open(0);
        File first = new File(screen.videoList.get(0).path);
        File second = new File(screen.videoList.get(1).path);
        row(screen.recyclerView, 0).performLongClick();
        // With row 0 selected, delete from row 1's popup removes both rows, which are all of the
        // first album's videos, so the screen finishes.
        popup(screen, 1, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        idle();
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(screen.isFinishing());
    }

    /**
     * Only the four fields the comparators read are set.
     */
    private static VideoItem video(String title, long date, long size, long duration) {
        VideoItem video = new VideoItem();
        video.title = title;
        video.date = date;
        video.size = size;
        video.duration = duration;
        return video;
    }

    @Test
    public void comparators_orderTheSevenSortByEntries() {
        VideoItem b = video("B", 3, 10, 500);
        VideoItem a = video("a", 1, 30, 900);
        VideoItem c = video("c", 2, 20, 100);
        // Fixture values: dates b3 a1 c2, sizes b10 a30 c20, durations b500 a900 c100. So a,c,b is
        // both rising date and falling size, b,c,a is both falling date and rising size, and a,b,c
        // is both case-blind title order and falling duration.
        Object[][] cases = {
                {VideoComparators.SORT_OPTION_FIRST, Arrays.asList(a, b, c)},
                {VideoComparators.SORT_OPTION_SECOND, Arrays.asList(c, b, a)},
                {VideoComparators.SORT_OPTION_THIRD, Arrays.asList(b, c, a)},
                {VideoComparators.SORT_OPTION_FOURTH, Arrays.asList(a, c, b)},
                {VideoComparators.SORT_OPTION_FIFTH, Arrays.asList(a, c, b)},
                {VideoComparators.SORT_OPTION_SIXTH, Arrays.asList(b, c, a)},
                {VideoComparators.SORT_OPTION_SEVENTH, Arrays.asList(a, b, c)},
        };
        for (Object[] each : cases) {
            // Each case sorts a fresh copy of c, a, b, so no comparator starts from the order the
            // previous case left.
            List<VideoItem> list = new ArrayList<>(Arrays.asList(c, a, b));
            Collections.sort(list, (java.util.Comparator<VideoItem>) each[0]);
            assertEquals(titles((List<VideoItem>) each[1]), titles(list));
        }
        // Title order ignores case: "Clip" and "clip" compare equal even though every other field
        // differs.
        assertEquals(0, VideoComparators.SORT_OPTION_FIRST.compare(video("Clip", 0, 0, 0), video("clip", 9, 9, 9)));
        // THIRD compares only the date here: equal dates give 0 although titles, sizes and
        // durations differ.
        assertEquals(0, VideoComparators.SORT_OPTION_THIRD.compare(video("x", 5, 1, 1), video("y", 5, 2, 2)));
    }
}
