package ab.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Creates PendingIntents with a fresh request code on every call, and activity and broadcast
 * requests share one counter. Intents that compare equal therefore still get separate
 * PendingIntents, and the first call uses code 1.
 */
public class PendingIntentFactory
{
    private final Context context;

    int requestCode = 0;

    public PendingIntentFactory(Context context)
    {
        this.context = context;
    }

    public PendingIntent getActivity(Intent intent)
    {
        return PendingIntent.getActivity(context, ++requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public PendingIntent getBroadcast(Intent intent)
    {
        return PendingIntent.getBroadcast(context, ++requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
