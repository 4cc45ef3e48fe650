/*
 * Runs an in-app browser screen with a URL field, a WebView and a progress bar, and passes every
 * user action to BrowserActivityPresenter, which reports back through the BrowserView methods.
 * onCreate builds the presenter before injection so that both the activity and the presenter get
 * their dependencies, then binds the views, fills the URL field and configures the WebView. The
 * billing config observer sets premiumUser and then either restores the page from the intent or
 * reloads the stored URL. Each presenter callback checks ActivityUtils.isActive before touching
 * views, because callbacks can arrive after a background save or a page load. onDestroy destroys
 * the WebView and releases the presenter's client.
 */
package com.tools.screenshot.browser;

import ab.utils.ActivityUtils;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.doodle.common.utils.VersionUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.monetization.BillingViewModel;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import ab.utils.DrawableUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class BrowserActivity extends BackNavigableActivity
        implements TextView.OnEditorActionListener, BrowserView {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.url)
    EditText editTextUrl;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Created in onCreate; owns the WebView clients and all URL, clipboard and capture logic.
     */
    private BrowserActivityPresenter presenter;

    /**
     * Stays false until the billing config observer first fires. It is passed to every capture so
     * the presenter can build the share intent.
     */
    private boolean premiumUser;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        // The menu icon is tinted white at runtime rather than used with its drawable's own
        // colour.
        menu.findItem(R.id.action_browser)
                .setIcon(DrawableUtils.getColoredDrawable(this, R.drawable.ic_language_black_24dp, Color.WHITE));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item id goes to the presenter with the URL field's current text, which may
        // differ from the page actually shown. Ids not listed here go to the superclass.
        final boolean consumed;
        final int id = item.getItemId();
        if (id == R.id.action_capture) {
            presenter.captureScreenshot(webView, premiumUser);
            consumed = true;
        } else if (id == R.id.action_copy) {
            presenter.copyUrl(coordinatorLayout, editTextUrl.getText().toString());
            consumed = true;
        } else if (id == R.id.action_refresh) {
            presenter.refresh(editTextUrl.getText().toString(), webView, coordinatorLayout);
            consumed = true;
        } else if (id == R.id.action_share) {
            presenter.shareUrl(this, editTextUrl.getText().toString());
            consumed = true;
        } else if (id == R.id.action_forward) {
            presenter.goForward(webView);
            consumed = true;
        } else if (id == R.id.action_stop) {
            presenter.stopPageLoad(webView);
            consumed = true;
        } else if (id == R.id.action_browser) {
            presenter.openInOtherApp(this, editTextUrl.getText().toString());
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history; the activity's own back behaviour runs only when
        // there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A true result from the presenter consumes the editor action; false lets the field handle
        // the key normally.
        return presenter.handleEditorAction(webView,
                editTextUrl.getText().toString(),
                actionId,
                keyEvent,
                coordinatorLayout);
    }

    @Override
    public void updateProgress(int progress) {
        // The progress bar is updated only while the activity is active, because WebView callbacks
        // can still arrive after the activity is finishing.
        if (ActivityUtils.isActive(this)) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void showCaptureFailedMessage() {
        if (ActivityUtils.isActive(this)) {
            // An indefinite snackbar stays until the user acts; retry reruns the capture using
            // premiumUser as it is at that moment.
            Snackbar.make(coordinatorLayout, R.string.failed_to_save_image, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.try_once_more,
                            v -> presenter.captureScreenshot(webView, premiumUser))
                    .show();
        }
    }

    @Override
    public void showHideProgressDialog(boolean show) {
        if (ActivityUtils.isActive(this)) {
            progressBar.setVisibility(show? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onImageSaved(@NonNull Intent share) {
        // Confirms the save and then starts the share intent that the presenter built for the
        // saved image file.
        if (ActivityUtils.isActive(this)) {
            Snackbar.make(coordinatorLayout, R.string.saved_successfully, Snackbar.LENGTH_SHORT)
                    .show();
            startActivity(share);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // enableSlowWholeDocumentDraw has to run before any WebView is created, which is why it
        // comes before setContentView inflates the layout. It lets draw() render the whole
        // document instead of only the visible part. A failure is only logged, and capture then
        // uses default drawing.
        if (VersionUtils.isLollipopOrAbove()) {
            try {
                WebView.enableSlowWholeDocumentDraw();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // The presenter must exist before appComponent.inject(presenter) can fill its fields; the
        // activity passes itself in as the BrowserView.
        presenter = new BrowserActivityPresenter(this, AnalyticsFactory.create(this));

        final AppComponent appComponent = AppComponentFactory.create(this);
        appComponent.inject(this);
        appComponent.inject(presenter);

        // ButterKnife.bind must follow setContentView so that the @BindView fields find their
        // views in the inflated layout.
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);

        editTextUrl.setOnEditorActionListener(this);

        // fillUrlField needs the injected urlPreference. setupWebView must run before the observer
        // below, because restoreState writes to the client that setupWebView creates.
        presenter.fillUrlField(editTextUrl);
        presenter.setupWebView(webView);

        // Page loading waits for the first billing config, and each later emission repeats the
        // restore-or-reload step. For example, an intent carrying a network URL makes restoreState
        // return true; otherwise the stored URL is reloaded.
        ViewModelProviders.of(this, viewModelFactory)
                .get(BillingViewModel.class)
                .getBillingConfig()
                .observe(this, billingConfig ->  {
                    // A null billing config is treated as a non-premium user.
                    premiumUser = billingConfig != null && billingConfig.isPremiumUser();

                    final boolean restored = presenter.restoreState(savedInstanceState,
                            getIntent(),
                            editTextUrl,
                            webView,
                            coordinatorLayout);
                    if (!restored) {
                        presenter.reload(webView, coordinatorLayout);
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its pending-capture flag before super saves the bundle.
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first, then the presenter drops its reference to the client.
        webView.destroy();
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onPageLoadStarted(boolean capture) {
        // Shows the progress bar whenever a page starts loading; onPageLoadFinished hides it
        // again.
        if (ActivityUtils.isActive(this)) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageLoadFinished(boolean capture) {
        if (ActivityUtils.isActive(this)) {
            progressBar.setVisibility(View.GONE);

            // capture is true only for the first page that finishes after a share intent or a
            // pending capture was restored, because the client clears its flag on every finish.
            if (capture) {
                presenter.captureScreenshot(webView, premiumUser);
            }
        }
    }
}
