/*
 * Checks the image overlay screen: typed size and opacity reach the ImageSettings reader and the
 * preview ImageView. A picked image file is stored as its absolute path and shown as the summary.
 * A documents picker is registered before the activity is built, so the path preference can start
 * it. The reader is created through the generated factory over the same preferences the screen
 * writes.
 */
package com.tools.screenshot.settings.video.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.util.TypedValue;
import android.widget.ImageView;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_ImageSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static com.tools.screenshot.settings.PreferenceUser.click;
import static com.tools.screenshot.settings.PreferenceUser.fragment;
import static com.tools.screenshot.settings.PreferenceUser.prefs;
import static com.tools.screenshot.settings.PreferenceUser.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageOverlaySettingsActivityTest {

    @Test
    public void imageOverlayChangesReachTheReaderAndThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        // the device has a documents app that picks images
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        ResolveInfo documents = new ResolveInfo();
        documents.activityInfo = new ActivityInfo();
        documents.activityInfo.packageName = "documents";
        documents.activityInfo.name = "documents.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, documents);
        ImageOverlaySettingsActivity activity = Robolectric.buildActivity(ImageOverlaySettingsActivity.class).setup().get();
        PreferenceFragment screen = fragment(activity, ImageOverlaySettingsFragment.class);
        ImageView preview = activity.findViewById(R.id.image_view);
        ImageSettings reader = SettingsModule_ImageSettingsFactory.proxyImageSettings(new SettingsModule(), app, prefs(app));

        // A typed size of 100 reads back as 224 dp in pixels, and an opacity of 25 reads back as
        // an alpha of 0.25.
        type(screen, "overlay_image_size", "100");
        type(screen, "overlay_image_opacity", "25");
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 224, app.getResources().getDisplayMetrics());
        assertEquals(px, reader.size());
        assertEquals(0.25f, reader.opacity(), 0.001f);
        // The preview takes the same width and alpha as the reader without any further action.
        assertEquals(px, preview.getLayoutParams().width);
        assertEquals(0.25f, preview.getAlpha(), 0.001f);

        // A real 8 by 8 PNG is written under the external files directory, so the returned file
        // URI points at a readable image.
        File image = new File(app.getExternalFilesDir(null), "logo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen, "overlay_image_path");
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The path is stored some time after the result is received, so the loop sleeps 20 ms and
        // idles the main looper until the preference holds the path, for at most 1500 rounds.
        for (int i = 0; i < 1500 && !image.getAbsolutePath().equals(prefs(app).getString("overlay_image_path", null)); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(image.getAbsolutePath(), screen.findPreference("overlay_image_path").getSummary().toString());
        ImageView overlay = new ImageView(app);
        overlay.setLayoutParams(new android.view.ViewGroup.LayoutParams(1, 1));
        // Applying the reader to a fresh 1 by 1 view shows that the reader sets the stored width
        // and alpha itself.
        reader.apply(overlay, true);
        assertEquals(px, overlay.getLayoutParams().width);
        assertEquals(0.25f, overlay.getAlpha(), 0.001f);
    }
}
