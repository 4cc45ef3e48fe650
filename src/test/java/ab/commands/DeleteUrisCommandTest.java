/*
 * Checks that DeleteUrisCommand deletes the URIs of its model in list order through the content
 * resolver. It also checks that the command returns one deleted-row count per URI and reports
 * running progress to its listener. One URI points at an inserted MediaStore row, and the other
 * points at an id that was never inserted.
 */
package ab.commands;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.tools.screenshot.host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeleteUrisCommandTest {

    @Test
    public void deletesEachUriInOrderAndCountsProgress() {
        MediaStoreProvider.install();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A real row, so deleting it is expected to report 1.
        Uri first = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // No row was inserted under this id, so deleting it reports 0 rows, which gives the
        // expected result [1, 0].
        Uri second = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99");
        DeleteUrisCommand command = new DeleteUrisCommand(RuntimeEnvironment.getApplication());
        command.setModel(Arrays.asList(first, second));
        final List<Integer> progress = new ArrayList<>();
        command.setListener(new CommandListener<java.util.Collection<Uri>, Integer, List<Integer>>() {
            @Override
            public void onProgressUpdate(Integer value) {
                progress.add(value);
            }
        });

        List<Integer> rows = command.execute();
        // Drains the main looper so that any progress callbacks posted there have run before
        // progress is checked.
        shadowOf(getMainLooper()).idle();

        assertEquals(Arrays.asList(1, 0), rows);
        // Progress counts the URIs handled so far: 1 after the first and 2 after the second, even
        // though the second deleted no rows.
        assertEquals(Arrays.asList(1, 2), progress);
    }
}
