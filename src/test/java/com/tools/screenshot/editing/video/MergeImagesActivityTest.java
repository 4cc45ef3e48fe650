/*
 * Drives the image-merge flow end to end under Robolectric. It writes two solid-colour PNGs, opens
 * the merge screen on the first one and adds the second through the recorded picker request. It
 * then starts the horizontal merge's preview activity by hand from the intent the merge screen
 * recorded. After saving, which is awaited with the task-dialog helper shared from
 * TrimVideoActivityTest, it checks the saved file's shape and colours. Finally it feeds the
 * preview's result back to the merge screen, which must finish with that same result.
 */
package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.tools.screenshot.editing.video.TrimVideoActivityTest.waitFor;
import static com.tools.screenshot.editing.video.TrimVideoActivityTest.waitForSuccess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MergeImagesActivityTest {

    @Test
    public void mergesSideBySidePreviewsSavesAndReturnsTheImage() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "pictures");
        File red = png(new File(dir, "red.png"), Color.RED);
        File blue = png(new File(dir, "blue.png"), Color.BLUE);

        // Started as the image slider's "merge" does: the first image as the data.
        Activity merge = Robolectric.buildActivity(MergeImagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MergeImagesActivity.class)
                        .setData(Uri.fromFile(red))).setup().get();
        RecyclerView list = merge.findViewById(R.id.recycler_view);
        // The list is filled from the intent's data after setup returns, so the test waits for its
        // single row before adding another.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        merge.findViewById(R.id.add_item).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(merge).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Answers the recorded pick request as a picker would, handing back the blue file as the
        // result data.
        shadowOf(merge).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blue)));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        shadowOf(merge).clickMenuItem(R.id.merge_horizontally);
        // Robolectric only records the started preview, so the test builds that activity itself
        // from the captured intent and keeps previewStart to route its result back later.
        ShadowActivity.IntentForResult previewStart = shadowOf(merge).getNextStartedActivityForResult();
        Activity preview = Robolectric.buildActivity(MergedImagesPreviewActivity.class, previewStart.intent)
                .setup().get();
        MergedBitmapsView merged = preview.findViewById(R.id.merged_bitmaps);
        waitFor(() -> merged.getBitmap() != null);
        shadowOf(preview).clickMenuItem(R.id.save);
        waitForSuccess(preview);

        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent result = shadowOf(preview).getResultIntent();
        Bitmap saved = BitmapFactory.decodeFile(result.getStringExtra("EXTRA_IMAGES_ADDED"));
        // Two equal squares side by side give a width of twice the height, for example 80x40 if
        // the 40x40 sources keep their size; only the ratio is checked.
        assertEquals(2 * saved.getHeight(), saved.getWidth());
        // A quarter and three quarters of the width fall in the middle of each half, away from the
        // seam; the thresholds leave room for colour shifts from scaling or encoding.
        int left = saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2);
        int right = saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2);
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 50);
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 50);

        // Handing the preview's own result intent to the merge screen checks that the merge screen
        // passes the same intent on as its result and closes.
        shadowOf(merge).receiveResult(previewStart.intent, Activity.RESULT_OK, result);
        assertTrue(merge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(merge).getResultCode());
        assertEquals(result, shadowOf(merge).getResultIntent());
    }

    /**
     * Creates the parent folders, writes a 40x40 image filled with one colour as a full-quality
     * PNG, and returns the same file so calls can be chained.
     */
    private static File png(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
