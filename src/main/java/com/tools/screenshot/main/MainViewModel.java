/*
 * Works out, once per view model, whether the device can capture and record, and publishes the
 * stored DeviceConfig through live data. A stored result is reused. On Lollipop and later both
 * features are enabled; on older releases a test screenshot decides capture while recording stays
 * off. The probe runs as chained background tasks and raises progressLiveData while it runs, and
 * the screenshoter is released when the view model is cleared.
 */
package com.tools.screenshot.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import app.doodle.common.bolts.TaskUtils;
import app.doodle.common.utils.VersionUtils;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.monetization.BillingViewModel;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class MainViewModel extends BillingViewModel {

    private final DeviceConfig deviceConfig;
    private final RootedDevicedScreenshoter screenshoter;
    private MutableLiveData<DeviceConfig> deviceConfigLiveData;
    private final MutableLiveData<Boolean> progressLiveData = new MutableLiveData<>();

    @Inject
    MainViewModel(Context context,
                  DeviceConfig deviceConfig,
                  RootedDevicedScreenshoter screenshoter,
                  BillingHandler billingHandler) {
        super(context, billingHandler);
        this.deviceConfig = deviceConfig;
        this.screenshoter = screenshoter;
    }

    public LiveData<DeviceConfig> getDeviceConfig() {
        // The load starts only on the first call, so later observers, such as those after a
        // rotation, get the existing live data without another probe.
        if (deviceConfigLiveData == null) {
            deviceConfigLiveData = new MutableLiveData<>();
            loadDeviceConfig();
        }
        return deviceConfigLiveData;
    }

    LiveData<Boolean> getProgressLiveData() {
        return progressLiveData;
    }

    @Override
    protected void onCleared() {
        // Releases the screenshoter when the view model is discarded.
        screenshoter.destroy();
        super.onCleared();
    }

    private void loadDeviceConfig() {
        if (deviceConfig.isConfigured()) {
            // setValue is used because this runs on the thread that called getDeviceConfig, the
            // main thread when called from MainActivity.
            deviceConfigLiveData.setValue(deviceConfig);
        } else if (VersionUtils.isLollipopOrAbove()) {
            enableAllFeatures();
        } else {
            checkScreenshotCapability();
        }
    }

    // Probes root capture by taking a test screenshot; an interrupted attempt is retried once.
    private void checkScreenshotCapability() {
        progressLiveData.setValue(true);
        Callable<File> callable = ScreenshotCallable.create(screenshoter);
        Continuation<File, Boolean> checkScreenshotTaken = task -> {
            File result = TaskUtils.getResult(task);
            boolean interrupted = task.getError() instanceof InterruptedException;
            // A null result caused by an interruption is retried once, right here. For example, an
            // interrupted first attempt followed by a second call that throws leaves this task
            // with an error.
            result = result == null && interrupted ? callable.call() : result;
            return result != null;
        };

        Continuation<Boolean, Void> saveDeviceConfig = task -> {
            Boolean result = TaskUtils.getResult(task);
            // A null Boolean, such as one left by an error in the step above, counts as no
            // capture.
            deviceConfig.setCanCapture(result != null && result);
            // Recording is never enabled on this path.
            deviceConfig.setCanRecord(false);
            // postValue hands the update to the main thread from whichever thread runs this step.
            deviceConfigLiveData.postValue(deviceConfig);
            progressLiveData.postValue(false);
            return null;
        };

        Task.callInBackground(callable)
                .continueWith(checkScreenshotTaken)
                .continueWith(saveDeviceConfig);
    }

    private void enableAllFeatures() {
        Task.callInBackground(() -> {
            deviceConfig.setCanRecord(true);
            deviceConfig.setCanCapture(true);
            deviceConfigLiveData.postValue(deviceConfig);
            return null;
        });
    }
}
