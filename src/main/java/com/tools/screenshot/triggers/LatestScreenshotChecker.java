/*
 * Runs as a task that asks the DomainModel for an image added after the observer's "from" time.
 * The image is reported to ScreenshotTriggersService as a screenshot only when the file's parent
 * directory exactly matches one of four fixed folders. On a match it first moves the observer's
 * from-time forward to the file's modification time, so later runs do not report the same image
 * again.
 */
package com.tools.screenshot.triggers;

import android.os.Environment;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Looks for an image added after {@link LatestScreenshotObserver#getFrom()} and reports it
 * as a screenshot when it lies in one of the known screenshot folders.
 */
class LatestScreenshotChecker implements Runnable {

    private static final String externalRootPath =
            Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String picturesPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    private static final String dcimPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    /**
     * Exact path strings built once when the class loads. A file in a subfolder, such as
     * Screenshots/sub/a.png, has the parent ".../Screenshots/sub", so it does not match.
     */
    private static final Set<String> screenshotFolders = new HashSet<>();

    static {
        screenshotFolders.add(externalRootPath);
        screenshotFolders.add(externalRootPath + File.separatorChar + "Screenshots");
        screenshotFolders.add(dcimPath + File.separatorChar + "Screenshots");
        screenshotFolders.add(picturesPath + File.separatorChar + "Screenshots");
    }

    private final LatestScreenshotObserver observer;

    LatestScreenshotChecker(LatestScreenshotObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        DomainModel domainModel = observer.getDomainModel();
        ScreenshotTriggersService screenshotService = observer.getScreenshotService();
        File screenshotFile = domainModel.findImageAddedAfter(screenshotService, observer.getFrom());

        // A null result from findImageAddedAfter skips the folder lookup and goes straight to the
        // log branch.
        if (screenshotFile != null && screenshotFolders.contains(screenshotFile.getParent())) {
            observer.setFromTime(screenshotFile.lastModified());
            screenshotService.onScreenshotTaken(new Screenshoter.Screenshot(screenshotFile,
                    "buttons_combo"));
        } else
            Timber.d("found image=%s", screenshotFile);
    }

}
