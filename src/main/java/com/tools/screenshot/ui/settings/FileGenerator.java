/*
 * Builds timestamped File paths for screenshots and screen recordings. Image files take their
 * folder and extension from ScreenshotSettings unless a folder is passed in. Video files take
 * their folder from VideoSettings and always end in "mp4". Every name comes from the one
 * SimpleDateFormat built in the constructor. No method touches the disk, so the returned File is
 * only a path.
 */
package com.tools.screenshot.ui.settings;

import android.annotation.SuppressLint;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class FileGenerator {
    /**
     * The quoted part is a literal prefix. The rest prints year, month, day, hour, minute, second
     * and millisecond as zero-padded fields joined by underscores, so names sort in capture order.
     */
    private static final String fileNameFormat = "'ScreenshotCapture_'yyyy_MM_dd_HH_mm_ss_SSS";
    private final VideoSettings videoSettings;
    private final ScreenshotSettings screenshotSettings;
    private final SimpleDateFormat formatter;

    @SuppressLint("SimpleDateFormat")
    FileGenerator(VideoSettings videoSettings, ScreenshotSettings screenshotSettings) {
        this.videoSettings = videoSettings;
        this.screenshotSettings = screenshotSettings;
        SimpleDateFormat formatter;
        try {
            // Locale.ENGLISH fixes how the date fields are printed, so the names do not change
            // with the device language.
            formatter = new SimpleDateFormat(fileNameFormat, Locale.ENGLISH);
        } catch (Throwable throwable) {
            // Fall back to the default locale if the English format cannot be created
            Timber.e(throwable);
            formatter = new SimpleDateFormat(fileNameFormat);
        }
        this.formatter = formatter;
    }

    public File generateImageFile() {
        return createFile(screenshotSettings.saveLocation().getAbsolutePath(), screenshotSettings.format());
    }

    public File generateImageFile(String directory) {
        return generateImageFile(new File(directory));
    }

    public File generateImageFile(File folder) {
        return createFile(folder.getAbsolutePath(), screenshotSettings.format());
    }

    public File generateVideoFile() {
        return generateVideoFile(videoSettings.saveLocation());
    }

    public File generateVideoFile(String folder) {
        // The folder string is used as given, while the image paths are first made absolute.
        return createFile(folder, "mp4");
    }

    public String newVideoName() {
        return timestampedName("mp4");
    }

    private String timestampedName(String extension) {
        // Gives "ScreenshotCapture_" plus the timestamp, then "." and the extension; two calls
        // within the same millisecond produce the same name.
        return this.formatter.format(new Date()) + "." + extension;
    }

    private File createFile(String saveLocation, String format) {
        return new File(saveLocation, timestampedName(format));
    }
}
