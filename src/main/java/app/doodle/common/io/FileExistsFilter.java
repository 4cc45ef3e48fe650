/*
 * Accepts a file only if it exists at the moment accept is called.
 */
package app.doodle.common.io;

import java.io.File;
import java.io.FileFilter;

public class FileExistsFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.exists();
    }
}
