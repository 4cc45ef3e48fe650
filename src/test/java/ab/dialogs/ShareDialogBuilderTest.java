/*
 * Opens the share dialog twice through the main screen's navigation menu. After each dismissal it
 * idles the main looper, then reads the stored prompt time to see how far that exit postponed the
 * next prompt. It also checks whether a send intent was started. The first exit only dismisses the
 * dialog; the second presses share first.
 */
package ab.dialogs;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogBuilderTest {

    /**
     * One day in milliseconds, the unit in which the postponements below are checked.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /** The main screen's share item opens the dialog; dismissing it postpones the prompt 15 days, sharing 30. */
    @Test
    public void shareDialogSharesTheAppAndPostponesThePrompt() {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, MainActivity.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The activity may not hold its content fragment right after setup, so the looper is
        // advanced 10 ms at a time, up to 300 steps, until the fragment exists.
        for (int i = 0; i < 300 && activity.getSupportFragmentManager().findFragmentById(R.id.content) == null; i++) {
            shadowOf(getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        NavigationView navigation = activity.findViewById(R.id.navigation);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

        navigation.getMenu().performIdentifierAction(R.id.share, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stored time at the moment the dialog opens; both checks below add their days to this
        // base.
        long first = preferences.getLong("share.view.time.pref", 0);
        // No Play services here: no invite button, only share.
        assertEquals(View.GONE, dialog.findViewById(R.id.invite).getVisibility());
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        // Dismissing without sharing moves the stored time 15 days past the base.
        assertEquals(first + 15 * DAY, preferences.getLong("share.view.time.pref", 0));
        // Dismissing alone starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        navigation.getMenu().performIdentifierAction(R.id.share, 0);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share).performClick();
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        // Sharing adds 30 days on top of the earlier 15, for 45 in all, so the second postponement
        // builds on the value already stored.
        assertEquals(first + 45 * DAY, preferences.getLong("share.view.time.pref", 0));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The send intent carries some text; its content is not checked.
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
