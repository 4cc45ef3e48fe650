/*
 * Walks a directory tree in parallel and passes every accepted entry to a Visitor. traverse
 * submits a DirectoryTask for the root to a cached thread pool. Each task lists its directory
 * through the combined filter, visits each entry, submits a new task for each subdirectory when
 * recursing, then waits on those child tasks, so the root task finishes only after the whole tree
 * is done. The visitor runs on pool threads, possibly several at once, so it must tolerate
 * concurrent calls. Instances come from the Builder.
 */
package app.doodle.common.io;

import android.support.annotation.Nullable;

import app.doodle.common.core.Visitor;
import app.doodle.common.utils.ThreadUtils;

import dagger.internal.Preconditions;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import timber.log.Timber;

public class DirectoryTraverser {

    private final FileFilter filter;
    @Nullable
    private final Comparator<File> comparator;
    private final boolean recurse;
    private final Visitor<File> visitor;

    private DirectoryTraverser(Visitor<File> visitor,
                               @Nullable FileFilter filter,
                               @Nullable Comparator<File> comparator,
                               boolean recurse) {
        this.visitor = visitor;

        // Entries that no longer exist or are hidden are always dropped first. The caller's filter
        // only sees what remains.
        FileFilter fileFilter =
                new CompositeFileFilter(new FileExistsFilter(), new FileNotHiddenFilter());
        if (filter != null) {
            this.filter = new CompositeFileFilter(fileFilter, filter);
        } else {
            this.filter = fileFilter;
        }

        this.comparator = comparator;
        this.recurse = recurse;
    }

    public void traverse(File rootDir) {
        Preconditions.checkNotNull(rootDir, "Must provide a directory to traverse.");

        if (!rootDir.isDirectory()) {
            throw new IllegalArgumentException("rootDir=" + rootDir + " is not a directory.");
        }

        // Each DirectoryTask holds a thread while it waits on its children. A cached pool adds
        // threads as needed, so the waiting tasks do not use up the threads their children need.
        ExecutorService executorService = Executors.newCachedThreadPool();
        Future<Object> task = executorService.submit(new DirectoryTask(executorService, rootDir));
        // Block until the whole tree has been visited
        ThreadUtils.waitFor(task);
        executorService.shutdown();
    }

    private class DirectoryTask implements Callable<Object> {
        private final ExecutorService executor;
        private final File directory;

        private DirectoryTask(ExecutorService executor, File directory) {
            this.executor = executor;
            this.directory = directory;
        }

        @Override
        public Object call() throws Exception {
            ArrayList<Future<Object>> tasks = new ArrayList<>();
            // listFiles returns null on an I/O error or if the path is no longer a directory, and
            // that case is treated like an empty directory. Only children are visited, so the root
            // directory itself is never passed to the visitor.
            File[] files = directory.listFiles(filter);
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Directories are visited too, before the task for their contents is
                    // submitted.
                    visitSafely(file);
                    submitSubdirectory(tasks, file);
                }
            }
            // Wait for the subdirectory tasks to finish
            ThreadUtils.waitFor(tasks);
            return null;
        }

        /**
         * Visitor exceptions are logged and swallowed, so one failing entry stops neither its
         * siblings nor the traversal.
         */
        private void visitSafely(File file) {
            try {
                visitor.visit(file);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        private void submitSubdirectory(List<Future<Object>> tasks, File file) {
            if (recurse && file.isDirectory()) {
                tasks.add(executor.submit(new DirectoryTask(executor, file)));
            }
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static class Builder {
        private Visitor<File> visitor;
        private FileFilter filter;
        private Comparator<File> comparator;
        // Recursion is on unless turned off. build rejects a missing visitor, while the filter is
        // optional.
        private boolean recurse = true;

        public Builder() {
        }

        public Builder setVisitor(Visitor<File> visitor) {
            this.visitor = visitor;
            return this;
        }

        public Builder setFilter(FileFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder recurse(boolean recurse) {
            this.recurse = recurse;
            return this;
        }

        public Builder sortBy(Comparator<File> comparator) {
            this.comparator = comparator;
            return this;
        }

        public DirectoryTraverser build() {
            Preconditions.checkNotNull(visitor, "Must provide a visitor");
            return new DirectoryTraverser(visitor, filter, comparator, recurse);
        }
    }
}
