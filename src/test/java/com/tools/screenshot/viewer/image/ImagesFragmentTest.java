/*
 * Robolectric tests of the images tab shown inside the main activity. They cover the grid of the
 * screenshot folder, its sort menu and column spacing, the empty state, picking an image from
 * another app, and multi-selection actions. setUp writes three PNGs whose names sort opposite to
 * their times, so name order and time order can be told apart. startImagesTab opens the main
 * activity on the images tab and polls until the grid has items or the empty message shows; layout
 * forces a fixed size so the grid creates its cells. installApp registers a fake handler so
 * intents that need one resolve, and scanned inserts a media-store row for a file.
 */
package com.tools.screenshot.viewer.image;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;
import com.tools.screenshot.R;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.editing.video.MergeImagesActivity;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.navigation.Extras;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagesFragmentTest {

    private Application app;
    private File folder;
    /**
     * Times of 1000, 2000 and 3000 after a fixed base, with names a, b and c, so ascending name
     * order equals oldest first.
     */
    private File oldest;
    private File middle;
    private File newest;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        folder = new File(OutputDirectorySetting.getDefaultValue());
        assertTrue(folder.mkdirs());
        // names sort the other way round from times
        newest = image("c.png", 3000);
        middle = image("b.jpg", 2000);
        oldest = image("a.png", 1000);
    }

    @Test
    public void gridListsSaveFolderNewestFirstSortsAndOpensTheSlider() throws Exception {
        // Three older images bring the count to six, and the text file checks that non-image files
        // are left out.
        File older = image("d.jpeg", 500);
        image("e.png", 400);
        image("f.png", 300);
        assertTrue(new File(folder, "notes.txt").createNewFile());
        MainActivity activity = startImagesTab();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        ImagesAdapter adapter = (ImagesAdapter) grid.getAdapter();
        assertEquals(6, adapter.getItemCount());
        // Only the first four are compared: d.jpeg sits at index 3 both by name (a, b, c, d) and
        // newest first (c, b, a, d), so it marks both orders.
        assertEquals(Arrays.asList(newest, middle, oldest, older), files(adapter).subList(0, 4));

        shadowOf(activity).clickMenuItem(R.id.name_asc);
        assertEquals(Arrays.asList(oldest, middle, newest, older), files(adapter).subList(0, 4));
        shadowOf(activity).clickMenuItem(R.id.time_desc);
        assertEquals(Arrays.asList(newest, middle, oldest, older), files(adapter).subList(0, 4));
        // Laid out again after the re-sorts so the cells checked below exist.
        layout(grid);

        // every row's last cell ends with the gap, the others do not
        Rect gap = new Rect();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            grid.getItemDecorationAt(0).getItemOffsets(gap, cell, grid, new RecyclerView.State());
            // Three columns, so positions 2 and 5 end rows; for example, 5 % 3 == 2, so cell 5
            // must have a positive right offset, while cell 4 gives 1 and must have none.
            assertEquals(grid.getChildAdapterPosition(cell) % 3 == 2, gap.right > 0);
        }

        // After time_desc, cell 0 is the newest image, so the slider receives its path.
        cell(grid, 0).performClick();
        settle();
        ShadowActivity.IntentForResult slider = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSliderActivity.class.getName(), slider.intent.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), slider.intent.getStringExtra("image.path"));
    }

    /**
     * Native graphics mode is needed to draw the drawable into a real bitmap and read back each
     * pixel's alpha.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emptyTabShowsTheFolderAndADisabledIcon() {
        // Removes setUp's images so the tab starts empty; setUp created the folder, so listFiles
        // is not null here.
        for (File file : folder.listFiles()) {
            assertTrue(file.delete());
        }
        MainActivity activity = startImagesTab();
        assertEquals(folder.getAbsolutePath(), ((TextView) activity.findViewById(R.id.path)).getText().toString());
        assertEquals(app.getString(R.string.no_images_found), ((TextView) activity.findViewById(R.id.message)).getText().toString());
        Drawable icon = ((ImageView) activity.findViewById(R.id.icon_no_items)).getDrawable();
        Bitmap drawn = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        icon.draw(new Canvas(drawn));
        // Takes the highest alpha, the top byte of each ARGB pixel, over the whole bitmap, so the
        // tint's alpha is measured whatever the icon's shape.
        int strongest = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                strongest = Math.max(strongest, drawn.getPixel(x, y) >>> 24);
            }
        }
        // tinted with the colour md_light_disabled (#61000000), not with its resource id
        assertEquals(0x61, strongest);
    }

    @Test
    public void pickImageOpensTheSliderOnThePickedFile() {
        // Registers a handler for ACTION_PICK on images so the pick intent has an activity to
        // resolve to.
        installApp("gallery", Intent.ACTION_PICK);
        MainActivity activity = startImagesTab();
        shadowOf(activity).clickMenuItem(R.id.pick_image);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The pick result is a media-store uri; the tab must turn it back into the file path
        // before it opens the slider.
        Uri row = scanned(middle);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(row));
        ShadowActivity.IntentForResult slider = null;
        // Polls up to 2000 settles, about 20 s of sleeping, because the slider starts only some
        // time after the result arrives.
        for (int i = 0; i < 2000 && slider == null; i++) {
            settle();
            slider = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull(slider);
        assertEquals(middle.getAbsolutePath(), slider.intent.getStringExtra("image.path"));
    }

    @Test
    public void selectionSharesWithPromotionMergesAndDeletesFilesAndRows() throws Exception {
        // Row for oldest, used at the end to check that deleting also removes media-store rows.
        Uri row = scanned(oldest);
        installApp("messenger", Intent.ACTION_SEND_MULTIPLE);
        MainActivity activity = startImagesTab();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        ImagesAdapter adapter = (ImagesAdapter) grid.getAdapter();

        assertTrue(cell(grid, 0).performLongClick());
        // The action mode is read from the adapter's private actionModeHelper field by reflection.
        ActionMode mode = ((ActionModeHelper) ReflectionHelpers.getField(adapter, "actionModeHelper")).getActionMode();
        assertNotNull(mode);
        // one item selected: the companion-app item shows and opens its store page (not installed)
        assertTrue(mode.getMenu().findItem(R.id.digimage).isVisible());
        mode.getMenu().performIdentifierAction(R.id.digimage, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(store.getData()), String.valueOf(store.getData()).contains("ab.ephoto"));

        // After all three are selected, the companion-app item hides; it shows only while one item
        // is selected.
        mode.getMenu().performIdentifierAction(R.id.action_all, 0);
        assertEquals(3, adapter.getSelectedItems().size());
        assertFalse(mode.getMenu().findItem(R.id.digimage).isVisible());

        mode.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent comes wrapped in a chooser; its EXTRA_TEXT must carry the app name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_name)));

        mode.getMenu().performIdentifierAction(R.id.merge, 0);
        ShadowActivity.IntentForResult merge = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MergeImagesActivity.class.getName(), merge.intent.getComponent().getClassName());
        // Reads the merge extras back with the app's own extras getter, so the test does not
        // depend on how they are packed.
        File[] items = AppComponentFactory.create(app).extrasGetter().getMergeableImages(merge.intent);
        assertNotNull("merge screen gets the selected images", items);
        assertEquals(3, items.length);

        // the merge result is added to the grid
        File merged = image("merged.png", 4000);
        // The merge screen's result names a new file in EXTRA_IMAGES_ADDED, and the adapter grows
        // from 3 to 4 items.
        shadowOf(activity).receiveResult(merge.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_IMAGES_ADDED", merged.getAbsolutePath()));
        assertEquals(4, adapter.getAdapterItems().size());

        // Laid out again so that cell 0 exists after the item was added.
        layout(grid);
        assertTrue(cell(grid, 0).performLongClick());
        mode = ((ActionModeHelper) ReflectionHelpers.getField(adapter, "actionModeHelper")).getActionMode();
        mode.getMenu().performIdentifierAction(R.id.action_all, 0);
        // delete_confirm empties the adapter at once; the removal of files and rows is then polled
        // for, up to 2000 settles.
        mode.getMenu().performIdentifierAction(R.id.action_delete_confirm, 0);
        assertEquals(0, adapter.getAdapterItems().size());
        for (int i = 0; i < 2000 && rows(row) > 0; i++) {
            settle();
        }
        // The folder ends empty, including the merged file.
        assertArrayEquals(new File[0], folder.listFiles());
        assertEquals(0, rows(row));
    }

    /**
     * Stops at whichever comes first, a non-empty grid or the empty message; after 2000 settles it
     * goes on, and the caller's asserts decide. layout then needs the grid view to exist even on
     * the empty tab.
     */
    private MainActivity startImagesTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra(Extras.OPEN_WITH, R.id.images);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        RecyclerView grid = null;
        for (int i = 0; i < 2000; i++) {
            settle();
            grid = activity.findViewById(R.id.recycler_view);
            if (grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0) {
                break;
            }
            TextView message = activity.findViewById(R.id.message);   // or the empty tab's message
            if (message != null && app.getString(R.string.no_images_found).equals(message.getText().toString())) {
                break;
            }
        }
        layout(grid);
        return activity;
    }

    /**
     * Lays out first, because a position has a view holder only after layout; a position off
     * screen would give null here.
     */
    private static View cell(RecyclerView grid, int position) {
        layout(grid);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * requestLayout marks the grid dirty so the measure and layout pass rebuild cells after data
     * changes; the size is fixed at 480 by 800.
     */
    private static void layout(RecyclerView grid) {
        grid.requestLayout();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
    }

    /**
     * Idles the main looper, then sleeps 10 ms so other threads can post results; an interrupt
     * fails the test.
     */
    private void settle() {
        shadowOf(getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private int rows(Uri uri) {
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private Uri scanned(File file) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** An app on the device that answers the action for images. */
    private void installApp(String name, String action) {
        // The component is the given package name plus a .Main class; the DEFAULT category is
        // needed for implicit activity intents to resolve to it.
        android.content.ComponentName component = new android.content.ComponentName(name, name + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType throws a checked exception for a malformed type, which is turned into a
            // test failure.
            filter.addDataType("image/*");
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Writes a blank 4 by 4 PNG and sets its modification time to a fixed base plus the offset, so
     * the offset alone decides time order.
     */
    private File image(String name, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.setLastModified(1_500_000_000_000L + modified));
        return file;
    }

    /**
     * Reads each item's private file field by reflection, giving the files in the order the grid
     * shows them.
     */
    private static List<File> files(ImagesAdapter adapter) {
        List<File> files = new ArrayList<>();
        for (IItem item : adapter.getAdapterItems()) {
            files.add(ReflectionHelpers.getField(item, "file"));
        }
        return files;
    }
}
