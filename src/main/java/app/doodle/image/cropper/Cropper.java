package app.doodle.image.cropper;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.theartofdev.edmodo.cropper.CropImageActivity;

/**
 * Crops an image in the given crop screen, started for result on request code 203, and reads the
 * screen's answer.
 */
public class Cropper {

    private final Class<? extends CropImageActivity> cropActivity;

    Cropper(Class<? extends CropImageActivity> cropActivity) {
        this.cropActivity = cropActivity;
    }

    public void crop(Activity activity, CropRequest request) {
        Intent intent = new Intent(activity, cropActivity)
                .putExtra(CropImageActivity.EXTRA_SOURCE, request.inputUri)
                .putExtra(CropImageActivity.EXTRA_OUTPUT, request.outputUri)
                .putExtra(CropImageActivity.EXTRA_OUTPUT_FORMAT, request.outputCompressFormat.name());
        activity.startActivityForResult(intent, CropImageActivity.REQUEST_CODE);
    }

    /**
     * Cropped only for an OK answer to the crop request that carries the output Uri.
     */
    public CropResult handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        boolean ok = requestCode == CropImageActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK;
        return new CropResult(ok && data != null ? data.getData() : null);
    }
}
