package com.tools.screenshot.monetization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tools.screenshot.ui.common.BaseIntroActivity;

/**
 * Intro-style pitch for premium (no advertisements, no watermarks). Done starts the purchase in
 * BillingActivity; a completed purchase answers RESULT_OK so the main screen restarts. Skip
 * leaves without buying.
 */
public class GoPremiumActivity extends BaseIntroActivity {
    private static final int REQUEST_PURCHASE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(new RemoveAdvertisementsFragment());
        addSlide(new RemoveWatermarksFragment());
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startActivityForResult(new Intent(this, BillingActivity.class), REQUEST_PURCHASE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PURCHASE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
