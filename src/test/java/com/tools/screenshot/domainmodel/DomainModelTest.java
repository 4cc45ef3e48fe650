/*
 * Exercises the DomainModel that the app's dependency component provides, using real files under
 * Robolectric's external storage. Each test checks both the files and their rows in the MediaStore
 * images table. The rows helper counts the rows whose DATA column equals a file's absolute path.
 * That count is how the tests tell whether a save, move or delete kept the index in step with the
 * disk.
 */
package com.tools.screenshot.domainmodel;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DomainModelTest {

    private Application app;
    private DomainModel domainModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        // the one the app's component hands to its screens
        Provider<DomainModel> provider = ReflectionHelpers.getField(AppComponentFactory.create(app), "domainModelProvider");
        domainModel = provider.get();
    }

    @Test
    public void saveWritesANewIndexedImageInTheScreenshotFolderOrAGivenOne() throws Exception {
        // A 6 by 4 bitmap; reading the width 6 back from the decoded file shows this bitmap is
        // what was written.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        File saved = domainModel.save(bitmap);
        assertNotNull(saved);
        assertEquals(new File(OutputDirectorySetting.getDefaultValue()), saved.getParentFile());
        assertEquals(6, BitmapFactory.decodeFile(saved.getAbsolutePath()).getWidth());
        // Exactly one row per saved file, so save also indexes the image.
        assertEquals(1, rows(saved));

        File other = new File(app.getExternalFilesDir(null), "edits");
        // The edits folder is never created by the test, so save has to work with a folder path
        // that does not yet exist.
        File savedThere = domainModel.save(bitmap, other.getAbsolutePath());
        assertEquals(other, savedThere.getParentFile());
        assertFalse(saved.equals(savedThere));
        assertEquals(1, rows(savedThere));
    }

    @Test
    public void listsImagesMovesAndDeletesWithTheirRows() throws Exception {
        File dir = app.getExternalFilesDir(null);
        File png = new File(dir, "a.png");
        File jpg = new File(dir, "b.JPG");
        File jpeg = new File(dir, "c.jpeg");
        assertTrue(png.createNewFile() && jpg.createNewFile() && jpeg.createNewFile());
        assertTrue(new File(dir, "d.txt").createNewFile());
        assertTrue(new File(dir, "sub").mkdir() && new File(dir, "sub/e.png").createNewFile());
        // Only the three image files count. The .txt file and the image inside sub are left out,
        // while the upper-case .JPG still matches, so the listing ignores extension case and does
        // not descend into subfolders.
        assertEquals(new HashSet<>(Arrays.asList(png, jpg, jpeg)),
                new HashSet<>(domainModel.getImages(dir.getAbsolutePath())));

        File moved = new File(dir, "moved.png");
        // Indexing png first gives the move a row to carry over to the new path.
        domainModel.createImage(android.net.Uri.fromFile(png));
        assertEquals(1, rows(png));
        assertTrue(domainModel.move(png, moved));
        assertFalse(png.exists());
        assertTrue(moved.exists());
        assertEquals(0, rows(png));
        // After the move, the row points at the new path and none remains for the old one.
        assertEquals(1, rows(moved));

        assertTrue(domainModel.delete(moved));
        assertFalse(moved.exists());
        // Deleting the file drops its row as well.
        assertEquals(0, rows(moved));

        domainModel.createImage(android.net.Uri.fromFile(jpg));
        // The list form deletes both files, including jpeg, which never had a row.
        domainModel.delete(Arrays.asList(jpg, jpeg));
        assertFalse(jpg.exists() || jpeg.exists());
        assertEquals(0, rows(jpg));
    }

    private int rows(File file) {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            // A count of 0 means there is no row with that exact path.
            return cursor.getCount();
        }
    }
}
