/*
 * Builds the recording parameters from the video settings and the device's real display size. The
 * constructor fixes the save directory, creates the first output file path, then measures width,
 * height, density, frame rate and bit rate. measureVideoParams first swaps screen and
 * camcorder-profile dimensions when the requested orientation differs from the current one. It
 * then falls back to default frame and bit rates and hands off to scaleVideoParams. That method
 * shrinks the screen size by the size percent and caps it to the profile size while keeping the
 * aspect ratio. Encoder and format values are fixed constants; only the output file path changes
 * after construction, through generateOutputFile.
 */
package com.tools.screenshot.recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class Configuration {


    /**
     * These four values are not configurable; RecorderHandler reads them through the
     * package-private accessors below.
     */
    private final int defaultAudioSource = MediaRecorder.AudioSource.DEFAULT;
    private final int defaultOutputFormat = MediaRecorder.OutputFormat.MPEG_4;
    private final int defaultVideoEncoder = MediaRecorder.VideoEncoder.H264;
    private final int defaultAudioEncoder = MediaRecorder.AudioEncoder.DEFAULT;
    private final File saveLocation;
    private final int width;
    private final int height;
    private final int frameRate;
    private final int videoEncodingBitRate;
    private final int density;

    private final FileGenerator fileGenerator;

    /**
     * Not final because each generateOutputFile call replaces it with a newly generated path.
     */
    private String outputFile;

    private final boolean recordAudio;

    @Inject
    public Configuration(Context context,
            FileGenerator fileGenerator,
            VideoSettings videoSettings) {
        // saveLocation and fileGenerator must be assigned before generateOutputFile runs, because
        // that method reads both.
        this.saveLocation = new File(videoSettings.saveLocation());
        this.fileGenerator = fileGenerator;
        this.generateOutputFile();

        // measure video params
        VideoParams videoParams = measureVideoParams(context,
                videoSettings.orientation(),
                videoSettings.videoSizePercent(),
                videoSettings.frameRate(),
                videoSettings.bitRate());

        this.width = videoParams.width;
        this.height = videoParams.height;
        this.density = videoParams.density;
        this.frameRate = videoParams.frameRate;
        this.videoEncodingBitRate = videoParams.bitRate;

        // audio
        this.recordAudio = videoSettings.recordAudio();
    }

    int audioSource() {
        return defaultAudioSource;
    }

    int outputFormat() {
        return defaultOutputFormat;
    }

    int videoEncoder() {
        return defaultVideoEncoder;
    }

    int audioEncoder() {
        return defaultAudioEncoder;
    }

    /**
     * A failure to create the directory is only logged; the file path is still generated and
     * returned. Each call asks the generator for a new file and overwrites outputFile, so
     * getOutputFile returns the latest path.
     */
    String generateOutputFile() {
        if (!saveLocation.exists() && !saveLocation.mkdirs()) {
            Timber.e("could not create dir=%s", saveLocation);
        }
        File outFile = fileGenerator.generateVideoFile(saveLocation.getAbsolutePath());
        this.outputFile = outFile.getAbsolutePath();
        return this.outputFile;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getVideoEncodingBitRate() {
        return videoEncodingBitRate;
    }

    public int getDensity() {
        return density;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    @Override
    public String toString() {
        return "output file=" + outputFile
                + "\nwidth=" + width
                + "\nheight=" + height
                + "\nframe rate=" + frameRate
                + "\nvideo encoding bit rate=" + videoEncodingBitRate
                + "\naudio source=" + audioSource()
                + "\naudio encoder=" + audioEncoder()
                + "\noutput format=" + outputFormat()
                + "\nvideo encoder=" + videoEncoder()
                + "\n";

    }

    /**
     * getRealMetrics needs API level 17, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private VideoParams measureVideoParams(
            Context context,
            int orientationSetting,
            int videoSizePercent,
            int frameRate,
            int bitRate) {

        final DisplayMetrics metrics = new DisplayMetrics();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        assert wm != null;
        wm.getDefaultDisplay().getRealMetrics(metrics);

        // Compared below with the orientation setting, whose values are the same
        // android.content.res.Configuration orientation constants.
        int currentOrientation = context.getResources().getConfiguration().orientation;

        // Example: the device is in portrait with a 1080x1920 display and the setting asks for
        // landscape, so widthPixels becomes 1920 and heightPixels 1080. An undefined setting never
        // swaps.
        boolean needsToChangeWidthHeight = currentOrientation != orientationSetting
                && orientationSetting != android.content.res.Configuration.ORIENTATION_UNDEFINED;

        final int widthPixels = needsToChangeWidthHeight ? metrics.heightPixels
                : metrics.widthPixels;
        final int heightPixels = needsToChangeWidthHeight ? metrics.widthPixels
                : metrics.heightPixels;
        final int densityDpi = metrics.densityDpi;

        // -1 marks "no camcorder profile"; scaleVideoParams checks for both width and height still
        // being -1.
        int D_WIDTH = -1;
        int D_HEIGHT = -1;
        int D_FRAME_RATE = -1;
        int D_BIT_RATE = -1;

        CamcorderProfile camcorderProfile = null;
        // A failure to read the profile is logged and treated like a missing profile, leaving the
        // -1 markers in place.
        try {
            camcorderProfile = CamcorderProfile
                    .get(CamcorderProfile.QUALITY_HIGH);
        } catch (Exception e) {
            Timber.e(e);
        }

        if (camcorderProfile != null) {
            D_WIDTH = needsToChangeWidthHeight ? camcorderProfile.videoFrameHeight
                    : camcorderProfile.videoFrameWidth;
            D_HEIGHT = needsToChangeWidthHeight ? camcorderProfile.videoFrameWidth
                    : camcorderProfile.videoFrameHeight;
            // A positive value from the settings always wins over the profile's frame rate;
            // likewise for the bit rate below.
            D_FRAME_RATE = frameRate > 0 ? frameRate
                    : camcorderProfile.videoFrameRate;
            D_BIT_RATE = bitRate > 0 ? bitRate
                    : camcorderProfile.videoBitRate;
        } else {
            Timber.e("camcorderProfile is null");
        }

        // With no profile, or a profile reporting zero, the fallbacks are 30 fps and 8000000 bits
        // per second.
        if (D_FRAME_RATE <= 0) {
            D_FRAME_RATE = frameRate > 0 ? frameRate : 30;
        }

        if (D_BIT_RATE <= 0) {
            D_BIT_RATE = bitRate > 0 ? bitRate : 8000000;
        }

        // Landscape decides which profile side is treated as the video's width in
        // scaleVideoParams.
        final boolean lockVideo =
                currentOrientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        return scaleVideoParams(widthPixels,
                heightPixels,
                densityDpi,
                lockVideo,
                D_WIDTH,
                D_HEIGHT,
                D_FRAME_RATE,
                videoSizePercent,
                D_BIT_RATE);
    }

    private VideoParams scaleVideoParams(int widthPixels,
            int heightPixels,
            int densityDpi,
            boolean lockVideo,
            int D_WIDTH,
            int D_HEIGHT,
            int D_FRAME_RATE,
            int videoSizePercent,
            int D_BIT_RATE) {
        // get screen video size, supporting different resolutions
        int width = (widthPixels * videoSizePercent / 100);
        int height = (heightPixels * videoSizePercent / 100);

        // if not found any camcorder profile config
        if (D_WIDTH == -1 && D_HEIGHT == -1) {
            return new VideoParams(width, height, D_FRAME_RATE, densityDpi, D_BIT_RATE);
        }

        // if current orientation is Landscape
        int vWidth = (lockVideo) ? D_WIDTH : D_HEIGHT;
        int vHeight = (lockVideo) ? D_HEIGHT : D_WIDTH;

        // Scaling happens when the screen size is larger than the profile on either side.
        boolean lowerThanCameraProfile = vWidth < width || vHeight < height;

        if (lowerThanCameraProfile) {
            // Example in portrait with a 1440x2560 size and a 1920x1080 profile: vWidth is 1080,
            // so the width becomes 1080 and the height becomes 2560*1080/1440 = 1920. Example in
            // landscape with 2560x1440: the height is set to 1080 and the width to 2560*1080/1440
            // = 1920.
            int scaledWidth = (lockVideo) ? width * vHeight / height : vWidth;
            height = (lockVideo) ? vHeight : height * vWidth / width;
            width = scaledWidth;
        }

        return new VideoParams(width, height, D_FRAME_RATE, densityDpi, D_BIT_RATE);
    }

    /**
     * Immutable holder that carries the measured values back to the constructor's final fields.
     */
    private static final class VideoParams {

        final int width;
        final int height;
        final int frameRate;
        final int density;
        final int bitRate;

        VideoParams(int width, int height, int frameRate, int density, int bitRate) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.density = density;
            this.bitRate = bitRate;
        }
    }
}
