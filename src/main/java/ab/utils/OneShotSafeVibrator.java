package ab.utils;

import android.Manifest;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;

/**
 * Vibration variant for API 26 and later that overrides the doVibrate hook, which
 * SafeVibrator.vibrate reaches only after confirming the device has a vibrator.
 */
@RequiresApi(Build.VERSION_CODES.O)
class OneShotSafeVibrator extends SafeVibrator
{
    OneShotSafeVibrator(Vibrator vibrator)
    {
        super(vibrator);
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    @Override
    void doVibrate(Vibrator vibrator, long milliseconds)
    {
        // The default amplitude leaves the intensity to the device.
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds,
                VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
