package com.tools.screenshot.host;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import bolts.Task;

import timber.log.Timber;

import static android.content.Context.SENSOR_SERVICE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs what the device or system would provide and Robolectric does not: the media store, the
 * runtime permissions a user grants, overlay permission and an accelerometer. The media scanner
 * and the MediaProjection screen frames are shadows listed in robolectric.properties. As each
 * test's process is new on a device, it first clears what earlier tests left in static state.
 */
public final class Host {

    private Host() {
    }

    public static void install(Application app) {
        resetStatics();
        MediaStoreProvider.install();
        try {
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        SensorManager sensors = (SensorManager) app.getSystemService(SENSOR_SERVICE);
        if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
    }

    /**
     * Ends the frames of earlier tests' displays and forgets their screen, drops their event bus
     * subscribers and all but this application's log tree, and lets views bound by ButterKnife take
     * clicks again (its static click debounce is re-armed by a main-thread post an earlier test may
     * never have run).
     */
    private static void resetStatics() {
        ShadowHostMediaProjection.stopDisplays();
        ShadowHostMediaProjection.screen = null;
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        List<Timber.Tree> forest = Timber.forest();
        if (forest.size() > 1) {
            Timber.uprootAll();
            Timber.plant(forest.get(forest.size() - 1));
        }
        try {
            ReflectionHelpers.setStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"),
                    "enabled", true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper in real time for a while, then until Bolts' background tasks and the
     * support loaders' are done and their results are in.
     */
    public static void idleWithBackgroundTasks() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ThreadPoolExecutor background = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
        ThreadPoolExecutor loaders = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                Host.class.getClassLoader(), "android.support.v4.content.ModernAsyncTask"), "THREAD_POOL_EXECUTOR");
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && (busy(background) || busy(loaders)); ) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    private static boolean busy(ThreadPoolExecutor pool) {
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }
}
