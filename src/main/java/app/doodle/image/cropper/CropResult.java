package app.doodle.image.cropper;

import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * The answer of the crop screen: the Uri of the cropped image, or none when nothing was cropped.
 */
public class CropResult {

    @Nullable
    private final Uri cropped;

    CropResult(@Nullable Uri cropped) {
        this.cropped = cropped;
    }

    public boolean cropped() {
        return cropped != null;
    }

    @Nullable
    public Uri getCropped() {
        return cropped;
    }
}
