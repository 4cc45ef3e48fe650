/*
 * Base for promotion slides; each subclass names the package that the activity checks, then opens
 * or downloads.
 */
package com.tools.screenshot.ui.promotion;

import android.support.annotation.NonNull;

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;
import com.tools.screenshot.ui.common.SlideFragment;

abstract class PromotionFragment extends SlideFragment implements ISlideBackgroundColorHolder {
    @NonNull
    abstract String getAppPackage();
}
