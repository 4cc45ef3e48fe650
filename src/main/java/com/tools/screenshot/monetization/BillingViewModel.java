package com.tools.screenshot.monetization;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import app.doodle.common.bolts.TaskUtils;

/**
 * Base view model that publishes the user's billing state. The first getBillingConfig call asks
 * the BillingHandler in the background; a failed query is published as null, which callers read
 * as not premium.
 */
public class BillingViewModel extends ViewModel {

    private final BillingHandler billingHandler;
    private MutableLiveData<BillingConfig> billingConfig;

    /**
     * The context is part of the subclasses' signature; the handler holds what it needs.
     */
    public BillingViewModel(Context context, BillingHandler billingHandler) {
        this.billingHandler = billingHandler;
    }

    public LiveData<BillingConfig> getBillingConfig() {
        if (billingConfig == null) {
            billingConfig = new MutableLiveData<>();
            billingHandler.queryBillingConfig().continueWith(task -> {
                billingConfig.postValue(TaskUtils.getResult(task));
                return null;
            });
        }
        return billingConfig;
    }
}
