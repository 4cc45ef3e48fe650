package ab.utils;

import android.Manifest;
import android.os.Vibrator;
import android.support.annotation.RequiresPermission;

import timber.log.Timber;

/**
 * Vibrates for a given duration only when the device reports a vibrator, and otherwise logs.
 * vibrate does the check and then calls the overridable doVibrate, which here uses the
 * duration-only call that OneShotSafeVibrator replaces.
 */
public class SafeVibrator
{
    private final Vibrator vibrator;

    SafeVibrator(Vibrator vibrator)
    {
        this.vibrator = vibrator;
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    public void vibrate(long milliseconds)
    {
        if (this.vibrator.hasVibrator())
        {
            doVibrate(this.vibrator, milliseconds);
        }
        else
        {
            Timber.i("Device does not have a vibrator!");
        }
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    @SuppressWarnings("deprecation")
    void doVibrate(Vibrator vibrator, long milliseconds)
    {
        vibrator.vibrate(milliseconds);
    }
}
