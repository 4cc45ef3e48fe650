package ab.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class StorageUtils
{
    private StorageUtils()
    {

    }

    /**
     * @param context The context used to register for the broadcast
     * @return true if the device is running on low storage, otherwise false. If the context is
     * null true will be returned.
     */
    public static boolean onLowStorage(Context context)
    {
        if (context == null)
        {
            return true;
        }

        return context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)) != null;
    }
}
