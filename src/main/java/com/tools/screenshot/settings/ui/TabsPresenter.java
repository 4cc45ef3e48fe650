/*
 * Builds the settings tab strip from a map of tab position to fragment factory and icon. That map
 * drives the pager adapter's page count and fragments, and also the icon set on each tab. The
 * general and screenshot tabs always exist. The video tab is added at setup only when the injected
 * device config allows recording.
 */
package com.tools.screenshot.settings.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.tools.screenshot.R;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsFragment;
import com.tools.screenshot.settings.video.ui.VideoSettingsFragment;
import com.tools.screenshot.utils.SizeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for tabs
 */

public class TabsPresenter {
    @Inject
    DeviceConfig deviceConfig;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Keys must run from 0 to n-1 with no gaps, because pager and tab positions are used directly
     * as keys.
     */
    private final Map<Integer, TabInfo> tabs = new LinkedHashMap<>();

    public TabsPresenter() {
        tabs.put(0, new TabInfo(AppSettingsFragment::new, R.drawable.ic_settings_white_24dp));
        tabs.put(1, new TabInfo(ScreenshotSettingsFragment::new, R.drawable.ic_camera_white_24dp));
    }

    void setup(Activity activity, TabLayout tabLayout, ViewPager viewPager) {
        // Must run before the adapter is attached so getCount already counts the video tab: 3
        // pages when recording is possible, otherwise 2.
        if(deviceConfig.canRecord()) {
            tabs.put(2, new TabInfo(VideoSettingsFragment::new, R.drawable.ic_videocam_white_24dp));
        }

        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(activity.getFragmentManager());
        this.viewPager = viewPager;
        this.viewPager.setAdapter(pagerAdapter);
        this.tabLayout = tabLayout;
        // The indicator height is 3 dp converted to pixels and rounded to a whole pixel.
        this.tabLayout.setSelectedTabIndicatorHeight(Math.round(SizeUtils.convertDpToPixel(3.0F, activity)));
        linkTabsToPager();
    }

    private void linkTabsToPager() {
        // setupWithViewPager rebuilds the tabs from the adapter, so icons have to be applied after
        // it or they would be lost.
        tabLayout.setupWithViewPager(viewPager);
        applyTabIcons();
    }

    private void applyTabIcons() {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Tab i gets the icon stored under map key i, for example tab 1 gets the camera
                // icon.
                tab.setIcon(tabs.get(i).iconRes);
            }
        }
    }

    // Pager adapter creating one fragment per tab
    private class TabsPagerAdapter extends FragmentStatePagerAdapter {

        TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment each time it is asked; FragmentStatePagerAdapter may destroy
            // and recreate pages as the user swipes.
            return tabs.get(position).factory.createFragment();
        }
    }

    // Helper class to store tab icons and fragment factories
    private static class TabInfo {
        @DrawableRes
        int iconRes;
        FragmentFactory factory;

        TabInfo(FragmentFactory factory, @DrawableRes int iconRes) {
            this.factory = factory;
            this.iconRes = iconRes;
        }
    }

    private interface FragmentFactory {
        Fragment createFragment();
    }
}
