/*
 * Shows TakingScreenshotProgressFragment in the main content area when the observed progress value
 * turns true.
 */
package com.tools.screenshot.main;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import app.doodle.common.fragment.FragmentTransactionManager;

import com.tools.screenshot.R;

class ProgressObserver implements Observer {

    private final FragmentTransactionManager transactionManager;

    @Override
    public void onChanged(@Nullable Object o) {
        // This is an unchecked cast; it holds because MainViewModel's progress live data carries
        // only Booleans.
        showProgress((Boolean) o);
    }

    ProgressObserver(FragmentTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }

    public void showProgress(@Nullable Boolean isInProgress) {
        // False or null does nothing, so the progress fragment stays until another fragment
        // replaces it.
        if (isInProgress != null && isInProgress) {
            TakingScreenshotProgressFragment fragment = new TakingScreenshotProgressFragment();
            transactionManager.replace(R.id.content, fragment);
        }
    }
}
