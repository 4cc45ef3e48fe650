package app.doodle.image.cropper;

import com.tools.screenshot.viewer.image.CropActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the Cropper that crops in the app's themed crop screen.
 */
@Module
public class CropperModule {

    @Provides
    Cropper cropper() {
        return new Cropper(CropActivity.class);
    }
}
