/*
 * Quick Settings tile that shows and toggles screenshot capture. onCreate injects the manager and
 * the intent factory and creates analytics, and every later callback depends on that. While the
 * tile is listening, the service is both the manager's listener and an event bus subscriber, and
 * both paths redraw the tile from a started or stopped state. onStopListening removes both
 * registrations in reverse order. A tap only logs the intended action and launches the toggle
 * activity; the tile state changes later through those callbacks.
 */
package com.tools.screenshot.widget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.support.annotation.Nullable;

import app.doodle.common.utils.ContextUtils;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.utils.EventBusUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.N)
public class ScreenshotCaptureTileService extends TileService implements ScreenshotManager
        .Listener {

    @Inject
    ScreenshotManager screenshotManager;

    @Inject
    ToggleScreenshotIntentFactory intentFactory;
    private Analytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponentFactory
                .create(this)
                .inject(this);
        analytics = AnalyticsFactory.create(this);
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        analytics.logEvent("shortcut_tile_added");
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
        analytics.logEvent("shortcut_tile_removed");
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        // Both registrations come before the first redraw, so a state change right after isEnabled
        // is read still reaches the tile.
        screenshotManager.setListener(this);
        EventBusUtils.register(this);
        updateTileState(getQsTile(), screenshotManager.isEnabled());
    }

    @Override
    public void onStopListening() {
        EventBusUtils.unregister(this);
        screenshotManager.setListener(null);
        super.onStopListening();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenshotServiceStateChanged(ScreenshotManager.Event event) {
        // Only start and stop events redraw the tile; any other event type passes through the
        // switch unchanged.
        switch (event.event) {
            case SERVICE_STARTED:
            case SERVICE_STOPPED: {
                boolean serviceEnabled = event.event == ScreenshotManager.Event.Type
                        .SERVICE_STARTED;
                updateTileState(getQsTile(), serviceEnabled);
                break;
            }
        }
    }

    @Override
    public void onClick() {
        if (screenshotManager.isEnabled()) {
            analytics.logScreenshotServiceStopEvent("tile");
        } else {
            analytics.logScreenshotServiceStartEvent("tile");
        }
        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        ContextUtils.startActivity(
                this,
                intentFactory
                        .toggle(this)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }


    @Override
    public void onStart(boolean success) {
        // A failed start leaves the tile unchanged, and onStop below does the same for a failed
        // stop.
        if (success) {
            updateTileState(getQsTile(), true);
        }
    }


    @Override
    public void onStop(boolean success) {
        if (success) {
            updateTileState(getQsTile(), false);
        }
    }

    /**
     * A null tile is only logged, so callers can pass getQsTile() without checking it first.
     */
    private void updateTileState(@Nullable Tile tile, boolean state) {
        if (tile == null) {
            Timber.e("updateTile is called with null tile");
        } else {
            // true means capture is running, so the tile offers the stop label and is active;
            // false gives the start label and an inactive tile.
            tile.setLabel(getString(state ? R.string.stop_service : R.string.start_service));
            tile.setState(state ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            tile.updateTile();
        }
    }
}
