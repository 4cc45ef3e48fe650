/*
 * File helpers for display and housekeeping: readable sizes, formatted modification times, renamed
 * siblings, FileProvider content URIs, deletion and directory creation. Missing arguments throw at
 * once, while failed deletes or directory creation are logged through Timber rather than thrown;
 * deleteSilently also swallows any exception. deleteAllFilesIn is marked @WorkerThread since it
 * touches the disk for every child.
 */
package ab.utils;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.File;
import java.util.Locale;

import timber.log.Timber;

public final class FileUtils {

    private FileUtils() {
        // Don't instantiate
    }

    public static String size(@NonNull File file) {

        // Each step divides by 1024 with integer division and moves up a unit only while the
        // quotient is at least 1, so fractions are dropped: 1,572,864 bytes gives 1536 KB, then 1
        // MB, printed as "1 MB"; 1023 bytes stays "1023 B". GB is the largest unit.
        long size = file.length();
        String dataSize = "B";

        long sizeKb = size / 1024;
        if (sizeKb > 0) {
            size = sizeKb;
            dataSize = "KB";
            long sizeMb = size / 1024;
            if (sizeMb > 0) {
                size = sizeMb;
                dataSize = "MB";
                long sizeGb = size / 1024;
                if (sizeGb > 0) {
                    size = sizeGb;
                    dataSize = "GB";
                }
            }
        }

        return String.format(Locale.getDefault(), "%d %s", size, dataSize);
    }

    public static String getSizeString(@NonNull File file) {
        return size(file);
    }

    /**
     * The date and time of the last change, in the user's format, e.g. "5 March 2019, 14:03".
     */
    public static String getLastModifiedTimeString(Context context, @NonNull File file) {
        return DateUtils.formatDateTime(context, file.lastModified(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String getFileName(@NonNull File file) {
        return file.getName();
    }

    /**
     * The file named newName in the same folder, keeping the extension: "clip.mp4" and "trip"
     * give "trip.mp4".
     */
    public static File getNewFile(@NonNull File file, String newName) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return new File(file.getParentFile(), dot < 0 ? newName : newName + name.substring(dot));
    }

    /**
     * A content Uri from the app's FileProvider (authority: package name + ".fileprovider"), or
     * null when the file lies outside the folders the provider serves.
     */
    @Nullable
    public static Uri getUri(Context context, @NonNull File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return null;
        }
    }

    public static void delete(File file) {

        // Null throws at once; a failed delete only logs, including whether the file still exists,
        // so callers get no signal of failure.
        if (file == null) {
            throw new NullPointerException("Must provide file");
        }

        boolean deleted = file.delete();
        if (!deleted) {
            Timber.e("Failed to delete file=%s exists=%b", file, file.exists());
        }
    }

    public static void delete(String path) {

        // Null or empty paths throw IllegalArgumentException before any File is built.
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Must provide path");
        }

        File file = new File(path);
        delete(file);
    }

    public static void deleteSilently(String path) {

        // Null or empty paths are skipped and exceptions from delete are logged, so they do not
        // reach the caller.
        if (!TextUtils.isEmpty(path)) {
            try {
                delete(new File(path));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public static boolean ensureDirectoryExists(File file) {

        boolean exists = file.exists();

        if (!exists) {
            // exists is false here, so the result is just whether mkdirs created the folder and
            // any missing parents.
            boolean mkdirs = file.mkdirs();
            exists = mkdirs || exists;
        }

        if (exists) {
            Timber.d("dir=%s exits", file);
        } else {
            Timber.w("Directory does not exit nor could it be created dir=%s", file);
        }

        return exists;
    }

    @WorkerThread
    public static void deleteAllFilesIn(File file) {

        if (file == null) {
            throw new NullPointerException("Must provide directory");
        }

        // Only direct children are deleted, each through delete(File); File.delete does not remove
        // a non-empty directory, so such a child stays and its failure is only logged.
        File[] files = file.listFiles();
        if (ArrayUtils.isEmpty(files)) {
            Timber.v("Nothing to delete in directory=%s", file);
        } else {
            for (File f : files) {
                FileUtils.delete(f);
            }
        }
    }

    @NonNull
    public static File mkDirs(File rootFile, String newDir) {

        if (rootFile == null || TextUtils.isEmpty(newDir)) {
            throw new IllegalArgumentException(String.format("Must provide parent=%s and new dir name=%s",
                    rootFile, newDir));
        }

        File file = new File(rootFile, newDir);
        // An existing entry counts as success; when creation fails, a warning carrying a
        // RuntimeException is logged for its stack trace and the File is still returned, so
        // callers must not assume it exists.
        boolean success = file.exists() || file.mkdirs();
        if (!success) {
            String s = String.format("Could not create directory=%s under path=%s", newDir, rootFile);
            Timber.w(new RuntimeException(s));
        }

        return file;
    }

}
