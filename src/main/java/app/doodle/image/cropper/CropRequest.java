package app.doodle.image.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * What to crop, where to write the crop and in which format.
 */
public class CropRequest {

    final Uri inputUri;
    final Uri outputUri;
    final Bitmap.CompressFormat outputCompressFormat;

    private CropRequest(Builder builder) {
        this.inputUri = builder.inputUri;
        this.outputUri = builder.outputUri;
        this.outputCompressFormat = builder.outputCompressFormat;
    }

    public static class Builder {
        private Uri inputUri;
        private Uri outputUri;
        private Bitmap.CompressFormat outputCompressFormat;

        public Builder withInputUri(Uri inputUri) {
            this.inputUri = inputUri;
            return this;
        }

        public Builder withOutputUri(Uri outputUri) {
            this.outputUri = outputUri;
            return this;
        }

        public Builder withOutputCompressFormat(Bitmap.CompressFormat outputCompressFormat) {
            this.outputCompressFormat = outputCompressFormat;
            return this;
        }

        public CropRequest build() {
            return new CropRequest(this);
        }
    }
}
