/*
 * A settings row that stores the screenshot output folder as an absolute path under KEY,
 * defaulting to ScreenshotCapture inside the public Pictures directory. The static helpers read,
 * write and clear that value through the private DirectoryPreference. Every read through it also
 * creates the folder, so getDirectory and isNotDefault touch the file system. Writes only happen
 * through set(SharedPreferences, File), which first checks access.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.preferences.StringPreference;
import ab.utils.DrawableUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class OutputDirectorySetting extends Preference {
    public static final String KEY = "screenshot.output.dir";

    public OutputDirectorySetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpPreference();
    }

    public OutputDirectorySetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPreference();
    }

    public OutputDirectorySetting(Context context) {
        super(context);
        setUpPreference();
    }

    /**
     * Stores the absolute path only if the directory can be both read and written. Otherwise it
     * leaves the stored value alone and returns false. A path that does not exist fails canRead
     * and is rejected.
     */
    public static boolean set(SharedPreferences sharedPreferences, File outputDirectory) {
        final boolean isValidDirectory = outputDirectory.canRead() && outputDirectory.canWrite();

        if (isValidDirectory)
            new DirectoryPreference(sharedPreferences).setDirectory(outputDirectory);

        return isValidDirectory;
    }

    public static File getDirectory(@NonNull SharedPreferences sharedPreferences) {
        return new File(new DirectoryPreference(sharedPreferences).get());
    }

    public static String getDefaultValue() {
        File externalStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File defaultValue = new File(externalStorageDirectory, "ScreenshotCapture");
        return defaultValue.getAbsolutePath();
    }

    /**
     * Removing KEY makes the next read fall back to getDefaultValue().
     */
    public static void clearValue(SharedPreferences sharedPreferences) {
        sharedPreferences.edit().remove(KEY).apply();
    }

    /**
     * Compares absolute path strings. Calling getDirectory first also creates the stored folder if
     * it is missing.
     */
    public static boolean isNotDefault(SharedPreferences sharedPreferences) {
        File directory = getDirectory(sharedPreferences);
        return !directory.getAbsolutePath().equals(getDefaultValue());
    }

    /**
     * The summary is read once, from the default shared preferences, when the preference is
     * constructed.
     */
    private void setUpPreference() {
        setKey(KEY);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_folder_black_24dp));
        setDefaultValue(getDefaultValue());
        setSummary(getDirectory(PreferenceManager.getDefaultSharedPreferences(getContext())).getAbsolutePath());
    }

    /**
     * Binds StringPreference to KEY and the default path. Its public set(String) is blocked, so
     * paths only get in through setDirectory.
     */
    private static class DirectoryPreference extends StringPreference {
        DirectoryPreference(SharedPreferences sharedPreferences) {
            super(sharedPreferences, KEY, OutputDirectorySetting.getDefaultValue());
        }

        @Override
        public String get() {
            // Falls back to the default path when nothing is stored. forceMkdir creates the folder
            // and any missing parents. A failure is only logged at debug level, and the raw path
            // is still returned.
            final String filepathRaw = sharedPreferences.getString(KEY, OutputDirectorySetting.getDefaultValue());
            final File filepath = new File(filepathRaw);
            try {
                FileUtils.forceMkdir(filepath);
            } catch (IOException e) {
                Timber.d(e);
            }
            return filepathRaw;
        }

        @Override
        public void set(String value) {
            throw new UnsupportedOperationException("set now allowed here");
        }

        void setDirectory(File directory) {
            // Calls the superclass set directly, bypassing the blocked override in this class.
            super.set(directory.getAbsolutePath());
        }
    }
}
