/*
 * Robolectric test of the promotion screen that shows other apps as pager slides. It installs the
 * host and registers a launcher activity for one package in the shadow package manager, so that
 * package counts as installed. It then builds the activity and checks the slide count and the
 * first title. It also checks the store intent sent by the skip button and the launch intent sent
 * by the done button on the last slide. The helper reads the shown slide's title from the fragment
 * that the pager adapter returns for the current position.
 */
package com.tools.screenshot.ui.promotion;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsActivityTest {

    /** Slides of apps not installed come first and open the store page; an installed app comes last and opens. */
    @Test
    public void slidesOpenOrDownloadTheirApps() {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName digimage = new ComponentName("ab.ephoto", "ab.ephoto.Main");
        packages.addActivityIfNotPresent(digimage);
        // The MAIN plus LAUNCHER filter lets a launcher-intent query in the shadow package manager
        // resolve this component; registering the activity alone gives it no launcher entry.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(digimage, launcher);

        OtherAppsActivity activity = Robolectric.buildActivity(OtherAppsActivity.class,
                new Intent(app, OtherAppsActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(app.getString(R.string.teximage), title(activity));

        // On the first slide, whose app is not installed, skip starts a VIEW intent at that app's
        // store page instead of only moving on.
        activity.findViewById(R.id.skip).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ab.teximage", store.getDataString());

        // Index 3 is the last of the four slides; idling the main looper lets the pager attach
        // that page's fragment before its title is read.
        pager.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.digimage), title(activity));
        // On the installed app's slide, done starts that app's launcher component rather than a
        // store page.
        activity.findViewById(R.id.done).performClick();
        assertEquals(digimage, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    private static String title(OtherAppsActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Requires the fragment returned for the current position to already have a created view;
        // otherwise getView() yields null and the lookup throws.
        Fragment slide = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return ((TextView) slide.getView().findViewById(R.id.title)).getText().toString();
    }
}
