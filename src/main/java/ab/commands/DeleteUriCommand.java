/*
 * Deletes the content at the model Uri through the ContentResolver and returns the number of rows
 * removed, which is 0 when nothing matched.
 */
package ab.commands;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;

public class DeleteUriCommand extends AbstractCommand<Uri, Void, Integer> {

    private final Context context;

    public DeleteUriCommand(Context context) {
        // Keeps the application context, so the command doesn't hold on to a passed-in Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Integer executeOrThrow() throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        Uri fileUri = model;
        return contentResolver.delete(fileUri, null, null);
    }
}
