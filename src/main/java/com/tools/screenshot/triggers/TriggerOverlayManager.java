/*
 * Runs the floating overlay trigger. A click on the attached view either fires the listener's
 * record or screenshot callback or, for the ASK action, toggles a menu that holds record,
 * screenshot and a native ad panel. An observer registered on the OverlayTrigger in the
 * constructor keeps icon size, opacity and attach state in line with its settings, and destroy
 * removes it. Each attach loads a Flurry native ad first and reuses the fetched ad until the user
 * clicks it. Icon styling can only apply once asynchronous inflation has set iconMenu, so
 * createView reapplies every setting.
 */
package com.tools.screenshot.triggers;

import ab.utils.OpacityHolder;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.AsyncLayoutInflater;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.doodle.common.utils.ViewUtils;

import com.flurry.android.ads.FlurryAdNative;
import com.mikepenz.materialize.holder.DimenHolder;
import com.tools.screenshot.R;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.monetization.FlurryNativeAdListener;
import com.tools.screenshot.monetization.NativeAdUtils;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.AppSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class TriggerOverlayManager extends AbstractOverlayManager {
    private final OverlayTrigger overlayTrigger;
    private final AppSettings appSettings;
    private View nativeAdView;
    private ImageView iconMenu;
    private View menuView;
    /**
     * When false, clicks always take a screenshot and the configured action is ignored.
     */
    private boolean canRecord;
    /**
     * Visibility of the ad panel, saved when the menu collapses and restored when it expands;
     * starting at GONE keeps the panel hidden on the first expand until the user opens it.
     */
    private int savedNativeAdVisibility = View.GONE;
    private ImageView nativeAdIcon;
    @Nullable
    private FlurryAdNative flurryAdNative;
    @Nullable
    private Listener listener;
    /**
     * Set by the ad's click callback and read in loadNativeAd to decide whether the current ad
     * must be replaced.
     */
    private AtomicBoolean adClicked = new AtomicBoolean(false);
    private final View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onRecord();
            }
        }
    };
    private final View.OnClickListener screenshotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onScreenshot();
            }
        }
    };

    TriggerOverlayManager(Service service, WindowViewManager windowViewManager, MiscNotificationFactory notificationFactory, OverlayTrigger overlayTrigger, AppSettings appSettings, boolean canRecord) {
        super(service, windowViewManager, notificationFactory);

        this.canRecord = canRecord;
        this.overlayTrigger = overlayTrigger;

        this.overlayTrigger.setObserver(new OverlayTriggerObserver() {
            @Override
            public void onOverlayClickActionChanged(@NonNull OnOverlayClickAction action) {
                // A direct RECORD or SCREENSHOT action no longer uses the menu, so the menu is
                // collapsed; ASK leaves it as it is.
                switch (action) {
                    case RECORD:
                    case SCREENSHOT:
                        setMenuExpanded(false);
                        break;
                }
            }

            @Override
            public void onOverlayTriggerSizeChanged(@NonNull DimenHolder dimenHolder) {
                applyIconSize(dimenHolder);
            }

            @Override
            public void onOverlaytriggerOpacityChanged(@NonNull OpacityHolder opacityHolder) {
                applyIconOpacity(opacityHolder.getAlpha());
            }

            @Override
            public void onStatusChanged(boolean overlayTriggerEnabled) {
                // Following the enabled flag keeps the overlay on screen only while the trigger is
                // on.
                if (overlayTriggerEnabled) {
                    attach();
                } else {
                    detach();
                }
            }
        });

        this.appSettings = appSettings;
    }

    @Override
    public void destroy() {
        // Clearing the observer first stops setting changes from re-attaching the overlay while it
        // is being torn down.
        overlayTrigger.setObserver(null);

        destroyNativeAd();

        super.destroy();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void attach() {
        // A disabled trigger is never attached, so no ad is fetched for it; the ad load starts
        // before the view goes on screen.
        if (overlayTrigger.isEnabled()) {
            loadNativeAd();
            super.attach();
        }
    }

    @Override
    @SuppressLint("InflateParams")
    protected void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener onInflateFinishedListener) {
        // Inflated off the main thread with no parent, so every view lookup and listener wiring
        // happens in the callback, and the base class is notified last with a fully wired view.
        asyncLayoutInflater.inflate(R.layout.view_overlay_menu_main, null,
                (view, resid, parent) -> {
                    iconMenu = view.findViewById(R.id.icon_menu);

                    // This is the first point at which the settings can reach the icon, since the
                    // apply methods only log while iconMenu is null.
                    applyIconColor();
                    applyIconSize(overlayTrigger.getSize());
                    applyIconOpacity(overlayTrigger.getOpacity().getAlpha());

                    menuView = view.findViewById(R.id.menu);

                    View iconStartRecord = view.findViewById(R.id.record);
                    iconStartRecord.setOnClickListener(recordClickListener);

                    View iconTakeScreenshot = view.findViewById(R.id.screenshot);
                    iconTakeScreenshot.setOnClickListener(screenshotClickListener);

                    View adIconToggle = view.findViewById(R.id.native_ad_icon);
                    adIconToggle.setOnClickListener(clickedView -> {
                        int currentVisibility = nativeAdView.getVisibility();
                        // Any state other than VISIBLE, including INVISIBLE, switches the panel to
                        // VISIBLE.
                        int newVisibility = currentVisibility == View.VISIBLE ? View.GONE : View.VISIBLE;
                        nativeAdView.setVisibility(newVisibility);
                    });

                    nativeAdView = view.findViewById(R.id.native_ad);
                    nativeAdIcon = menuView.findViewById(R.id.native_ad_icon);
                    nativeAdIcon.setOnClickListener(clickedView -> {
                        int currentVisibility = nativeAdView.getVisibility();
                        int newVisibility = currentVisibility == View.VISIBLE ? View.GONE : View.VISIBLE;
                        nativeAdView.setVisibility(newVisibility);
                    });

                    onInflateFinishedListener.onInflateFinished(view, resid, parent);
                }
        );
    }

    @Override
    protected void onViewClicked() {
        if (canRecord) {
            switch (overlayTrigger.getAction()) {
                case RECORD:
                    if (listener != null) {
                        listener.onRecord();
                    }
                    break;
                case SCREENSHOT:
                    if (listener != null) {
                        listener.onScreenshot();
                    }
                    break;
                case ASK:
                    // ASK toggles the menu: a visible menu collapses, and a hidden one expands and
                    // restores the saved ad panel state.
                    setMenuExpanded(menuView.getVisibility() != View.VISIBLE);
                    break;
            }
        } else {
            // Without recording, the only action is to take a screenshot
            if (listener != null) {
                listener.onScreenshot();
            }
        }
    }

    @NonNull
    @Override
    protected String keyPosX() {
        // Keys for the overlay's stored position; changing them loses positions already saved.
        return "pref_x_pos_overlay_trigger";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "pref_y_pos_overlay_trigger";
    }

    void onSettingChanged(String key) {
        // Only the theme key matters, because the icon background takes the primary colour; every
        // other key is ignored.
        switch (key) {
            case "screenshot_app_theme":
                applyIconColor();
                break;
        }
    }

    private void setMenuExpanded(boolean expanded) {
        // Calls made before inflation has set menuView do nothing.
        if (menuView != null) {
            if (expanded) {
                // Example: the user opens the ad panel and then collapses the menu, so VISIBLE is
                // saved and the panel is hidden; on the next expand the panel shows again.
                menuView.setVisibility(View.VISIBLE);

                if (nativeAdView != null) {
                    nativeAdView.setVisibility(savedNativeAdVisibility);
                }
            } else {
                menuView.setVisibility(View.GONE);

                savedNativeAdVisibility = nativeAdView.getVisibility();
                if (nativeAdView != null) {
                    nativeAdView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadNativeAd() {
        // A clicked ad is discarded so a new one is fetched; an unclicked ad survives detach and
        // attach and is reused without another fetch.
        if (flurryAdNative != null && adClicked.get()) {
            destroyNativeAd();
        }

        if (flurryAdNative == null) {
            flurryAdNative = new FlurryAdNative(service, "Native Ad Triggers Screen");
            flurryAdNative.setListener(new FlurryNativeAdListener() {
                @Override
                public void onFetched(FlurryAdNative flurryAdNative) {
                    super.onFetched(flurryAdNative);

                    // The fetch is asynchronous, so the callback checks that the views exist and
                    // that destroyNativeAd has not dropped the ad in the meantime.
                    if (menuView != null && nativeAdView != null && TriggerOverlayManager.this.flurryAdNative != null) {
                        nativeAdIcon.setVisibility(View.VISIBLE);

                        NativeAdUtils.render(TriggerOverlayManager.this.flurryAdNative,
                                nativeAdView.findViewById(R.id.native_ad_container));

                        ViewGroup.LayoutParams layoutParams = nativeAdView.getLayoutParams();

                        DisplayMetrics displayMetrics = service.getResources().getDisplayMetrics();
                        // The panel is stretched to the full display width in pixels.
                        layoutParams.width = displayMetrics.widthPixels;
                        nativeAdView.setLayoutParams(layoutParams);
                    }
                }

                @Override
                public void onClicked(FlurryAdNative flurryAdNative) {
                    super.onClicked(flurryAdNative);

                    // After a click, the icon and panel are hidden, and the flag makes the next
                    // attach replace the ad.
                    adClicked.set(true);

                    menuView.findViewById(R.id.native_ad_icon).setVisibility(View.GONE);
                    nativeAdView.setVisibility(View.GONE);
                }
            });
            flurryAdNative.fetchAd();

            // Reset after the fetch starts so the new ad begins unclicked.
            adClicked.set(false);
        }
    }

    private void applyIconColor() {
        if (iconMenu != null) {
            // The background follows the app's primary colour, which is why onSettingChanged calls
            // this on theme changes.
            ViewUtils.setBackgroundColor(iconMenu, appSettings.primaryColor());
        } else {
            Timber.e("iconMenu is null");
        }
    }

    private void applyIconSize(DimenHolder dimenHolder) {
        if (iconMenu != null) {
            // The cast requires the icon's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconMenu.getLayoutParams();

            layoutParams.width = dimenHolder.asPixel(service);
            // Height copies the converted width to keep the icon square; asPixel converts the
            // stored dimension using the service context.
            layoutParams.height = layoutParams.width;
            iconMenu.setLayoutParams(layoutParams);
        } else {
            Timber.e("iconMenu is null");
        }
    }

    private void applyIconOpacity(float opacity) {
        if (iconMenu != null) {
            iconMenu.setAlpha(opacity);
        } else {
            Timber.e("iconMenu is null");
        }
    }

    private void destroyNativeAd() {
        if (flurryAdNative != null) {
            flurryAdNative.destroy();
            // Nulling the field lets loadNativeAd create a fresh ad and makes pending onFetched
            // callbacks skip rendering.
            flurryAdNative = null;
        }
    }

    /**
     * Implemented by the owner to perform the capture; both callbacks are skipped while no
     * listener is set.
     */
    public interface Listener {
        void onRecord();

        void onScreenshot();
    }
}
