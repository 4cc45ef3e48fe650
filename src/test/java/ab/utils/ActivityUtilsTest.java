/*
 * Checks that setDarkLightStatusBar sets the light-status-bar flag on the window's decor view when
 * asked for dark icons, and clears it when asked for light icons.
 */
package ab.utils;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void darkIconsSetTheLightStatusBarFlagAndLightIconsClearIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();

        ActivityUtils.setDarkLightStatusBar(activity, true);
        // Masking with the flag isolates that one bit, so other system UI flags cannot affect the
        // comparison.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
                decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ActivityUtils.setDarkLightStatusBar(activity, false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
