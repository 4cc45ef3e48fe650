/*
 * Tells whether a support or framework Fragment is usable: it must be non-null, not detached, and
 * its host activity must pass ActivityUtils.isActive.
 */
package ab.utils;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class FragmentUtils {

    public static boolean isAttached(@Nullable Fragment fragment) {
        return fragment != null && ActivityUtils.isActive(fragment.getActivity()) && !fragment.isDetached();
    }

    public static boolean isAttached(@Nullable android.app.Fragment fragment) {
        return fragment != null && ActivityUtils.isActive(fragment.getActivity()) && !fragment.isDetached();
    }

}
