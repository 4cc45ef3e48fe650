/*
 * Follows the premium purchase path under Robolectric. It steps GoPremiumActivity to its done
 * button, takes the intent it starts for BillingActivity, builds that activity from the intent and
 * feeds its result back. With no purchase owned, billing finishes with RESULT_CANCELED and a
 * failure toast. GoPremiumActivity stays open until skip closes it with RESULT_CANCELED.
 */
package com.tools.screenshot.monetization;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoPremiumActivityTest {

    /** Done on the last slide asks BillingActivity to buy; the unpaid store answers no purchase. */
    @Test
    public void purchaseOfAnUnpaidUserIsCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        GoPremiumActivity premium = Robolectric.buildActivity(GoPremiumActivity.class,
                new Intent(app, GoPremiumActivity.class)).setup().get();
        // Each idle runs what the click posted, so the next view is clicked only after the slide
        // change has happened.
        premium.findViewById(R.id.next).performClick();
        shadowOf(getMainLooper()).idle();
        premium.findViewById(R.id.done).performClick();
        shadowOf(getMainLooper()).idle();

        IntentForResult purchase = shadowOf(premium).getNextStartedActivityForResult();
        assertEquals(BillingActivity.class.getName(), purchase.intent.getComponent().getClassName());
        // Robolectric only records the requested start, so the test builds BillingActivity itself
        // from the recorded intent.
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, purchase.intent).setup().get();
        // The store answers off the main thread, so this polls up to 3000 times at 10 ms, about 30
        // seconds, until billing finishes.
        for (int i = 0; i < 3000 && !billing.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(billing.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
        assertEquals(app.getString(R.string.op_failed_try_again), ShadowToast.getTextOfLatestToast());

        // Handing billing's cancel code back must not finish GoPremiumActivity; it finishes only
        // when skip is clicked.
        shadowOf(premium).receiveResult(purchase.intent, shadowOf(billing).getResultCode(), null);
        assertFalse(premium.isFinishing());
        premium.findViewById(R.id.skip).performClick();
        assertTrue(premium.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).getResultCode());
    }
}
