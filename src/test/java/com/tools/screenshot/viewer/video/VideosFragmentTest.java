/*
 * Robolectric tests of the videos tab in the main activity. They cover listing with duration and
 * size, sorting, playback, the row popup menu actions, and rename and delete with undo. Before
 * each test, openVideosTab copies two clips from test resources into the default video save
 * location, makes b a minute newer than a, opens the main activity on the videos tab and waits for
 * both rows. row forces a layout so view holders exist, and clickRowMenu long-presses a row and
 * calls the latest popup menu's listener directly. waitFor polls with settle, which idles the main
 * looper around a 100 ms sleep.
 */
package com.tools.screenshot.viewer.video;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.editing.video.MergeVideosActivity;
import com.tools.screenshot.editing.video.TrimVideoActivity;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.navigation.Extras;
import com.tools.screenshot.player.SafeEasyVideoPlayer;
import com.tools.screenshot.player.VideoPlayerActivity;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    private File dir;
    private File a;
    private File b;
    /**
     * Shared by all tests and set fresh by openVideosTab before each one.
     */
    private Activity activity;
    private RecyclerView list;

    @Before
    public void openVideosTab() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        dir = new File(VideoSaveLocationPreference.getDefaultSaveLocation());
        a = copy("clip_a.mp4", "a.mp4");
        b = copy("clip_b.mp4", "b.mp4");
        // b is set one minute after a, so newest first puts b at row 0 and a at row 1.
        b.setLastModified(a.lastModified() + 60_000);
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra(Extras.OPEN_WITH, R.id.videos)).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void listsVideosWithDurationAndSizeSortsAndPlays() throws Exception {
        // Newest first by default: b then a.
        assertEquals("00:02", text(0, R.id.video_duration));
        // From these labels, b's clip lasts 2 s and a's lasts 3 s, and the size shows in
        // kilobytes.
        assertEquals("00:03", text(1, R.id.video_duration));
        assertTrue(text(1, R.id.video_size).endsWith("KB"));

        // Sorting by size descending puts a first, so a is the larger file; waitFor lets the
        // re-sort reach the rows.
        shadowOf(activity).clickMenuItem(R.id.size_desc);
        waitFor(() -> "00:03".equals(text(0, R.id.video_duration)));
        assertEquals("00:03", text(0, R.id.video_duration));

        row(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), play.getData().getPath());
        // Gives every data source a 3000 ms duration with no preparation delay, and must be set
        // before the player activity is built.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        SafeEasyVideoPlayer view = player.findViewById(R.id.video_player);
        waitFor(view::isPlaying);
        assertTrue(view.isPlaying());
        assertEquals(3000, view.getDuration());
    }

    @Test
    public void rowMenuSharesCopiesNameMergesAndTrims() throws Exception {
        // Under the default order row 0 is b, so the copied name is b.mp4.
        clickRowMenu(0, R.id.name);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("b.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clickRowMenu(0, R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());

        clickRowMenu(0, R.id.merge);
        Intent merge = shadowOf(activity).getNextStartedActivity();
        assertEquals(MergeVideosActivity.class.getName(), merge.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), merge.getData().getPath());

        // Row 1 is a, so trim receives a's path.
        clickRowMenu(1, R.id.trim);
        Intent trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrimVideoActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), trim.getData().getPath());

        clickRowMenu(1, R.id.details);
        // The details action opens a framework fragment of type DetailsDialog.
        assertTrue(activity.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DetailsDialog));
    }

    @Test
    public void renamesAndDeletesWithUndo() throws Exception {
        // Renaming row 1 (a) keeps the .mp4 extension; a is then pointed at the new file for the
        // checks below.
        renameRow(1, "renamed");
        File renamed = new File(dir, "renamed.mp4");
        waitFor(renamed::exists);
        assertFalse(a.exists());
        a = renamed;

        // Delete hides the row at once while the snackbar offers undo; undo brings the row back,
        // and b must still be on disk.
        clickRowMenu(0, R.id.delete);
        assertEquals(1, list.getAdapter().getItemCount());
        View undo = activity.findViewById(android.support.design.R.id.snackbar_action);
        undo.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(b.exists());

        clickRowMenu(0, R.id.delete);
        // With no undo, moving the main-looper clock 10 s ahead lets the pending delete go
        // through, so b is removed and a is kept.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> !b.exists());
        assertTrue(a.exists());
    }

    @Test
    public void renameOffersTheWholeNameBeforeTheExtension() throws Exception {
        // The new name contains a dot; the dialog later offers all of a.v1, so only the last dot
        // starts the extension.
        renameRow(1, "a.v1");
        File renamed = new File(dir, "a.v1.mp4");
        waitFor(renamed::exists);

        clickRowMenu(1, R.id.rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("a.v1", ((EditText) dialog.findViewById(ab.dialogs.R.id.edit_text)).getText().toString());
    }

    @Test
    public void renameToATakenNameKeepsBothVideosAndTellsTheUser() throws Exception {
        byte[] aBytes = Files.readAllBytes(a.toPath());
        byte[] bBytes = Files.readAllBytes(b.toPath());
        // Renaming a to b's taken name must fail: both files keep their bytes, the snackbar shows
        // the failure text, and the list still holds a.mp4 and b.mp4.
        renameRow(1, "b");
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.op_failed_try_again), message.getText().toString());
        assertArrayEquals(aBytes, Files.readAllBytes(a.toPath()));
        assertArrayEquals(bBytes, Files.readAllBytes(b.toPath()));
        List<String> names = new ArrayList<>();
        for (IItem item : ((FastItemAdapter<IItem>) list.getAdapter()).getAdapterItems()) {
            names.add(((VideoItem) item).getVideo().getFile().getName());
        }
        // Sorted so the check ignores row order.
        Collections.sort(names);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names);
    }

    /**
     * Copies a clip from the /media/ test resources into the save folder, replacing any leftover
     * file; a missing resource gives a null stream, and Files.copy then throws.
     */
    private File copy(String resource, String name) throws Exception {
        File file = new File(dir, name);
        try (InputStream in = getClass().getResourceAsStream("/media/" + resource)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /**
     * Measures and lays out at 480 by 1600, tall enough for both rows, so view holders exist for
     * the positions used.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * The long-press opens the row's popup menu; the test calls that menu's click listener with
     * the item instead of touching a visible popup, then settles.
     */
    private void clickRowMenu(int position, int id) throws Exception {
        row(position).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
        settle();
    }

    /**
     * Only enters the new base name and confirms; callers poll for the result.
     */
    private void renameRow(int position, String name) throws Exception {
        clickRowMenu(position, R.id.rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ab.dialogs.R.id.edit_text)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Idles, sleeps 100 ms so other threads can post back, then idles again to run what they
     * posted.
     */
    private static void settle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Up to 300 settles, about 30 s of sleeping, then one last check whose failure carries the
     * message.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            settle();
        }
        assertTrue("condition not met", condition.call());
    }
}
