package ab.commands;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Deletes each Uri in turn and returns the per-Uri row counts in iteration order.
 */
public class DeleteUrisCommand extends AbstractCommand<Collection<Uri>, Integer, List<Integer>> {

    private final Context context;

    public DeleteUrisCommand(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<Integer> executeOrThrow() throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        List<Integer> result = new ArrayList<>();
        int i = 0;
        // An empty collection gives an empty list and no progress calls; a failing delete aborts
        // the loop, and execute then returns null.
        for (Uri fileUri : model) {
            result.add(contentResolver.delete(fileUri, null, null));
            // Progress is the 1-based count of Uris done so far, for example 3 after the third
            // delete; it is sent through publishProgressOnUiThread.
            if (listener != null) publishProgressOnUiThread(++i);
        }
        return result;
    }
}
