/*
 * Builds and drives the main screen's navigation drawer once the device capabilities are known.
 * The constructor binds views, injects dependencies, wires the share dialog and, on a fresh
 * start, shows the rate prompt when it is due, else the share prompt when it is due. Each non-null
 * DeviceConfig delivered to onChanged then sets up the drawer toggle, hides menu items the device
 * cannot use, picks the start item and puts its fragment into R.id.content. MainActivity forwards
 * option clicks, state saving and activity results here, so this observer owns the drawer toggle
 * and the mapping between menu ids and content fragments.
 */
package com.tools.screenshot.main;

import ab.dialogs.RateDialogBuilder;
import ab.dialogs.ShareDialogBuilder;
import ab.utils.PackageUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.AsyncLayoutInflater;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import app.doodle.common.fragment.FragmentTransactionManager;
import app.doodle.common.intent.IntentFactory;
import app.doodle.common.utils.ContextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.browser.BrowserActivity;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.helpers.ui.fragments.FaqFragment;
import com.tools.screenshot.localize.TranslateActivity;
import com.tools.screenshot.monetization.BillingConfig;
import com.tools.screenshot.monetization.GoPremiumActivity;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.triggers.TriggersFragment;
import com.tools.screenshot.ui.promotion.OtherAppsActivity;
import com.tools.screenshot.utils.GoogleApiUtils;
import com.tools.screenshot.viewer.image.ImagesFragment;
import com.tools.screenshot.viewer.video.VideosFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class DeviceConfigObserver implements Observer<DeviceConfig> {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation)
    NavigationView navigationView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    ShareDialogBuilder shareDialogBuilder;

    @Inject
    IntentFactory intentFactory;

    @Inject
    @Named("SHARE")
    String shareAppMessage;

    @Inject
    RateDialogBuilder rateDialogBuilder;

    /**
     * Host activity, used as the context, for starting other screens and for finishing itself on
     * restart.
     */
    private final MainActivity activity;
    private final FragmentTransactionManager transactionManager;
    /**
     * Item to show when the launch intent gives no home arguments: the saved "SELECTED_ITEM" value
     * or, on first start, triggers.
     */
    private final @IdRes
    int initialItemId;
    private final Analytics analytics;
    /**
     * Launch arguments read from the intent: first is the menu item to open, second is passed to
     * TriggersFragment. Null when the intent carries none.
     */
    @Nullable
    private final Pair<Integer, Boolean> homeArgs;
    /**
     * Created in onChanged, so it stays null until a non-null config arrives.
     */
    private ActionBarDrawerToggle drawerToggle;
    private final AsyncLayoutInflater layoutInflater;

    DeviceConfigObserver(MainActivity activity,
                         FragmentTransactionManager transactionManager,
                         @Nullable Bundle savedInstanceState,
                         Analytics analytics) {
        this.activity = activity;
        this.transactionManager = transactionManager;
        this.analytics = analytics;
        // Used only for the drawer header, so the header is inflated off the main thread.
        this.layoutInflater = new AsyncLayoutInflater(activity);
        AppComponent component = AppComponentFactory.create(activity);
        homeArgs = component.extrasGetter().getHomeArgs(activity.getIntent());
        initialItemId = savedInstanceState != null
                ? savedInstanceState.getInt("SELECTED_ITEM", R.id.triggers) : R.id.triggers;

        // Views must be bound before onChanged uses them, so the activity must already have called
        // setContentView.
        ButterKnife.bind(this, activity);
        // Injection has to come before the next step, which reads shareDialogBuilder,
        // intentFactory and shareAppMessage.
        component.inject(this);

        shareDialogBuilder.withListener(new ShareDialogBuilder.Listener() {
            @Override
            public void onInvite() {
                // handleActivityResult does not claim request code 1002, so its result goes to the
                // activity's default handling.
                GoogleApiUtils.sendAppInvite(activity, shareAppMessage, 1002);
                analytics.logEvent("invite_friends");
            }

            @Override
            public void onShare() {
                // The dialog itself has sent the share intent.
                analytics.logEvent("share_app");
            }
        });

        if (savedInstanceState == null) {
            AlertDialog rateDialog = rateDialogBuilder.build(activity);
            if (rateDialog != null) {
                rateDialog.show();
            } else {
                shareDialogBuilder.showWhenItsTime(activity);
            }
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void onChanged(@Nullable DeviceConfig config) {
        // A null config means the capabilities are not known yet, so nothing is built.
        if (config != null) {
            drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                    R.string.open, R.string.string_close) {

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    // Re-checks the other-apps item on every open, because companion apps may have
                    // been installed or removed while the drawer was closed.
                    updateOtherAppsVisibility();
                }
            };
            drawerLayout.addDrawerListener(drawerToggle);
            // Matches the toolbar's drawer icon to the drawer's current open or closed state.
            drawerToggle.syncState();

            // Videos and FAQ are shown only when the device can record; canCapture does not affect
            // the menu.
            navigationView.getMenu().findItem(R.id.videos).setVisible(config.canRecord());
            navigationView.getMenu().findItem(R.id.faq).setVisible(config.canRecord());
            updateOtherAppsVisibility();

            ColorStateList colorStatesList = buildNavigationTint();
            navigationView.setItemIconTintList(colorStatesList);
            navigationView.setItemTextColor(colorStatesList);
            navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);

            // Launch arguments win over the saved selection. For example, with homeArgs (images,
            // false), ImagesFragment opens even after a recreation that saved videos, because the
            // intent is the same.
            @IdRes
            int checkedNavItemId = getCheckedItemId();
            navigationView.setCheckedItem(checkedNavItemId);
            Fragment fragment = createFragment(checkedNavItemId);
            // The fragment comes from the same id as the checked item, so the highlighted entry
            // and the visible content agree.
            transactionManager.replace(R.id.content, fragment);

            // Inflated with no parent, which the InflateParams suppression covers. The callback
            // adds the view only when inflation finishes, so the header can appear after the menu.
            layoutInflater.inflate(R.layout.navigation_header_view, null, (view, resId, parent)
                    -> navigationView.addHeaderView(view));
        }
    }

    private void updateOtherAppsVisibility() {
        // The item is hidden when every companion app is installed and shown otherwise.
        navigationView.getMenu().findItem(R.id.other_apps).setVisible(!areCompanionAppsInstalled());
    }

    // True only when every promoted companion app is already installed.
    private boolean areCompanionAppsInstalled() {
        return PackageUtils.isPackageInstalled(activity, "ab.barcodereader") &&
                PackageUtils.isPackageInstalled(activity, "ab.teximage") &&
                PackageUtils.isPackageInstalled(activity, "ab.ephoto") &&
                PackageUtils.isPackageInstalled(activity, "ab.system.settings");
    }

    /**
     * Saves the item that matches the fragment currently in R.id.content. On recreation it is read
     * back as initialItemId.
     */
    void saveSelectedItem(@NonNull Bundle outState) {
        outState.putInt("SELECTED_ITEM", getSelectedItemId());
    }

    /**
     * Lets the toggle consume the home button tap to open or close the drawer. For other items it
     * returns false, so the activity handles them.
     */
    boolean handleOptionsItem(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item);
    }

    // Restarts the main screen when the premium or settings screen reports a change.
    boolean handleActivityResult(int requestCode, int resultCode) {
        boolean result = false;
        // 1001 and 1006 are the request codes that onNavigationItemSelected uses for the premium
        // and settings screens.
        if (requestCode == 1001 ||
                requestCode == 1006) {

            if (resultCode == Activity.RESULT_OK) {
                Application application = activity.getApplication();
                // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the Application
                // context, which has no task of its own.
                Intent intent = new Intent(application, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Finishing this activity and starting a fresh MainActivity rebuilds the drawer
                // and content from the new state.
                activity.finish();
                application.startActivity(intent);
            }
            // Returns true for these codes even when the result is not OK, so MainActivity skips
            // default handling for them.
            result = true;
        }
        return result;
    }

    /**
     * Any id not matched here, including triggers, falls through to TriggersFragment. It receives
     * homeArgs.second, or false when there are no launch arguments.
     */
    private Fragment createFragment(@IdRes int checkedNavItemId) {
        return checkedNavItemId == R.id.videos ? new VideosFragment()
                : checkedNavItemId == R.id.images ? new ImagesFragment()
                : checkedNavItemId == R.id.faq ? new FaqFragment()
                : TriggersFragment.newInstance(homeArgs != null && homeArgs.second);
    }

    /**
     * Returning true marks the tapped item as selected in the drawer. False, for unknown ids,
     * leaves the selection unchanged.
     */
    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        boolean result = true;
        Fragment fragment;
        Intent intent;

        // Content items replace the fragment in R.id.content, close the drawer and report a screen
        // name. All other items start separate screens or dialogs and log a select event.
        if (id == R.id.triggers) {
            fragment = TriggersFragment.newInstance(homeArgs != null && homeArgs.second);
            transactionManager.replace(R.id.content, fragment);
            drawerLayout.closeDrawers();
            analytics.setCurrentScreen(activity, "triggers");

        } else if (id == R.id.videos) {
            fragment = new VideosFragment();
            transactionManager.replace(R.id.content, fragment);
            drawerLayout.closeDrawers();
            analytics.setCurrentScreen(activity, "videos");

        } else if (id == R.id.images) {
            fragment = new ImagesFragment();
            transactionManager.replace(R.id.content, fragment);
            drawerLayout.closeDrawers();
            analytics.setCurrentScreen(activity, "images");

        } else if (id == R.id.faq) {
            fragment = new FaqFragment();
            transactionManager.replace(R.id.content, fragment);
            drawerLayout.closeDrawers();
            analytics.setCurrentScreen(activity, "faq");

        } else if (id == R.id.go_premium) {
            intent = new Intent(activity, GoPremiumActivity.class);
            // Started for result so handleActivityResult can restart the main screen under code
            // 1001.
            activity.startActivityForResult(intent, 1001);
            analytics.logSelectEvent("drawer_menu_item",
                    "go_premium");

        } else if (id == R.id.other_apps) {
            intent = new Intent(activity, OtherAppsActivity.class);
            activity.startActivity(intent);
            analytics.logSelectEvent("drawer_menu_item",
                    "our_other_apps");

        } else if (id == R.id.browser) {
            intent = new Intent(activity, BrowserActivity.class);
            activity.startActivity(intent);
            analytics.logSelectEvent("drawer_menu_item",
                    "browser");

        } else if (id == R.id.settings) {
            intent = new Intent(activity, SettingsActivity.class);
            // Code 1006 is also handled by handleActivityResult.
            activity.startActivityForResult(intent, 1006);
            analytics.logSelectEvent("drawer_menu_item",
                    "settings");

        } else if (id == R.id.translate) {
            intent = new Intent(activity, TranslateActivity.class);
            activity.startActivity(intent);
            analytics.logSelectEvent("drawer_menu_item",
                    "translate");

        } else if (id == R.id.share) {
            // The dialog's invite and share actions are handled by the listener attached in the
            // constructor.
            shareDialogBuilder.show(activity);
            analytics.logSelectEvent("drawer_menu_item",
                    "share_app");

        } else if (id == R.id.twitter) {
            intent = intentFactory.openWebPage("https://twitter.com/ExampleApps");
            ContextUtils.startActivity(activity, intent);
            analytics.logSelectEvent("drawer_menu_item",
                    "twitter");

        } else if (id == R.id.facebook) {
            intent = intentFactory.openWebPage("https://www.facebook.com/example.apps");
            ContextUtils.startActivity(activity, intent);
            analytics.logSelectEvent("drawer_menu_item",
                    "facebook");

        } else if (id == R.id.google_plus) {
            intent = intentFactory.openWebPage("https://plus.google.com/u/2/+ExampleApps");
            ContextUtils.startActivity(activity, intent);
            analytics.logSelectEvent("drawer_menu_item",
                    "google_plus");

        } else {
            // Unknown ids are reported as unhandled.
            result = false;
        }
        return result;
    }

    @IdRes
    private int getCheckedItemId() {
        // A null homeArgs falls back to the saved or default item.
        return homeArgs != null ? homeArgs.first : initialItemId;
    }

    /**
     * Derived from the fragment class, not from the drawer's checked item. A missing fragment, or
     * any other fragment such as the progress fragment, maps to triggers.
     */
    private int getSelectedItemId() {
        Fragment fragment = transactionManager.findFragment(R.id.content);
        return fragment instanceof VideosFragment ? R.id.videos
                : fragment instanceof ImagesFragment ? R.id.images
                : fragment instanceof FaqFragment ? R.id.faq
                : R.id.triggers;
    }

    /**
     * Builds a two-state color list that is applied to both icons and labels.
     */
    private ColorStateList buildNavigationTint() {
        TypedValue value = new TypedValue();
        int defaultColor;
        // Resolves the theme's secondary text color; the third argument follows references, so
        // resourceId points at the color resource itself.
        if (activity.getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
            ColorStateList ctl = AppCompatResources.getColorStateList(activity, value.resourceId);
            // Only the default color of the resolved list is kept, so its own per-state colors are
            // dropped.
            defaultColor = ctl.getDefaultColor();
        } else {
            // Fallback used when the theme defines no secondary text color.
            defaultColor = ContextCompat.getColor(activity, R.color.md_light_secondary);
        }
        // ColorStateList uses the first state set that matches. Checked items therefore get the
        // accent color, and the negated attribute covers every unchecked item.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}};
        int[] colors = new int[]{UIUtils.getThemeColor(activity,
                R.attr.colorAccent), defaultColor};
        return new ColorStateList(states, colors);
    }

    void updatePremiumVisibility(@Nullable BillingConfig billingConfig) {
        MenuItem premiumItem = navigationView.getMenu().findItem(R.id.go_premium);
        // Hidden both while billing is unknown (null) and for premium users; a loaded non-premium
        // config shows the item.
        premiumItem.setVisible(billingConfig != null && !billingConfig.isPremiumUser());
    }
}
