/*
 * Runs GetFileUriCommand on three files to check how it resolves a content URI for each one. A
 * file that has a MediaStore row maps to that row. A file without a row is scanned into the store.
 * A file that does not exist falls back to the named FileProvider authority. The run helper drives
 * each case asynchronously and waits on the main looper for the single onEnd result.
 */
package ab.commands;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.tools.screenshot.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetFileUriCommandTest {

    @Test
    public void findsTheMediaStoreRowElseScansElseFallsBackToTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        File indexed = new File(app.getExternalFilesDir(null), "indexed.png");
        File unindexed = new File(app.getExternalFilesDir(null), "unindexed.png");
        File missing = new File(app.getExternalFilesDir(null), "missing.png");
        // Only two files are created; missing.png stays absent so that it reaches the FileProvider
        // fallback.
        assertTrue(indexed.createNewFile() && unindexed.createNewFile());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, indexed.getAbsolutePath());
        // The DATA column ties this row to the absolute path of indexed.png, which is what the
        // command can match the file against.
        Uri row = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        GetFileUriCommand command = new GetFileUriCommand(app, "com.tools.screenshot.fileprovider",
                GetFileUriCommand.MEDIA_PROVIDER_IMAGE);

        assertEquals(row, run(command, indexed));
        Uri scanned = run(command, unindexed);
        // Only the authority is compared, because the scan assigns a row id that is not known in
        // advance.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(), scanned.getAuthority());
        command.setModel(unindexed);
        // The synchronous execute() now returns the same URI, so the row left by the first scan is
        // found again on the second lookup.
        assertEquals(scanned, command.execute());
        assertEquals("com.tools.screenshot.fileprovider", run(command, missing).getAuthority());
    }

    private static Uri run(GetFileUriCommand command, File file) throws InterruptedException {
        final List<Uri> ends = new ArrayList<>();
        command.setModel(file);
        command.setListener(new CommandListener<File, Void, Uri>() {
            @Override
            public void onEnd(Uri uri) {
                ends.add(uri);
            }
        });
        command.executeAsync();
        // Polls up to 300 times with 10 ms sleeps, about three seconds, because the work runs off
        // the main thread. Each round idles the main looper so a result posted there gets
        // delivered.
        for (int i = 0; i < 300 && ends.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one onEnd call is expected per run; zero means the wait ran out.
        assertEquals(1, ends.size());
        return ends.get(0);
    }
}
