/*
 * Tests MainActivity under Robolectric: the device probe and the capability flags it stores, each
 * drawer item and the screen or intent it opens, the rate and share prompts driven by stored due
 * times, the restart after settings returns OK, and the premium item's visibility. setUp fetches
 * the application and calls Host.install before every test. Each test begins with launch, which
 * builds the activity and polls the main looper until content and billing have delivered. select
 * clicks a drawer item and returns whatever fragment then fills R.id.content.
 */
package com.tools.screenshot.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.browser.BrowserActivity;
import com.tools.screenshot.helpers.ui.fragments.FaqFragment;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.localize.TranslateActivity;
import com.tools.screenshot.monetization.GoPremiumActivity;
import com.tools.screenshot.monetization.StoreStandIn;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.triggers.TriggersFragment;
import com.tools.screenshot.ui.promotion.OtherAppsActivity;
import com.tools.screenshot.viewer.image.ImagesFragment;
import com.tools.screenshot.viewer.video.VideosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
    }

    /** The launcher intent as the system resolves it from the manifest. */
    private Intent launcherIntent() {
        // Resolves the activity the manifest marks MAIN/LAUNCHER for this package and points the
        // intent at it, so tests start the same component the launcher would; get(0) throws if no
        // activity matches.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return main.setComponent(new ComponentName(app, name));
    }

    /** Launches the main screen and lets its background probe and billing query deliver. */
    static MainActivity launch(Intent intent) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // Polls up to 3000 times with a 10 ms sleep, about 30 seconds, until a fragment fills
        // R.id.content (the probe has delivered) and go_premium is visible (the billing query has
        // delivered). Each sleep lets background work progress and each idle runs what it posted
        // to the main looper. If the limit is reached, the activity is returned anyway and the
        // caller's assertions decide.
        for (int i = 0; i < 3000 && (content(activity) == null || !navigation.getMenu().findItem(R.id.go_premium).isVisible()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static Fragment select(MainActivity activity, int id) {
        // Clearing earlier starts means a later getNextStartedActivity or
        // getNextStartedActivityForResult returns only what this item started.
        shadowOf(activity).clearNextStartedActivities();
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // performIdentifierAction returns false when no item with this id is handled, which fails
        // the test here.
        assertTrue(navigation.getMenu().performIdentifierAction(id, 0));
        // Runs the work the item posted, such as its fragment transaction, so content reflects the
        // new screen.
        shadowOf(getMainLooper()).idle();
        return content(activity);
    }

    @Test
    public void probeStoresCapabilitiesAndOpensTheDrawerOnTriggers() throws Exception {
        MainActivity activity = launch(launcherIntent());

        assertTrue(content(activity) instanceof TriggersFragment);
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertTrue(menu.findItem(R.id.triggers).isChecked());
        assertTrue(menu.findItem(R.id.videos).isVisible());
        assertTrue(menu.findItem(R.id.faq).isVisible());
        // The probe writes its results to default shared preferences under these two keys. Both
        // are true in this environment, which is why videos and faq are visible above.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("can.device.capture", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("can.device.record", false));

        // While a probe runs (the root probe below Lollipop), the progress fragment holds the
        // content until the config arrives and the drawer's item replaces it.
        MainViewModel model = ViewModelProviders.of(activity).get(MainViewModel.class);
        ((MutableLiveData<Boolean>) model.getProgressLiveData()).setValue(true);
        // The cast works because the model exposes a MutableLiveData; setValue is called on the
        // Robolectric main thread, and idling lets the observer swap the content.
        shadowOf(getMainLooper()).idle();
        assertTrue(content(activity) instanceof TakingScreenshotProgressFragment);
        assertEquals(app.getString(R.string.loading),
                ((TextView) content(activity).getView().findViewById(R.id.message)).getText().toString());

        // A stored config is reused: a device that cannot record loses videos and FAQ.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("can.device.capture", true).putBoolean("can.device.record", false).commit();
        // launch still waits for content and go_premium, which both appear with a stored config
        // too. The old activity is simply left behind.
        menu = ((NavigationView) launch(launcherIntent()).findViewById(R.id.navigation)).getMenu();
        assertFalse(menu.findItem(R.id.videos).isVisible());
        assertFalse(menu.findItem(R.id.faq).isVisible());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        MainActivity activity = launch(launcherIntent());

        // Each fragment item replaces the content, so the fragment read after select is the one
        // that item opened. Ending on triggers returns to the default screen.
        assertTrue(select(activity, R.id.videos) instanceof VideosFragment);
        assertTrue(select(activity, R.id.images) instanceof ImagesFragment);
        assertTrue(select(activity, R.id.faq) instanceof FaqFragment);
        assertTrue(select(activity, R.id.triggers) instanceof TriggersFragment);

        // Activity items are checked through the result queue. go premium uses request code 1001
        // and settings 1006. The -1 items are plain startActivity calls, which the framework
        // routes through startActivityForResult with -1.
        assertStarted(activity, R.id.go_premium, GoPremiumActivity.class, 1001);
        assertStarted(activity, R.id.other_apps, OtherAppsActivity.class, -1);
        assertStarted(activity, R.id.browser, BrowserActivity.class, -1);
        assertStarted(activity, R.id.settings, SettingsActivity.class, 1006);
        assertStarted(activity, R.id.translate, TranslateActivity.class, -1);

        // The social links open their pages (here the app's own browser is the one that views web pages).
        String[][] links = {{"" + R.id.twitter, "https://twitter.com/ExampleApps"},
                {"" + R.id.facebook, "https://www.facebook.com/example.apps"},
                {"" + R.id.google_plus, "https://plus.google.com/u/2/+ExampleApps"}};
        // Ids are kept as strings only so they share one array with the URLs; parseInt turns each
        // back into its menu id.
        for (String[] link : links) {
            select(activity, Integer.parseInt(link[0]));
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(link[1], page.getDataString());
        }

        // Share: the share dialog, whose Share button sends the app's message once.
        select(activity, R.id.share);
        // The latest dialog is the one the share item opened, and its own share button is found
        // inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.try_this_recorder)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Selects an item and checks the activity it started for a result, by component class name and
     * request code; select has already cleared earlier starts.
     */
    private static void assertStarted(MainActivity activity, int item, Class<? extends Activity> type, int requestCode) {
        select(activity, item);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void freshStartShowsTheRatePromptElseTheSharePromptWhenDue() throws Exception {
        launch(launcherIntent());
        // A fresh install has no stored due times, so the first launch shows no prompt dialog.
        assertNull(ShadowDialog.getLatestDialog());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // A rate time one second in the past makes the rate prompt due at the next launch.
        long past = System.currentTimeMillis() - 1000;
        preferences.edit().putLong("rate.view.time.pref", past).commit();
        launch(launcherIntent());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate.findViewById(R.id.rate_5_stars));
        rate.dismiss();
        shadowOf(getMainLooper()).idle();
        // Dismissing the rate prompt moves its due time 15 days past the stored time, not past
        // now. With past = now - 1000 ms, the stored value becomes past + 1,296,000,000 ms.
        assertEquals(past + TimeUnit.DAYS.toMillis(15), preferences.getLong("rate.view.time.pref", 0));

        // The rate prompt is now 15 days away; a due share prompt shows instead.
        preferences.edit().putLong("share.view.time.pref", past).commit();
        launch(launcherIntent());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.share));
    }

    @Test
    public void settingsResultOkRestartsTheMainScreen() throws Exception {
        MainActivity activity = launch(launcherIntent());
        select(activity, R.id.settings);
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // select only cleared the activity's queue; the application's is cleared too, so the
        // checks below see only starts caused by receiving results.
        shadowOf(app).clearNextStartedActivities();

        // RESULT_CANCELED leaves the screen running and starts nothing.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // RESULT_OK finishes this activity and starts a new MainActivity. That start is recorded
        // on the application rather than the activity, and it carries FLAG_ACTIVITY_NEW_TASK.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void premiumItemShowsOnlyForUnpaidUsers() throws Exception {
        Menu menu = ((NavigationView) launch(launcherIntent()).findViewById(R.id.navigation)).getMenu();
        assertTrue(menu.findItem(R.id.go_premium).isVisible());

        // Setting the static premiumOwned field makes billing report premium as owned. The finally
        // block resets it because the static value outlives this test and would hide the item in
        // later tests.
        ReflectionHelpers.setStaticField(StoreStandIn.class, "premiumOwned", true);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
            // launch cannot be used here because it waits for go_premium to become visible, which
            // never happens for a paid user. This loop instead gives the billing query 100 rounds
            // of 10 ms, about one second, to deliver.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            menu = ((NavigationView) activity.findViewById(R.id.navigation)).getMenu();
            assertFalse(menu.findItem(R.id.go_premium).isVisible());
        } finally {
            ReflectionHelpers.setStaticField(StoreStandIn.class, "premiumOwned", false);
        }
    }
}
