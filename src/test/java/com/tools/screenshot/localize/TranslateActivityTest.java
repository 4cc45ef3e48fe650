/*
 * Starts TranslateActivity in Robolectric and checks its whole screen: the version label, the
 * contributors list with its sticky header, the floating action menu that collapses by itself, and
 * the send intent fired by the translate button. The test calls Host.install on the application
 * before building the activity. It registers a mail activity so a send intent has somewhere to
 * resolve. It then measures, lays out and draws the window at 480 by 1600 so the list creates its
 * row views before anything is asserted.
 */
package com.tools.screenshot.localize;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    /** The version, the credits under their header, the action menu that folds away, and the e-mail to translate. */
    @Test
    public void showsCreditsAndOffersToTranslate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        // The device's mail app.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // Registers a compose activity that accepts ACTION_SEND with this category and type, so
        // the package manager can resolve a send intent of that type to it.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("plain/text");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, send);

        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class,
                new Intent(app, TranslateActivity.class)).setup().visible().get();
        View window = activity.getWindow().getDecorView();
        // Measuring, laying out and drawing the decor view at a fixed 480x1600 makes the
        // RecyclerView bind its visible rows, so findViewHolderForAdapterPosition(0) below returns
        // a holder rather than null.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 1600);
        window.draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));

        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        String[] languages = app.getResources().getStringArray(R.array.languages);
        // The adapter holds two fewer items than the languages array, and row 0 shows languages[2]
        // and contributors[2], so the first two entries of each array are not rows; an array of 10
        // languages gives 8 rows.
        assertEquals(languages.length - 2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(languages[2], ((TextView) first.findViewById(R.id.language)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.contributors)[2],
                ((TextView) first.findViewById(R.id.contributor)).getText().toString());
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        Rect offsets = new Rect();
        // A positive top offset for row 0 means the sticky-header decoration reserves space above
        // it for the contributors header.
        headers.getItemOffsets(offsets, first, list, null);
        assertTrue(offsets.top > 0);
        assertEquals(app.getString(R.string.contributors),
                ((TextView) headers.getHeaderView(list, 0).findViewById(R.id.header)).getText().toString());

        FloatingActionsMenu menu = activity.findViewById(R.id.multiple_actions_left);
        assertTrue(menu.isExpanded());
        // The menu is expanded right after setup; advancing the main looper's clock by two seconds
        // runs the pending delayed collapse, after which it is closed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(menu.isExpanded());

        activity.findViewById(R.id.translate).performClick();
        // The click starts the send intent directly, without a chooser, so its subject is the app
        // name and its body the i_want_to_translate string.
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(app.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.i_want_to_translate), email.getStringExtra(Intent.EXTRA_TEXT));
    }
}
