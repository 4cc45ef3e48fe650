/*
 * Drives the settings screen under Robolectric: it opens it from the main screen's navigation
 * drawer, checks which tabs and preferences appear for the stored device-capability flags, and
 * checks that app-tab changes reach the AppSettings reader. It also checks that a theme or
 * language choice finishes the settings screen and restarts the main screen. Every test installs
 * Host on the Robolectric application and shares the preferences returned by the PreferenceUser
 * helper. Capability flags are written to those preferences before an activity is built, and the
 * activity is built again after each change of flags.
 */
package com.tools.screenshot.settings.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceFragment;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter_extensions.dialog.FastAdapterBottomSheetDialog;
import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsFragment;
import com.tools.screenshot.settings.video.ui.VideoSettingsFragment;
import com.tools.screenshot.ui.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.tools.screenshot.settings.PreferenceUser.choose;
import static com.tools.screenshot.settings.PreferenceUser.click;
import static com.tools.screenshot.settings.PreferenceUser.fragment;
import static com.tools.screenshot.settings.PreferenceUser.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Reset in setUp before each test; every test reads strings, resources and started activities
     * from it.
     */
    private Application app;
    /**
     * The preferences the PreferenceUser helper resolves for app; tests write the capability flags
     * and read stored values through it.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Host.install runs before the preferences are fetched and before any activity is built,
        // in every test.
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        prefs = prefs(app);
    }

    @Test
    public void drawerOpensSettingsWithVideoTabOnlyWhenDeviceCanRecord() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Flushes work posted to the main looper during setup before the drawer menu is used.
        shadowOf(getMainLooper()).idle();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.settings, 0);
        // Settings is started for a result with code 1006; the other tests start it with the same
        // code, so the result they feed back reaches the main screen as if it came from the
        // drawer.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1006, started.requestCode);
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());

        // With both flags false the screen shows two tabs, and the overlay toggle is absent from
        // the app tab.
        prefs.edit().putBoolean("can.device.record", false).putBoolean("can.device.capture", false).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        assertEquals(app.getString(R.string.settings), settings.getTitle().toString());
        assertEquals(2, ((TabLayout) settings.findViewById(R.id.tabs)).getTabCount());
        // without capture the overlay toggle leaves the notification category
        assertNull(fragment(settings, AppSettingsFragment.class).findPreference("toogle_overlay_trigger_pref"));

        // Only recording is switched on; capture stays false from the earlier write, and the
        // screen is built again with the same intent.
        prefs.edit().putBoolean("can.device.record", true).commit();
        settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        TabLayout tabs = settings.findViewById(R.id.tabs);
        // Recording adds a third tab at index 2, which carries an icon.
        assertEquals(3, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(2).getIcon());
        ((ViewPager) settings.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertNotNull(fragment(settings, ScreenshotSettingsFragment.class));
        assertNotNull(fragment(settings, VideoSettingsFragment.class));
    }

    @Test
    public void appTabChangesReachTheirReadersAndThemeOrLanguageRestartsTheApp() {
        // Both flags are true, so the overlay toggle exists on the app tab and can be clicked
        // below.
        prefs.edit().putBoolean("can.device.record", true).putBoolean("can.device.capture", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = new Intent(main, SettingsActivity.class);
        // Starting settings from main with 1006 lets receiveResult later deliver the settings
        // result to main.
        main.startActivityForResult(open, 1006);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        PreferenceFragment tab = fragment(settings, AppSettingsFragment.class);
        // This reader comes from the app component and reads the same preferences that the tab
        // writes.
        AppSettings reader = AppComponentFactory.create(app).appSettings();

        click(tab, "stop_service_on_phone_lock");
        click(tab, "auto_start_service");
        click(tab, "toogle_overlay_trigger_pref");
        // Choosing list index 3 stores a notification priority of 1, and the preference summary
        // shows "High".
        choose(tab, "app_notification_priority", 3);
        assertTrue(reader.stopOnScreenOff());
        assertTrue(reader.autoStart());
        assertTrue(reader.toggleOverlayButtonFromNotification());
        assertEquals(1, reader.notificationPriority());
        assertEquals("High", tab.findPreference("app_notification_priority").getSummary().toString());
        // None of these changes finishes the settings screen, unlike the theme and language
        // choices below.
        assertFalse(settings.isFinishing());

        // theme: the 13th swatch of the bottom sheet is teal
        click(tab, "screenshot_app_theme");
        // The theme preference opens a bottom sheet; its RecyclerView holds 13 colour swatches.
        RecyclerView grid = ((FastAdapterBottomSheetDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        assertEquals(13, grid.getAdapter().getItemCount());
        // Adapter position 12 is the 13th swatch, which maps to R.style.TealTheme.
        grid.findViewHolderForAdapterPosition(12).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.style.TealTheme, AppSettings.theme(app));
        // The theme choice finishes settings with RESULT_OK; feeding that result to main finishes
        // main and starts a fresh MainActivity.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // language: entry 2 of the list, applied to the next screen
        settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        // A settings screen built after the change resolves colorPrimary to the teal colour.
        TypedArray colors = settings.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        assertEquals(ContextCompat.getColor(app, R.color.teal), colors.getColor(0, 0));
        colors.recycle();
        choose(fragment(settings, AppSettingsFragment.class), "app_language_preference_1", 2);
        // The stored locale is the value at index 2 of the locales array, and the next screen
        // built uses that language.
        String language = app.getResources().getStringArray(R.array.locales)[2];
        assertEquals(language, AppSettings.locale(app));
        assertTrue(settings.isFinishing());
        settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        // Only a screen built after the choice is checked; the language shows in its
        // configuration's first locale.
        assertEquals(language, settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void deutschRestartsTheMainScreenInGermanAndDeviceLanguageBringsEnglishBack() {
        prefs.edit().putBoolean("can.device.record", true).putBoolean("can.device.capture", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // entry 2 is Deutsch, entry 0 the device language (English here)
        for (String[] step : new String[][]{{"2", "Auslöser"}, {"0", "Triggers"}}) {
            Intent open = new Intent(main, SettingsActivity.class);
            main.startActivityForResult(open, 1006);
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
            choose(fragment(settings, AppSettingsFragment.class), "app_language_preference_1", Integer.parseInt(step[0]));
            // The result code the settings screen actually set is passed on, so main's handling
            // decides whether it restarts.
            shadowOf(main).receiveResult(open, shadowOf(settings).getResultCode(), null);
            assertTrue(main.isFinishing());
            // The intent main started becomes the next MainActivity, and the loop carries it
            // forward, so the second step runs from the German screen.
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(getMainLooper()).idle();
            assertEquals(step[1], main.getTitle().toString());
        }
    }
}
