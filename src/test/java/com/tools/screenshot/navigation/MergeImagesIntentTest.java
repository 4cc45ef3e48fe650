/*
 * Builds a merge-images intent with the app's intent factory for two files in the app's files
 * directory. It then starts MergeImagesActivity with that intent and checks the list shows one row
 * per file. This covers the handoff from the factory's intent extras to the activity's adapter.
 */
package com.tools.screenshot.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.editing.video.MergeImagesActivity;
import com.tools.screenshot.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MergeImagesIntentTest {

    @Test
    public void imagesChosenInTheImagesTabReachTheMergeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        File[] images = {new File(app.getFilesDir(), "a.png"), new File(app.getFilesDir(), "b.png")};
        for (File image : images) {
            // The files only need to exist; they hold no image data.
            image.createNewFile();
        }

        Intent intent = AppComponentFactory.create(app).intentFactory().createMergeImagesIntent(app, images);
        Activity merge = Robolectric.buildActivity(MergeImagesActivity.class, intent).setup().get();

        // Two files passed in give an item count of 2.
        assertEquals(2, ((RecyclerView) merge.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
