package ab.utils;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

/**
 * Chooses the vibrator wrapper by platform level: API 26 and later get the VibrationEffect-based
 * subclass, and older levels get the base class with the duration-only call.
 */
public class SafeVibratorFactory
{
    public static SafeVibrator create(Context context)
    {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new OneShotSafeVibrator(vibrator)
                : new SafeVibrator(vibrator);
    }
}
