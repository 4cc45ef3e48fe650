/*
 * Opens the main screen with the FAQ extra and polls until its list exists. It then lays out and
 * draws the window by hand so the sticky-header decoration computes its headers. The test checks
 * the collapsed row count, the first question, the first two rows' category headers and which rows
 * get header space. Tapping the first question then adds its answer as a row below it, and tapping
 * again removes that row.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.navigation.Extras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaqFragmentTest {

    /** The main screen opened on the FAQ: questions under sticky category headers, each expanding to its answer. */
    @Test
    public void questionsShowUnderTheirCategoriesAndExpandToTheirAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, MainActivity.class))
                .putExtra(Extras.OPEN_WITH, R.id.faq);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        RecyclerView list = null;
        // Up to 3000 rounds of 10 ms, about 30 s, running the main looper until the FAQ fragment's
        // list is attached; if it never appears, list stays null and the next assertion throws.
        for (int i = 0; i < 3000 && list == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            list = activity.findViewById(R.id.recycler_view);
        }
        draw(activity.getWindow().getDecorView());

        // Collapsed, the list has one row per question: 8 here.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.why_cant_I_open_app), text(list, 0, R.id.question));
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        // Rows 0 and 1 report different category headers, so row 1 starts a new category.
        assertEquals(app.getString(R.string.miscellaneous), ((TextView) headers.getHeaderView(list, 0).findViewById(R.id.category)).getText().toString());
        assertEquals(app.getString(R.string.crashes_and_errors), ((TextView) headers.getHeaderView(list, 1).findViewById(R.id.category)).getText().toString());
        // A new category makes room for its header above its first row, not above the next one.
        Rect offsets = new Rect();
        // Row 1 begins a category and gets top space for its header, while row 2 continues the
        // same category and gets none.
        headers.getItemOffsets(offsets, list.getChildAt(1), list, null);
        assertTrue(offsets.top > 0);
        headers.getItemOffsets(offsets, list.getChildAt(2), list, null);
        assertEquals(0, offsets.top);

        // Expanding inserts the answer as its own row straight after the question, so the count
        // goes from 8 to 9 and position 1 holds the answer.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        draw(activity.getWindow().getDecorView());
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.app_needs_overlay_permission), text(list, 1, R.id.answer));

        // A second tap on the same question removes the answer row again, bringing the count back
        // to 8.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        draw(activity.getWindow().getDecorView());
        assertEquals(8, list.getAdapter().getItemCount());
    }

    /**
     * Reads the text of one view in the row bound at a position; the row must already be laid out,
     * which draw() ensures.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Lays the window out and draws it, as the screen would, so the header decoration runs. */
    private static void draw(View window) {
        // Runs pending main-thread work first, then measures, lays out and draws at a fixed
        // 480x1600 so rows are bound and decorations run as on a screen.
        shadowOf(getMainLooper()).idle();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 1600);
        window.draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
    }
}
