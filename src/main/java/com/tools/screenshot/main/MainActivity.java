/*
 * Hosts the main screen. It injects a view model factory, obtains MainViewModel and hands its live
 * data to observers. ProgressObserver shows a progress fragment while capabilities are probed,
 * DeviceConfigObserver builds the drawer once the config arrives, and billing updates toggle the
 * premium item. Menu, state-saving and activity-result callbacks are forwarded to
 * DeviceConfigObserver.
 */
package com.tools.screenshot.main;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import app.doodle.common.fragment.FragmentTransactionManager;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.ui.common.ToolbarActivity;

import javax.inject.Inject;

public class MainActivity extends ToolbarActivity {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private DeviceConfigObserver deviceConfigObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ViewModelProviders.of, which needs viewModelFactory.
        AppComponentFactory.create(this).inject(this);
        // The layout must be set before DeviceConfigObserver is built, because its constructor
        // binds views from this activity.
        setContentView(R.layout.main_activity);
        FragmentTransactionManager transactionManager = new FragmentTransactionManager(getSupportFragmentManager());

        MainViewModel model = ViewModelProviders.of(this, viewModelFactory)
                .get(MainViewModel.class);

        // Both this observer and the config observer replace R.id.content, so a later config
        // delivery replaces the progress fragment.
        model.getProgressLiveData().observe(this, new ProgressObserver(transactionManager));

        deviceConfigObserver = new DeviceConfigObserver(this, transactionManager, savedInstanceState,
                AnalyticsFactory.create(this));
        model.getDeviceConfig().observe(this, deviceConfigObserver);
        model.getBillingConfig().observe(this, billingConfig ->
                deviceConfigObserver.updatePremiumVisibility(billingConfig));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance to handle the item.
        return deviceConfigObserver.handleOptionsItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        deviceConfigObserver.saveSelectedItem(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Default handling runs only for request codes the observer does not claim.
        if (!deviceConfigObserver.handleActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
