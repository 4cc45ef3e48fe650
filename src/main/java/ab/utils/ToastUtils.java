package ab.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short or long toasts from a string resource id or a string. The string overloads skip null
 * or empty text, while the resource overloads always show.
 */
public final class ToastUtils
{
    private ToastUtils()
    {
    }

    public static void showShort(Context context, @StringRes int textId)
    {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, @StringRes int textId)
    {
        Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context,
                                @NonNull String text)
    {
        // Empty text would produce a blank toast, so nothing is shown instead.
        if (!TextUtils.isEmpty(text))
        {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShort(Context context,
                                 String text)
    {
        if (!TextUtils.isEmpty(text))
        {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
