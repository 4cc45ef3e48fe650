package com.tools.screenshot.monetization;

import android.app.Activity;
import android.os.Bundle;

import bolts.Task;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.utils.ToastUtils;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * A screen without views that buys the premium product: it answers RESULT_OK once the purchase
 * has completed, otherwise shows a failure toast and answers RESULT_CANCELED.
 */
public class BillingActivity extends Activity {
    @Inject
    BillingHandler billingHandler;
    @Inject
    @Named(MonetizationModule.SKU)
    String sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentFactory.create(this).inject(this);
        billingHandler.purchase(sku).continueWith(task -> {
            boolean purchased = Boolean.TRUE.equals(task.getResult());
            if (!purchased) {
                ToastUtils.showShortToast(this, R.string.op_failed_try_again);
            }
            setResult(purchased ? RESULT_OK : RESULT_CANCELED);
            finish();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
