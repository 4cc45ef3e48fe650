/*
 * Owns the tabs presenter and forwards injection and tab setup to it. injectDependencies must run
 * before setupTabs, which needs the injected device config.
 */
package com.tools.screenshot.settings.ui;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.tools.screenshot.di.AppComponent;

/**
 * Main presenter
 */
public class SettingsPresenter {
    private final TabsPresenter tabsPresenter = new TabsPresenter();

    void injectDependencies(AppComponent appComponent) {
        appComponent.inject(tabsPresenter);
        appComponent.inject(this);
    }

    void setupTabs(Activity activity, TabLayout tabLayout, ViewPager viewPager) {
        tabsPresenter.setup(activity, tabLayout, viewPager);
    }
}
