/*
 * Checks what a boot-completed broadcast leads to, under Robolectric, with the auto-start
 * preference first unset and then on. When it is unset, no activity starts. When it is on, the
 * main activity is launched with the start-service extra and asks for screen-capture consent, and
 * an OK answer starts the screenshot triggers service. The steps share the application's default
 * preferences and the shadow queues of started activities and services, which each check pops in
 * turn.
 */
package com.tools.screenshot.receivers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.tools.screenshot.host.Host;
import com.tools.screenshot.host.ShadowHostMediaProjectionManager;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.navigation.Extras;
import com.tools.screenshot.triggers.ScreenshotTriggersService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnRebootReceiverTest {

    /** After boot, with auto start on, the main screen opens and starts the screenshot service; off, nothing starts. */
    @Test
    public void bootStartsTheServiceOnlyWhenAutoStartIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Sleeping before idling lets work done off the main thread post back first, so the null
        // check is not passed only because a start had not arrived yet.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // commit() writes synchronously, so the second broadcast already reads the preference as
        // true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_start_service", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent home = null;
        // Polls up to 3000 rounds of 10 ms, about 30 s, idling the main looper each round. If
        // nothing ever starts, home stays null and the next assertion fails with a
        // NullPointerException.
        for (int i = 0; i < 3000 && home == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            home = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra(Extras.START_SERVICE, false));

        // Building the activity from the launch intent hands it the start-service extra; setup()
        // runs it through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        IntentForResult consent = null;
        for (int i = 0; i < 3000 && consent == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            consent = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(ShadowHostMediaProjectionManager.ACTION_CONSENT, consent.intent.getAction());
        // An OK result with an empty data intent answers the consent request; idling afterwards
        // lets the started service be recorded.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        shadowOf(getMainLooper()).idle();
        assertEquals(ScreenshotTriggersService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
