/*
 * Tests the directory picker round trip under Robolectric. NnfFilePicker launches the picker
 * activity for a result from a host fragment. The test then drives that activity's list to select
 * a folder and confirm, and hands the returned intent back to NnfFilePicker. A Shots folder under
 * external storage gives the list something to select, and going up from the storage root must
 * keep the root as the current directory. Listing happens in a background loader, so row and idle
 * alternate main-looper runs with real sleeps until rows appear.
 */
package com.tools.screenshot.picker.file;

import android.app.Activity;
import android.app.Fragment;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tools.screenshot.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NnfFilePickerTest {

    @Test
    public void picksAFolderInsideExternalStorageAndReturnsItsPath() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        File root = Environment.getExternalStorageDirectory();
        File target = new File(root, "Shots");
        // mkdirs returns false if the folder already exists or cannot be made, so this also
        // asserts it is newly created.
        assertTrue(target.mkdirs());
        // pickDirectory takes a framework Fragment, so a plain activity hosts a headless one.
        // commitNow attaches it at once, before the request is made.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment fragment = new Fragment();
        caller.getFragmentManager().beginTransaction().add(fragment, "caller").commitNow();

        NnfFilePicker picker = new NnfFilePicker();
        picker.pickDirectory(fragment, root.getAbsolutePath());
        // The fragment's request is recorded on its host activity's shadow.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(CustomFragmentFilePickerActivity.class.getName(), request.intent.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(CustomFragmentFilePickerActivity.class, request.intent)
                .setup().get();
        // The picker list is read as the first support fragment of the picker activity.
        CustomItemLayoutFilePickerFragment list = (CustomItemLayoutFilePickerFragment)
                ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        // Going up from the external storage root is refused.
        idle();
        // goUp at the storage root leaves the current directory text unchanged.
        list.goUp();
        idle();
        assertEquals(root.getAbsolutePath(), ((TextView) activity.findViewById(
                com.nononsenseapps.filepicker.R.id.nnf_current_dir)).getText().toString());

        row(activity, "Shots").performClick();
        idle();
        activity.findViewById(com.nononsenseapps.filepicker.R.id.nnf_button_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // handleActivityResult is given request code 1003 with the picker's result intent.
        // isHandled shows it accepted that code, and getPicked yields the selected folder.
        FilePickerResult result = picker.handleActivityResult(1003, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertTrue(result.isHandled());
        assertEquals(target.getAbsolutePath(), result.getPicked().getAbsolutePath());
    }

    private static View row(Activity activity, String name) throws InterruptedException {
        // the folder is listed by a loader in the background
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; idle()) {
            RecyclerView list = activity.findViewById(android.R.id.list);
            // Polls for up to 60 seconds of real time. Each pass re-measures and lays out the list
            // at 480x800 so newly loaded rows become child views, then matches a row by its text1
            // label. The loop's update step idles between passes.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(android.R.id.text1);
                if (text != null && name.equals(text.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        // If the name never appears before the deadline, the test fails with this message instead
        // of returning null.
        throw new AssertionError(name + " not listed");
    }

    private static void idle() throws InterruptedException {
        // Ten rounds of idling and 50 ms sleeps, about half a second, give the loader time to post
        // its results and the main looper time to run them.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
