/*
 * Watches the external MediaStore images collection and answers each change by queuing a
 * LatestScreenshotChecker on a single-thread executor, so checks run one after another off the
 * handler thread. Watching follows ButtonsComboTrigger: the constructor installs setWatching as
 * the trigger's observer, so each change to that preference registers or unregisters this
 * observer. fromTime is the cutoff time that checks read through getFrom. updateFromFile moves it
 * forward, and release tears everything down.
 */
package com.tools.screenshot.triggers;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.tools.screenshot.domainmodel.DomainModel;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LatestScreenshotObserver extends ContentObserver {

    public static final String TRIGGER = "buttons_combo";

    final ScreenshotTriggersService screenshotService;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Object lock = new Object();
    private final DomainModel domainModel;
    private final ButtonsComboTrigger buttonsComboTrigger;
    private long fromTime = System.currentTimeMillis();

    LatestScreenshotObserver(ScreenshotTriggersService screenshotService, ButtonsComboTrigger buttonsComboTrigger, DomainModel domainModel) {
        // A Handler built with no arguments uses the creating thread's Looper, so onChange
        // callbacks arrive on that thread.
        super(new Handler());
        this.screenshotService = screenshotService;
        this.buttonsComboTrigger = buttonsComboTrigger;
        this.buttonsComboTrigger.setObserver(this::setWatching);
        this.domainModel = domainModel;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The URI is ignored, and every notification queues one full check.
        executor.submit(new LatestScreenshotChecker(this));
    }

    @Override
    public void onChange(boolean selfChange) {
        // Older callback form; it delegates with a null URI so both paths queue the same check.
        this.onChange(selfChange, null);
    }

    void updateFromFile(File screenshotFile) {
        synchronized (this.lock) {
            // Sets the cutoff one second past the file's timestamp: a file modified at 10,000 ms
            // gives a fromTime of 11,000.
            this.fromTime = screenshotFile.lastModified() + TimeUnit.SECONDS.toMillis(1);
        }
    }

    /**
     * Only turns watching on. Disabling is left to the trigger's observer callback.
     */
    void onTriggerChanged() {
        if (this.buttonsComboTrigger.isEnabled()) {
            this.setWatching(true);
        }
        Timber.d("buttons combo trigger is %s", this.buttonsComboTrigger.isEnabled() ? "enabled" : "not enabled");
    }

    /**
     * Interrupts pending and running checks, then detaches from the trigger so later preference
     * changes cannot re-register, and finally unregisters from the content resolver.
     */
    void release() {
        this.executor.shutdownNow();
        this.buttonsComboTrigger.setObserver(null);
        this.setWatching(false);
    }

    void setWatching(boolean watching) {
        ContentResolver cr = this.screenshotService.getContentResolver();
        if (watching) {
            cr.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
        } else {
            cr.unregisterContentObserver(this);
        }
    }

    DomainModel getDomainModel() {
        return domainModel;
    }

    ScreenshotTriggersService getScreenshotService() {
        return screenshotService;
    }

    public long getFrom() {
        return this.fromTime;
    }

    void setFromTime(long from) {
        this.fromTime = from;
    }
}
