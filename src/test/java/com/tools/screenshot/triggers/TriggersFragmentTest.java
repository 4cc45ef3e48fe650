/*
 * Drives MainActivity under Robolectric to exercise TriggersFragment in three areas. The first is
 * the toggle's path from the storage permission request through the capture-consent activity to a
 * started ScreenshotTriggersService, and back to a stop. The second is the expansion panels, whose
 * switches, seek bars and spinners write the default shared preferences. The third is the card
 * shown when the device can neither capture nor record. openTriggers builds and shows the activity
 * and advances the main looper one second. tap scrolls a view into the window and requires it
 * visible before clicking, so content of a closed panel fails the test. fragmentOf finds the
 * fragment so its seek bar listener can be called directly.
 */
package com.tools.screenshot.triggers;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.host.ShadowHostMediaProjectionManager;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.ui.common.ExpansionPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The triggers tab: starting and stopping the service, the panels' settings, the missing-triggers card. */
@RunWith(RobolectricTestRunner.class)
public class TriggersFragmentTest {

    /**
     * Order matters: assertArrayEquals compares this array against the requested permissions
     * position by position.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private Activity openTriggers() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void startAsksStorageAndCaptureConsentThenStopStops() {
        // Denying both first makes the toggle request them before it asks for consent.
        shadowOf(app).denyPermissions(STORAGE);
        Activity activity = openTriggers();
        Button toggle = activity.findViewById(R.id.btn_service_toggle);
        toggle.performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        shadowOf(app).grantPermissions(STORAGE);
        // Each 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{0, 0});
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShadowHostMediaProjectionManager.ACTION_CONSENT, consent.intent.getAction());
        // Only the low 16 bits are compared, since a request started from a support fragment
        // carries the fragment's index in the higher bits.
        assertEquals(21231, consent.requestCode & 0xffff);
        // Clearing earlier toasts lets shownToastCount below count only what the start produced.
        ShadowToast.reset();
        Intent grant = new Intent("grant");
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, grant);
        shadowOf(getMainLooper()).idle();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScreenshotTriggersService.class.getName(), service.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, service.getIntExtra("EXTRA_RESULT_CODE", 0));
        // The consent's data intent reaches the service unchanged under EXTRA_PROJECTION_DATA,
        // with the result code under EXTRA_RESULT_CODE.
        assertEquals("grant", ((Intent) service.getParcelableExtra("EXTRA_PROJECTION_DATA")).getAction());
        assertTrue(prefs.getBoolean("is_service_running_preference", false));
        assertEquals(app.getString(R.string.stop_service), toggle.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());   // one start, one message
        assertEquals(app.getString(R.string.service_started_successfully), ShadowToast.getTextOfLatestToast());

        // Runs the service from the very intent the fragment started, to check it goes to the
        // foreground under id 302.
        ScreenshotTriggersService started = Robolectric.buildService(ScreenshotTriggersService.class, service)
                .create().startCommand(0, 1).get();
        assertNotNull(shadowOf(started).getLastForegroundNotification());
        assertEquals(302, shadowOf(started).getLastForegroundNotificationId());

        // A second click on the same button stops the service and flips the stored flag and the
        // label back.
        toggle.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("is_service_running_preference", true));
        assertEquals(app.getString(R.string.start_service), toggle.getText().toString());
        assertEquals(app.getString(R.string.service_stopped_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelsOpenByTapAndStoreTheirSettings() {
        Activity activity = openTriggers();
        // Opens each panel by tapping its header, its first child; the idle before each tap lets
        // the layout settle after the previous panel expanded.
        for (int id : new int[]{R.id.buttons_combo, R.id.overlay_button, R.id.notification, R.id.shake_device, R.id.service_control}) {
            shadowOf(getMainLooper()).idle();   // the window lays itself out
            tap(((ExpansionPanel) activity.findViewById(id)).getChildAt(0));   // its header
        }
        shadowOf(getMainLooper()).idle();

        tap(activity.findViewById(R.id.buttons_combo_turn_on_off));
        assertFalse(prefs.getBoolean("buttons_combo_preference", true));

        SeekBar size = activity.findViewById(R.id.sb_size);
        size.setProgress(50);
        ((SeekBar.OnSeekBarChangeListener) fragmentOf(activity)).onProgressChanged(size, 50, true);
        assertEquals(52, prefs.getInt("overlay.trigger.size.pref", 0));   // 24 dp + 50 % of 56 dp
        SeekBar opacity = activity.findViewById(R.id.sb_opacity);
        opacity.setProgress(0);
        ((SeekBar.OnSeekBarChangeListener) fragmentOf(activity)).onProgressChanged(opacity, 0, true);
        // A default of -1 tells a stored opacity of 0 apart from a missing key.
        assertEquals(0, prefs.getInt("overlay.trigger.opacity.pref", -1));
        ((android.widget.Spinner) activity.findViewById(R.id.on_overlay_click_spinner)).setSelection(OnOverlayClickAction.SCREENSHOT.ordinal());
        // Idling lets the spinner deliver its selection callback, which writes the preference.
        shadowOf(getMainLooper()).idle();
        assertEquals(OnOverlayClickAction.SCREENSHOT.ordinal(), prefs.getInt("overlay.trigger.action.pref", -1));
        tap(activity.findViewById(R.id.overlay_turn_on_off));
        assertFalse(prefs.getBoolean("overlay_button_preference", true));

        tap(activity.findViewById(R.id.switch_hide_notification_icon));
        assertTrue(prefs.getBoolean("hide_notification_icon_preference", false));
        tap(activity.findViewById(R.id.notification_turn_on_off));
        assertFalse(prefs.getBoolean("notification_preference", true));

        ((android.widget.Spinner) activity.findViewById(R.id.on_shake_spinner)).setSelection(OnShakeAction.RECORD.ordinal());
        android.widget.Spinner force = activity.findViewById(R.id.spinner_shake_force);
        int light = 0;
        // Finds LIGHT's position by matching its label against the adapter's items instead of
        // taking the position as its ordinal.
        while (!ShakeForce.LIGHT.toString(app).equals(force.getAdapter().getItem(light).toString())) {
            light++;
        }
        force.getOnItemSelectedListener().onItemSelected(force, force, light, 0);   // the user's pick
        shadowOf(getMainLooper()).idle();
        assertEquals(OnShakeAction.RECORD.ordinal(), prefs.getInt("shake.trigger.action.pref", -1));
        assertEquals(ShakeForce.LIGHT.ordinal(), prefs.getInt("shake.trigger.force.pref", -1));
        tap(activity.findViewById(R.id.shake_turn_on_off));
        assertFalse(prefs.getBoolean("shake_preference", true));

        tap(activity.findViewById(R.id.service_control_on_off));
        assertTrue(prefs.getBoolean("service.control", false));
    }

    @Test
    public void missingTriggersCardClosesAndCanBeSilenced() {
        // With both capabilities false the card shows the unsupported_device reason.
        prefs.edit().putBoolean("can.device.capture", false).putBoolean("can.device.record", false).commit();
        Activity activity = openTriggers();
        TextView reason = activity.findViewById(R.id.label_reason);
        assertEquals(app.getString(R.string.unsupported_device), reason.getText().toString());
        activity.findViewById(R.id.action).performClick();   // close
        // Closing removes the card's views but does not set the preference, so the next open shows
        // the card again.
        assertEquals(null, activity.findViewById(R.id.label_reason));
        assertFalse(prefs.getBoolean("dont_show_triggers_message_pref", false));

        activity = openTriggers();
        // The card is back on a new activity; confirming "don't show again" sets the preference
        // and removes the card.
        activity.findViewById(R.id.dont_show_again).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(prefs.getBoolean("dont_show_triggers_message_pref", false));
        assertEquals(null, activity.findViewById(R.id.label_reason));
    }

    /** Scrolls the view into the window and taps it once it is shown there with some height. */
    private static void tap(android.view.View view) {
        // The rectangle starts in the view's own coordinates; getGlobalVisibleRect then overwrites
        // it with the part visible in the window, which must have some height.
        android.graphics.Rect shown = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        view.requestRectangleOnScreen(shown, true);
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() > 0);
        view.performClick();
    }

    private static Object fragmentOf(Activity activity) {
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TriggersFragment) {
                return fragment;
            }
        }
        // Fails when no attached fragment is a TriggersFragment.
        throw new AssertionError("no triggers tab");
    }
}
