/*
 * Robolectric tests of the full-screen image pager: opening it from a file path or from a
 * media-store VIEW uri, crop, draw and text edits, rename, and the set-as, share, open-with,
 * print, details, merge and delete menu actions. Before each test, setUp installs the host,
 * creates the default screenshot folder and writes two small PNGs whose modification times put
 * newer before older. open builds and shows the activity, then polls until the pager adapter has
 * pages. waitFor and settle repeat main-looper idling with short sleeps so work finished later is
 * seen. row inserts a media-store row for a file, so tests have a content uri to compare and
 * count.
 */
package com.tools.screenshot.viewer.image;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.tools.screenshot.R;
import com.tools.screenshot.editing.image.EditActivity;
import com.tools.screenshot.editing.video.MergeImagesActivity;
import com.tools.screenshot.helpers.ui.activities.PrintDialogActivity;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSliderActivityTest {

    private Application app;
    /**
     * Default screenshot output folder; every helper-made image is written here, and a saved crop
     * is expected to land here too.
     */
    private File folder;
    /**
     * Two PNGs; newer's later timestamp puts it at pager index 0 and older at index 1.
     */
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        folder = new File(OutputDirectorySetting.getDefaultValue());
        // mkdirs returns false if the folder already exists, so this assert also requires a fresh
        // folder for each test.
        assertTrue(folder.mkdirs());
        // The offsets are added to a fixed base in image(); only their order matters.
        older = image("older.png", 1000);
        newer = image("newer.png", 2000);
    }

    @Test
    public void pagesThroughTheFolderFromAPathOrAViewUri() {
        ImageSliderActivity slider = open(new ImageSliderIntentFactory().openImage(app, older));
        ViewPager pager = slider.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Opening older gives two pages with older current; moving to item 0 shows newer, so the
        // pages run newest first.
        assertEquals(older, current(slider));
        pager.setCurrentItem(0);
        assertEquals(newer, current(slider));

        // A VIEW intent carrying a media-store uri instead of a path still resolves to the file
        // and lists the rest of its folder.
        Uri row = row(newer);
        ImageSliderActivity viewer = open(new Intent(Intent.ACTION_VIEW).setDataAndType(row, "image/*")
                .setClass(app, ImageSliderActivity.class));
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(newer, current(viewer));

        // With neither a path nor data, the activity finishes itself and shows the no-images
        // toast.
        ImageSliderActivity nothing = Robolectric.buildActivity(ImageSliderActivity.class,
                new Intent(app, ImageSliderActivity.class)).setup().get();
        assertTrue(nothing.isFinishing());
        assertEquals(app.getString(R.string.no_images_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropSavesTheCropAsANewPageAndKeepsTheOriginal() {
        ImageSliderActivity slider = open(new ImageSliderIntentFactory().openImage(app, older));
        // clickMenuItem returns whether the item was handled, so the assert also requires the menu
        // to contain crop.
        assertTrue(shadowOf(slider).clickMenuItem(R.id.crop));
        ShadowActivity.IntentForResult crop = shadowOf(slider).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(CropImageActivity.REQUEST_CODE, crop.requestCode);

        // The crop screen is run for real: settle lets it load the image, then its OK button is
        // found by its label text by walking the decor view.
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        settle();
        findButton(cropper.getWindow().getDecorView(), app.getString(android.R.string.ok)).performClick();
        // Polls until the cropper finishes; each settle between checks drains main-looper work and
        // yields 10 ms to other threads.
        waitFor(cropper::isFinishing);
        ShadowActivity cropped = shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, cropped.getResultCode());

        // Hands the cropper's result back under the same request; the slider then adds the saved
        // crop as a third page, makes it current and keeps the original file.
        shadowOf(slider).receiveResult(crop.intent, cropped.getResultCode(), cropped.getResultIntent());
        ViewPager pager = slider.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        File saved = current(slider);
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertTrue(older.exists());
        // The slider itself also reports RESULT_OK after a page is added.
        assertEquals(Activity.RESULT_OK, shadowOf(slider).getResultCode());
    }

    @Test
    public void drawAndAddTextOpenTheEditScreenAndItsSaveAddsAPage() throws Exception {
        ImageSliderActivity slider = open(new ImageSliderIntentFactory().openImage(app, older));
        assertTrue(shadowOf(slider).clickMenuItem(R.id.draw));
        ShadowActivity.IntentForResult draw = shadowOf(slider).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), draw.intent.getComponent().getClassName());
        // Draw passes the shown file's path and edit mode 1; the stickers item below opens the
        // same screen with mode 2.
        assertEquals(older.getAbsolutePath(), draw.intent.getStringExtra("image.path"));
        assertEquals(1, draw.intent.getIntExtra("edit.mode.param", 0));

        assertTrue(shadowOf(slider).clickMenuItem(R.id.stickers));
        ShadowActivity.IntentForResult text = shadowOf(slider).getNextStartedActivityForResult();
        assertEquals(2, text.intent.getIntExtra("edit.mode.param", 0));

        // The edit screen is not run; its result is faked with the path of a third image carrying
        // the latest time, and that image becomes the current page.
        File edited = image("edited.png", 3000);
        shadowOf(slider).receiveResult(text.intent, Activity.RESULT_OK,
                new Intent().putExtra("image.saved", edited.getAbsolutePath()));
        settle();
        assertEquals(3, ((ViewPager) slider.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(edited, current(slider));
        assertEquals(Activity.RESULT_OK, shadowOf(slider).getResultCode());
    }

    @Test
    public void renameChecksTheNameThenMovesFileAndRow() {
        // The row is made before renaming so the test can later check that the old media-store row
        // is gone.
        Uri oldRow = row(older);
        ImageSliderActivity slider = open(new ImageSliderIntentFactory().openImage(app, older));
        assertTrue(shadowOf(slider).clickMenuItem(R.id.action_rename));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(app.getString(R.string.rename), title.getText().toString());
        EditText name = dialog.findViewById(R.id.edit_text);
        TextInputLayout layout = layout(name);
        // The field starts with the current name without its extension.
        assertEquals("older", name.getText().toString());

        // Errors update as the text changes: empty input and the name of an existing file each set
        // an error on the enclosing TextInputLayout.
        name.setText("");
        assertEquals(app.getString(R.string.enter_text), String.valueOf(layout.getError()));
        name.setText("newer");
        assertEquals(app.getString(R.string.file_exists_message), String.valueOf(layout.getError()));
        // Pressing OK while the name is taken does not rename, so the original file remains.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(older.exists());

        assertTrue(shadowOf(slider).clickMenuItem(R.id.action_rename));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        name = dialog.findViewById(R.id.edit_text);
        name.setText("renamed");
        assertNull(layout(name).getError());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The original extension is kept, so typing renamed gives renamed.png.
        File renamed = new File(folder, "renamed.png");
        waitFor(() -> renamed.equals(current(slider)));
        assertFalse(older.exists());
        assertTrue(renamed.exists());
        // The old row is removed, and exactly one row with the new path exists in the images
        // table.
        assertEquals(0, count(oldRow));
        assertEquals(1, count(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, renamed));
    }

    @Test
    public void setAsShareOpenWithPrintDetailsMergeAndDeleteWorkOnTheShownImage() throws Exception {
        Uri row = row(older);
        ImageSliderActivity slider = open(new ImageSliderIntentFactory().openImage(app, older));

        assertEquals(Intent.ACTION_ATTACH_DATA, sent(slider, R.id.action_set_as).getAction());
        Intent share = sent(slider, R.id.action_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share and open-with carry the file's media-store uri, the row made above, not a file
        // uri.
        assertEquals(row, share.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent openWith = sent(slider, R.id.open_with);
        assertEquals(Intent.ACTION_VIEW, openWith.getAction());
        assertEquals(row, openWith.getData());

        assertTrue(shadowOf(slider).clickMenuItem(R.id.action_print));
        Intent print = shadowOf(slider).getNextStartedActivity();
        assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
        // The print screen's WebView exposes a JavaScript bridge named AndroidPrintDialog; its
        // getters are called by reflection, and getContent must decode from Base64 to the file's
        // exact bytes.
        WebView page = Robolectric.buildActivity(PrintDialogActivity.class, print).setup().get().findViewById(R.id.webview);
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidPrintDialog");
        assertEquals("image/*", ReflectionHelpers.callInstanceMethod(bridge, "getType"));
        assertEquals("older.png", ReflectionHelpers.callInstanceMethod(bridge, "getTitle"));
        assertEquals("base64", ReflectionHelpers.callInstanceMethod(bridge, "getEncoding"));
        assertArrayEquals(Files.readAllBytes(older.toPath()),
                Base64.decode((String) ReflectionHelpers.callInstanceMethod(bridge, "getContent"), Base64.DEFAULT));

        assertTrue(shadowOf(slider).clickMenuItem(R.id.action_info));
        settle();
        // The details dialog is a framework DialogFragment; the loop keeps the last one found, and
        // details stays null if none is shown, in which case the next line throws.
        DialogFragment details = null;
        for (android.app.Fragment fragment : slider.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                details = (DialogFragment) fragment;
            }
        }
        RecyclerView rows = details.getView().findViewById(R.id.recycler_view);
        // A RecyclerView creates no child views until it is measured and laid out, so a fixed 480
        // by 800 size is forced before the first row is clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // Clicking the first detail row copies its value, the file name, to the clipboard and
        // shows the copied toast.
        rows.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("older.png", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        assertTrue(shadowOf(slider).clickMenuItem(R.id.merge));
        ShadowActivity.IntentForResult merge = shadowOf(slider).getNextStartedActivityForResult();
        assertEquals(MergeImagesActivity.class.getName(), merge.intent.getComponent().getClassName());
        // Merge receives a file uri of the shown image, unlike share, which receives the
        // media-store uri.
        assertEquals(Uri.fromFile(older), merge.intent.getData());

        assertTrue(shadowOf(slider).clickMenuItem(R.id.action_delete));
        ViewPager pager = slider.findViewById(R.id.view_pager);
        // Delete drops the page at once, leaving one; removal of the file and the row is polled
        // for afterwards.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(Activity.RESULT_OK, shadowOf(slider).getResultCode());
        waitFor(() -> count(row) == 0);
        assertFalse(older.exists());
    }

    /**
     * Clicks a menu item and polls until an activity start is recorded. getNextStartedActivity
     * removes the intent from the queue, so the one-element array keeps the intent the lambda
     * consumed.
     */
    private Intent sent(ImageSliderActivity slider, int item) {
        assertTrue(shadowOf(slider).clickMenuItem(item));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(slider).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * visible() makes the window visible as a real launch would; the poll needs both a non-null
     * adapter and at least one page.
     */
    private ImageSliderActivity open(Intent intent) {
        ActivityController<ImageSliderActivity> controller = Robolectric.buildActivity(ImageSliderActivity.class, intent);
        ImageSliderActivity slider = controller.setup().visible().get();
        waitFor(() -> ((ViewPager) slider.findViewById(R.id.view_pager)).getAdapter() != null
                && ((ViewPager) slider.findViewById(R.id.view_pager)).getAdapter().getCount() > 0);
        return slider;
    }

    /**
     * Maps the pager's current index to its file through the adapter, so the result stays right
     * after pages are added or removed.
     */
    private static File current(ImageSliderActivity slider) {
        ViewPager pager = slider.findViewById(R.id.view_pager);
        return ((ImageSliderAdapter) pager.getAdapter()).getFile(pager.getCurrentItem());
    }

    /**
     * The field must sit inside a TextInputLayout, because the climb up the parents has no other
     * stopping point.
     */
    private static TextInputLayout layout(EditText name) {
        View parent = (View) name.getParent();
        while (!(parent instanceof TextInputLayout)) {
            parent = (View) parent.getParent();
        }
        return (TextInputLayout) parent;
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the label;
     * returns null when nothing matches.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks once, then up to 3000 more times with a settle in between, which is about 30 s of
     * sleeping at most; the test fails if the condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 3000 && !met; i++) {
            settle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /**
     * Runs every queued main-looper task, then sleeps 10 ms so work on other threads can post
     * results for the next idle; an interrupt fails the test.
     */
    private static void settle() {
        shadowOf(getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only the DATA column is set, so the row is tied to the file by its absolute path; returns
     * the new row's uri.
     */
    private Uri row(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Counts the rows a uri yields; for a single-row uri this becomes 0 once that row is deleted.
     */
    private int count(Uri uri) {
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Counts the rows in a table whose DATA column equals the file's absolute path.
     */
    private int count(Uri table, File file) {
        try (Cursor cursor = app.getContentResolver().query(table, null, MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Writes a blank 40 by 30 ARGB image as PNG and sets its modification time to a fixed base
     * plus the offset, so the offsets alone decide time order; a failed setLastModified fails the
     * test.
     */
    private File image(String name, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.setLastModified(1_500_000_000_000L + modified));
        return file;
    }
}
