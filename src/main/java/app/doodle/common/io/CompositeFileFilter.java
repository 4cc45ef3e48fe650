package app.doodle.common.io;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * File filter that accepts a file only if every one of its filters accepts it.
 * Duplicate filters are not removed.
 */
public class CompositeFileFilter implements FileFilter {
    private final FileFilter[] filters;

    /**
     * Copies the array so later changes by the caller do not affect this filter. An empty array
     * accepts every file.
     */
    CompositeFileFilter(FileFilter... filters) {
        this.filters = Arrays.copyOf(filters, filters.length);
    }

    @Override
    public boolean accept(File file) {
        // Stops at the first rejecting filter, so later filters are not called for that file.
        for (FileFilter filter : filters) {
            if (!filter.accept(file)) {
                return false;
            }
        }

        return true;
    }
}
