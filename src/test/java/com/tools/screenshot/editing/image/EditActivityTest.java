/*
 * Drives EditActivity through the intents that EditActivityIntentFactory builds from a plain host
 * activity. The image is a 200 by 300 yellow PNG written in setUp under the app's external files.
 * Each step clicks real toolbar buttons, dialogs and popups and idles foreground and background
 * work. It then reads back preferences, the activity result and the pixels of the saved file. The
 * helpers at the end find popup lists and seek bars by walking view trees, because those views are
 * reached by type rather than by id.
 */
package com.tools.screenshot.editing.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.android.graphics.CanvasView;
import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edit screen as the slider opens it: drawing with each tool setting, text stickers, saving as
 * new or over the original, and the unsaved-changes dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    private Application app;
    private File image;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        File dir = new File(app.getExternalFilesDir(null), "shots");
        // mkdirs must succeed, so the folder is new for every test.
        assertTrue(dir.mkdirs());
        image = new File(dir, "a.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // Yellow is the baseline colour that every pixel check below compares against.
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void drawWithToolsUndoRedoAndSaveAsNew() throws Exception {
        // Mode 1 builds the draw intent; start uses the add-text intent for any other mode.
        EditActivity activity = start(1, image.getAbsolutePath());
        CanvasView canvas = activity.findViewById(R.id.canvas_view);
        // A width above 100 leaves room for the 20-pixel margins of the strokes below.
        assertTrue(canvas.getWidth() > 100);

        activity.findViewById(R.id.drawer).performClick();
        // Position 2 of the drawer popup is the rectangle, as the stored drawer preference
        // confirms below.
        clickPopupItem(2); // rectangle
        activity.findViewById(R.id.color).performClick();
        idle();
        Dialog chroma = ShadowDialog.getLatestDialog();
        List<SeekBar> channels = seekBars(chroma.getWindow().getDecorView());
        // The colour dialog's first three seek bars are set to red 255, green 0 and blue 0, which
        // gives Color.RED.
        channels.get(0).setProgress(255);
        channels.get(1).setProgress(0);
        channels.get(2).setProgress(0);
        ((AlertDialog) chroma).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        setSeekBarDialog(activity, R.id.size, 30);
        setSeekBarDialog(activity, R.id.opacity, 50);

        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // The rectangle runs from (20, 20) to 20 pixels short of the far corner, so its left edge
        // lies on x = 20.
        stroke(canvas, 20, 20, w - 20, h - 20);   // the outline shape
        stroke(canvas, 20, h / 2f, w - 20, h / 2f); // a second stroke, undone
        activity.findViewById(R.id.undo).performClick();
        activity.findViewById(R.id.redo).performClick();
        // Undo, redo, undo leaves only the first stroke: the second is undone, restored, then
        // undone again.
        activity.findViewById(R.id.undo).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(CanvasView.Drawer.RECTANGLE.ordinal(), prefs.getInt("draw_over_bitmap_drawer", -1));
        assertEquals(Color.RED, prefs.getInt("draw_over_bitmap_color", 0));
        assertEquals(30, prefs.getInt("draw_over_bitmap_size", 0));
        // The size is stored as given, while 50 percent opacity is stored as 128 of 255, that is
        // 127.5 rounded up.
        assertEquals(128, prefs.getInt("draw_over_bitmap_opacity", 0));

        // Save as new keeps the original and finishes with RESULT_OK and the new path in
        // image.saved.
        clickSaveItem(activity, R.id.save_as_new);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // image.deleted is absent because nothing was replaced.
        assertNull(result.getStringExtra("image.deleted"));
        File saved = new File(result.getStringExtra("image.saved"));
        assertTrue(saved.isFile() && image.isFile());
        Bitmap out = BitmapFactory.decodeFile(saved.getPath());
        // The file is saved at the canvas's width, which the pixel coordinates below depend on.
        assertEquals(w, out.getWidth());
        int edge = out.getPixel(20, h / 3);      // the rectangle's left edge: half red over yellow
        assertEquals(255, Color.red(edge));
        // Red at half opacity over yellow (255, 255, 0) keeps red at 255 and halves green to about
        // 128, hence the 100 to 160 window.
        assertTrue(Color.green(edge) > 100 && Color.green(edge) < 160);
        assertTrue(isYellow(out.getPixel(w / 3, h / 2))); // inside; the undone line is gone
    }

    @Test
    public void textStickerInChosenColourSavedOverOriginal() throws Exception {
        // Mode 2 opens the add-text flow instead of drawing.
        EditActivity activity = start(2, image.getAbsolutePath());
        activity.findViewById(R.id.add).performClick();
        idle();
        android.support.v7.app.AlertDialog input = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_text)).setText("HELLO HELLO");
        // The sticker takes its text from the dialog's edit field when the positive button is
        // pressed.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        activity.findViewById(R.id.color).performClick();
        idle();
        Dialog chroma = ShadowDialog.getLatestDialog();
        List<SeekBar> channels = seekBars(chroma.getWindow().getDecorView());
        channels.get(0).setProgress(0);
        channels.get(1).setProgress(0);
        // Blue 255 with red and green at 0 gives Color.BLUE, which is checked under the sticker
        // colour key.
        channels.get(2).setProgress(255);
        ((AlertDialog) chroma).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLUE, PreferenceManager.getDefaultSharedPreferences(app).getInt("PREF_KEY_STICKER_COLOR", 0));

        clickSaveItem(activity, R.id.save_original);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Saving over the original deletes it and reports its path in image.deleted, while the
        // edited image goes to the path in image.saved.
        assertEquals(image.getAbsolutePath(), result.getStringExtra("image.deleted"));
        assertFalse(image.exists());
        Bitmap out = BitmapFactory.decodeFile(result.getStringExtra("image.saved"));
        android.widget.ImageView shown = activity.findViewById(R.id.bitmap);
        // The output matches the intrinsic width of the drawable shown in the bitmap view.
        assertEquals(shown.getDrawable().getIntrinsicWidth(), out.getWidth());
        // A corner pixel is still yellow, so the text did not cover the whole image.
        assertTrue(isYellow(out.getPixel(1, 1)));
        int[] pixels = new int[out.getWidth() * out.getHeight()];
        out.getPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        boolean blueText = false;
        for (int pixel : pixels) {
            // Any strongly blue pixel with little red is taken as part of the blue text; yellow
            // has almost no blue, so it cannot match.
            blueText |= Color.blue(pixel) > 200 && Color.red(pixel) < 60;
        }
        assertTrue(blueText);
    }

    @Test
    public void unsavedChangesDialogAndBadStarts() throws Exception {
        // Nothing drawn: back leaves at once.
        EditActivity activity = start(1, image.getAbsolutePath());
        // With nothing drawn, back finishes at once without showing a dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A stroke: back asks; discard leaves without a result, save writes a new file.
        activity = start(1, image.getAbsolutePath());
        CanvasView canvas = activity.findViewById(R.id.canvas_view);
        stroke(canvas, 10, 10, 60, 60);
        activity.onBackPressed();
        // After a stroke, back shows a confirmation dialog instead of finishing.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        // The negative button leaves the screen with RESULT_CANCELED.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        activity = start(1, image.getAbsolutePath());
        stroke(activity.findViewById(R.id.canvas_view), 10, 10, 60, 60);
        // The first ImageButton in the toolbar is taken as the up button, which raises the same
        // dialog as back.
        find(activity.findViewById(R.id.toolbar), android.widget.ImageButton.class).performClick(); // up
        ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button saves to a new file and leaves the original in place.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("image.saved")).isFile());
        assertTrue(image.isFile());

        // No mode, or a file that is not an image: the screen ends.
        Intent noMode = new Intent(app, EditActivity.class).putExtra("image.path", image.getAbsolutePath());
        // Without the mode extra, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(EditActivity.class, noMode).setup().get().isFinishing());
        File text = new File(image.getParent(), "b.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            // A .png name with text content fails to load, so the activity finishes and a toast
            // reports the failure.
            out.write("not an image".getBytes());
        }
        assertTrue(start(2, text.getAbsolutePath()).isFinishing());
        assertEquals(app.getString(R.string.failed_to_load_image), ShadowToast.getTextOfLatestToast());
    }

    private static boolean isYellow(int pixel) {
        return Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) < 20;
    }

    private EditActivity start(int mode, String path) throws Exception {
        // A bare activity plays the caller, so the factory's startActivityForResult can be
        // captured and its intent replayed into EditActivity.
        Activity slider = Robolectric.buildActivity(Activity.class).setup().get();
        if (mode == 1) {
            new EditActivityIntentFactory().draw(slider, 1004, path);
        } else {
            new EditActivityIntentFactory().addText(slider, 1005, path);
        }
        // The captured intent carries the extras the factory set, so EditActivity starts the way
        // the factory would launch it.
        Intent intent = shadowOf(slider).getNextStartedActivityForResult().intent;
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    private static void idle() throws Exception {
        Host.idleWithBackgroundTasks();
    }

    private static void clickSaveItem(EditActivity activity, int id) throws Exception {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The save item opens a submenu, and the chosen save mode is performed from that submenu.
        // Both calls must report that they were handled.
        assertTrue(menu.performIdentifierAction(R.id.save, 0));
        assertTrue(menu.findItem(R.id.save).getSubMenu().performIdentifierAction(id, 0));
        idle();
    }

    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        // All three events share one down time, as a single gesture requires, and are 10 ms apart:
        // down at the start, move at the midpoint, up at the end.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private void setSeekBarDialog(EditActivity activity, int button, int value) throws Exception {
        // Opens the dialog behind the given toolbar button, sets its single seek bar and confirms
        // with the positive button.
        activity.findViewById(button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks the item of the open popup menu (the drawers) at the given position. */
    private static void clickPopupItem(int position) throws Exception {
        idle();
        // The popup is not part of the activity's view tree, so the last window root held by the
        // global window manager is taken to be the newest window, the popup.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView list = find(roots.get(roots.size() - 1), ListView.class);
        // performItemClick runs the list's item click listener the way a tap would.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<SeekBar> seekBars(View root) {
        List<SeekBar> bars = new java.util.ArrayList<>();
        collect(root, bars);
        return bars;
    }

    /**
     * Collects seek bars in depth-first layout order, which the colour dialog's red, green and
     * blue indices rely on.
     */
    private static void collect(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }
}
