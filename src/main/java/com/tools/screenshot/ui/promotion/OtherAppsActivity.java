/*
 * Shows a swipeable intro of other apps, one PromotionFragment per slide, ordered by the presenter
 * so that apps not yet installed come first. The skip and done buttons both carry an open or
 * download icon for the current slide and, when pressed, pass that slide's package to the
 * presenter, which launches the app or opens its web page.
 */
package com.tools.screenshot.ui.promotion;

import ab.utils.intents.IntentFactory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.widget.ImageView;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BaseIntroActivity;

import javax.inject.Inject;

public class OtherAppsActivity extends BaseIntroActivity {
    @Inject
    IntentFactory intentFactory;

    static {
        // Runs once when the class loads, so vector drawables can be used from resources before
        // any slide icon is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private OtherAppsActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new OtherAppsActivityPresenter(this);
        // Injection must happen before any button press, because openOrDownloadApp uses the
        // injected intent factory.
        presenter.inject();

        for (PromotionFragment fragment : presenter.getFragments(this)) {
            addSlide(fragment);
        }

        // Called only after the slides are added, because it reads the current slide from the
        // fragments list and would fail on an empty list.
        refreshButtons();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
        refreshButtons();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        presenter.openOrDownloadApp(this, ((PromotionFragment) currentFragment).getAppPackage());
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        presenter.openOrDownloadApp(this, ((PromotionFragment) currentFragment).getAppPackage());
    }

    void showBrowserNotFoundDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.browser_not_found)
                .setMessage(R.string.no_app_found_to_handle_web_pages)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private void refreshButtons() {
        PromotionFragment fragment = (PromotionFragment) fragments.get(pager.getCurrentItem());
        Drawable drawable = presenter.getActionDrawable(this, fragment.getAppPackage());
        setImageSkipButton(drawable);
        ((ImageView) doneButton).setImageDrawable(drawable);
    }
}
