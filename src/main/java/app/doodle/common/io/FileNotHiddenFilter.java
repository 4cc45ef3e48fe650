package app.doodle.common.io;

import java.io.File;
import java.io.FileFilter;

/**
 * Implements a file not hidden filter.
 */
public class FileNotHiddenFilter implements FileFilter {

    /**
     * Hidden entries are skipped, and with them everything beneath hidden directories.
     */
    @Override
    public boolean accept(File file) {
        // File is not hidden
        return !file.isHidden();
    }
}
