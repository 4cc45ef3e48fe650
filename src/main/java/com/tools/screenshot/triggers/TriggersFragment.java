/*
 * Shows the screenshot-trigger settings screen: a start/stop button for the screenshot service,
 * expandable panels for the buttons-combo, overlay-button, notification and shake triggers, and a
 * dismissible message when the device cannot capture. User actions go to a
 * TriggersFragmentPresenter, and state comes back through the TriggersView callbacks and an
 * event-bus subscription for service stops. Each panel's contents are wired in the callback passed
 * to its setListener, which receives the panel's content view; until that callback runs, the
 * matching on/off text field is null. Starting the service always goes through
 * StoragePermissionHelper, which runs startService once storage permission is granted. onCreate
 * must run before onViewCreated, because the panels read both the presenter and the state labels.
 */
package com.tools.screenshot.triggers;

import ab.utils.FragmentUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.SwitchCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.doodle.common.utils.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.main.MainViewModel;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.ui.common.ExpansionPanel;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.utils.SizeUtils;
import com.tools.screenshot.utils.ToastUtils;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * Receives switch changes for the hide-notification-icon toggle, seek-bar changes for the overlay
 * size and opacity bars, and the TriggersView callbacks the presenter makes.
 */
@RuntimePermissions
public class TriggersFragment extends Fragment implements
        CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener,
        TriggersView {

    /**
     * Injected in onCreate and used with the activity as scope, so the MainViewModel and its
     * billing config are shared with the host activity.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Bound to the service-control panel with stateLabels only when the device can capture;
     * otherwise that panel is removed.
     */
    @Inject
    ServiceControlPanelBinder triggerStateBinder;

    @BindView(R.id.main_container)
    ViewGroup containerMain;

    @BindView(R.id.buttons_combo)
    ExpansionPanel panelButtonsCombo;

    @BindView(R.id.overlay_button)
    ExpansionPanel panelOverlayButton;

    /**
     * Preview of the overlay button, assigned inside the overlay panel's listener; the size bar
     * resizes it and the opacity bar fades it.
     */
    private ImageView sizePreview;
    /**
     * These on/off labels stay null until their panel's listener runs, which is why
     * updatePanelState accepts a null text view.
     */
    private TextView overlayTurnOnOffText;
    private TextView notificationTurnOnOffText;
    private TextView shakeTurnOnOffText;
    private TextView buttonsComboTurnOnOffText;

    @BindView(R.id.btn_service_toggle)
    Button serviceToggleButton;

    /**
     * Inflated only when the presenter says the missing-triggers message should show; otherwise it
     * stays null.
     */
    private View missingTriggersView;

    private TriggersFragmentPresenter presenter;
    private AdBannerController bannerController;
    /**
     * Read from the arguments in onCreate and consulted once, in onActivityCreated.
     */
    private boolean startServiceRequested;

    /**
     * Passing true makes the fragment ask for storage permission and start the service as soon as
     * its activity is created.
     */
    public static TriggersFragment newInstance(boolean startService) {
        final Bundle args = new Bundle();
        args.putBoolean("start.service", startService);

        final TriggersFragment fragment = new TriggersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keyed by enabled state: first is the action label for the panel's button and second is the
     * status subtitle, so true maps to (turn off, on) and false to (turn on, off).
     */
    private final ArrayMap<Boolean, Pair<String, String>> stateLabels = new ArrayMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared and refilled from resources so the map holds exactly the two entries, with
        // strings from the current context.
        stateLabels.clear();
        final Context context = getActivity();
        assert context != null;
        stateLabels.put(true, new Pair<>(context.getString(R.string.turn_off), context.getString(R.string.on)));
        stateLabels.put(false, new Pair<>(context.getString(R.string.turn_on), context.getString(R.string.off)));

        final Bundle arguments = getArguments();
        // Missing arguments or a missing key both count as no start request.
        this.startServiceRequested = arguments != null && arguments.getBoolean("start.service", false);

        presenter = new TriggersFragmentPresenter(this, AnalyticsFactory.create(getActivity()));

        // The presenter exists before injection, and initialize injects its own fields and hooks
        // the screenshot manager to this fragment; both must finish before onViewCreated queries
        // presenter state.
        final AppComponent appComponent = AppComponentFactory.create(getActivity());
        appComponent.inject(this);
        presenter.initialize(appComponent, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_triggers, container, false);
    }

    @DebugLog
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @BindView fields; setupTriggerPanels relies on containerMain,
        // panelOverlayButton and serviceToggleButton being bound first.
        ButterKnife.bind(this, view);

        setupTriggerPanels(view);
    }

    @DebugLog
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //noinspection ConstantConditions
        getActivity().setTitle(R.string.triggers);

        // Lets onScreenshotManagerEvent receive events; the matching unregister is in onDestroy.
        EventBusUtils.register(this);

        // The banner controller observes the activity-scoped billing config, and this fragment's
        // pause, resume and destroy are forwarded to it.
        bannerController = new AdBannerController(containerMain);
        ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(MainViewModel.class)
                .getBillingConfig()
                .observe(this, bannerController);

        // Auto-start path: the same permission-then-start flow as tapping the toggle button while
        // the service is stopped.
        if (startServiceRequested) {
            StoragePermissionHelper.requestStoragePermission(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets the first chance (screenshot manager results and the
        // overlay-permission request); unclaimed results go to the superclass.
        final boolean handled = presenter.handleActivityResult(requestCode, resultCode, data);
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to StoragePermissionHelper so the startService call
        // waiting on storage permission can continue.
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Only called through StoragePermissionHelper.requestStoragePermission, which runs
     * it once both storage permissions are granted.
     */
    @SuppressLint("InlinedApi")
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void startService() {
        presenter.startService();
    }

    /**
     * A running service is stopped directly; a stopped one is started only after storage
     * permission is granted.
     */
    @OnClick(R.id.btn_service_toggle)
    public void toggleService() {
        if (presenter.isServiceRunning()) {
            presenter.stopService();
        } else {
            StoragePermissionHelper.requestStoragePermission(this);
        }
    }

    /**
     * Only SERVICE_STOPPED is handled, and it resets the button even when the stop did not start
     * from this screen; other event values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenshotManagerEvent(ScreenshotManager.Event event) {
        switch (event.event) {
            case SERVICE_STOPPED:
                updateServiceToggleButton(false);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // bannerController is created in onActivityCreated, so this assumes that callback ran.
        bannerController.destroy();

        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls during setup also land here; returning on them keeps the
        // stored value from being written back and logged as a user change.
        if (!fromUser) {
            return;
        }

        switch (seekBar.getId()) {
            // The percentage is stored first and the pixel size is then read back from the
            // trigger, so the preview matches what the trigger computes.
            case R.id.sb_size:
                presenter.setOverlayButtonSize(seekBar.getProgress());
                updateSizePreview(presenter.getOverlayButtonSizePixels(seekBar.getContext()));
                break;
            case R.id.sb_opacity:
                presenter.setOverlayButtonOpacity(seekBar.getProgress());
                // The presenter gives alpha in the 0.1 to 1.0 range, so the preview never turns
                // fully invisible.
                float alpha = presenter.getOverlayButtonAlpha();
                sizePreview.setAlpha(alpha);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // NOOP
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // NOOP
    }

    /**
     * The presenter calls this after enabling the overlay trigger; the subtitle and label are
     * refreshed and the panel collapsed, as the other panels do inline.
     */
    @Override
    public void onOverlayButtonTriggerEnabled() {
        updatePanelState(true, panelOverlayButton, overlayTurnOnOffText);
        panelOverlayButton.collapse();
    }

    @Override
    public void onOverlayButtonTriggerDisabled() {
        updatePanelState(false, panelOverlayButton, overlayTurnOnOffText);
        panelOverlayButton.collapse();
    }

    @Override
    public void onScreenshotServiceStarted() {
        // Service callbacks can arrive after the fragment has left its activity, when getActivity
        // would return null.
        if (FragmentUtils.isAttached(this)) {
            updateServiceToggleButton(true);

            // On devices that can't capture, the buttons-combo panel is the only trigger panel
            // left, so it is opened to guide the user.
            if (!presenter.deviceConfig.canCapture()) {
                panelButtonsCombo.expand();
            }

            // A failure to show the toast is logged rather than allowed to crash the callback.
            try {
                //noinspection ConstantConditions
                ToastUtils.showShortToast(getActivity(), R.string.service_started_successfully);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void onScreenshotServiceStopped() {
        if (FragmentUtils.isAttached(this)) {
            updateServiceToggleButton(false);
            //noinspection ConstantConditions
            ToastUtils.showShortToast(getActivity(), R.string.service_stopped_successfully);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the hide-notification-icon switch registers this fragment as its listener.
        if (compoundButton.getId() == R.id.switch_hide_notification_icon) {
            if (isChecked) {
                presenter.hideNotificationIcon();
            } else {
                presenter.showNotificationIcon();
            }
        }
    }

    @Override
    public void removeMissingTriggersMessage() {
        // Safe to reach only after missingTriggersView was inflated, since it is otherwise null.
        ViewUtils.removeView(missingTriggersView);
    }

    @Override
    public void showNoAppFoundToViewWebPageMessage() {
        //noinspection ConstantConditions
        ToastUtils.showShortToast(getActivity(), R.string.no_suitable_app_found);
    }

    @Override
    public void onPause() {
        bannerController.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerController.resume();
    }

    /**
     * Width and height are both set, so the preview stays square; setLayoutParams makes the new
     * size take effect.
     */
    private void updateSizePreview(int sizePixels) {
        final ViewGroup.LayoutParams layoutParams = sizePreview.getLayoutParams();
        layoutParams.width = sizePixels;
        layoutParams.height = sizePixels;
        sizePreview.setLayoutParams(layoutParams);
    }

    private void setupTriggerPanels(@NonNull View container) {
        // Sets the initial button text and color from the current service state before any event
        // arrives.
        updateServiceToggleButton(presenter.isServiceRunning());
        setupButtonsComboPanel(container);

        ExpansionPanel serviceControl = container.findViewById(R.id.service_control);

        // capture support decides which panels exist: with it, service control, overlay,
        // notification and shake are set up; without it they are removed and only buttons-combo
        // remains.
        if (presenter.deviceConfig.canCapture()) {
            triggerStateBinder.bind(serviceControl, stateLabels);
            setupOverlayButtonPanel();
            setupNotificationPanel(container);
            setupShakeDevicePanel(container);
        } else {
            ViewUtils.removeView(container.findViewById(R.id.overlay_button));
            ViewUtils.removeView(container.findViewById(R.id.notification));
            ViewUtils.removeView(container.findViewById(R.id.shake_device));
            ViewUtils.removeView(serviceControl);
        }

        if (presenter.shouldShowMissingTriggersMessage()) {
            missingTriggersView = View.inflate(getActivity(), R.layout.message_missing_triggers, null);
            setupMissingTriggersMessage();

            // Inserted as the third child of containerMain, so the message sits after the first
            // two children in the layout.
            int sizeWarningIndex = 2;
            containerMain.addView(missingTriggersView, sizeWarningIndex);
        }
    }

    private void setupMissingTriggersMessage() {
        final ImageView close = missingTriggersView.findViewById(R.id.close);
        final TextView actionView = missingTriggersView.findViewById(R.id.action);
        final TextView reason = missingTriggersView.findViewById(R.id.label_reason);

        // API 21 and above shows an unsupported-device reason with a Close action and no close
        // icon; older versions show a not-rooted reason, a link to rooting instructions and a
        // tinted close icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            reason.setText(R.string.unsupported_device);
            actionView.setText(R.string.string_close);
            actionView.setOnClickListener(v -> removeMissingTriggersMessage());
            close.setVisibility(View.GONE);
        } else {
            reason.setText(R.string.device_not_rooted);

            // leftMargin is set for every version, and setMarginStart is added only from API 17,
            // where it exists.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) actionView.getLayoutParams();
            int marginStart = (int) SizeUtils.convertDpToPixel(16, missingTriggersView.getContext());
            layoutParams.leftMargin = marginStart;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(marginStart);
            }
            actionView.setLayoutParams(layoutParams);
            actionView.setText(R.string.how_to_root);
            actionView.setOnClickListener(v -> presenter.openRootInstructions(v.getContext()));

            close.setVisibility(View.VISIBLE);
            final int closeIconColor = ContextCompat.getColor(getActivity(), R.color.md_light_secondary);
            close.setImageDrawable(DrawableUtils.getColoredDrawable(getActivity(), R.drawable.ic_close_white_24dp, closeIconColor));
            close.setOnClickListener(v -> removeMissingTriggersMessage());
        }

        // The don't-show-again link asks for confirmation through the presenter before the
        // preference is saved.
        missingTriggersView.findViewById(R.id.dont_show_again)
                .setOnClickListener(v -> presenter.neverShowMissingTriggersMessage(v.getContext()));
    }

    private void setupButtonsComboPanel(View container) {
        final ExpansionPanel panel = container.findViewById(R.id.buttons_combo);
        panel.setTitle(getString(R.string.buttons_combo));

        // The state captured here is also the initial label text inside the listener; later taps
        // re-read the state from the presenter.
        final boolean enabled = presenter.isButtonsComboEnabled();
        updatePanelState(enabled, panel, buttonsComboTurnOnOffText);

        panel.setListener(view -> {
            (view.findViewById(R.id.buttons_combo_watch_tutorial))
                    .setOnClickListener(v -> presenter.watchButtonsComboTutorial(v.getContext()));

            buttonsComboTurnOnOffText = view.findViewById(R.id.buttons_combo_turn_on_off);
            buttonsComboTurnOnOffText.setText(stateLabels.get(enabled).first);
            buttonsComboTurnOnOffText.setOnClickListener(v -> {
                presenter.toggleButtonsCombo();
                // Reads the state again after toggling, so the labels reflect what the trigger now
                // reports.
                updatePanelState(presenter.isButtonsComboEnabled(), panel, buttonsComboTurnOnOffText);
                panel.collapse();
            });

            TextView stepsLabel = view.findViewById(R.id.trigger_steps);
            stepsLabel.setText(presenter.getButtonsComboStatus(getContext()));
        });
    }

    private void setupOverlayButtonPanel() {
        panelOverlayButton.setTitle(getString(R.string.overlay_button));

        final boolean enabled = presenter.isOverlayButtonEnabled();
        updatePanelState(enabled, panelOverlayButton, overlayTurnOnOffText);

        panelOverlayButton.setListener((view) -> {
            final OnOverlayClickSpinner onClickSpinner = view.findViewById(R.id.on_overlay_click_spinner);
            // The on-click spinner and its label are kept only when the device can record;
            // otherwise both are removed.
            if (presenter.deviceConfig.canRecord()) {
                onClickSpinner.init();
            } else {
                ViewUtils.removeView(onClickSpinner);
                ViewUtils.removeView(view.findViewById(R.id.on_click_label));
            }

            view.<TextView>findViewById(R.id.overlay_watch_tutorial)
                    .setOnClickListener(v -> presenter.watchOverlayTutorial(v.getContext()));

            overlayTurnOnOffText = view.findViewById(R.id.overlay_turn_on_off);
            overlayTurnOnOffText.setText(stateLabels.get(enabled).first);
            // Unlike the other panels, the refresh happens through the presenter's
            // onOverlayButtonTriggerEnabled or Disabled callbacks rather than inline.
            overlayTurnOnOffText.setOnClickListener(v -> presenter.toggleOverlayButton());

            // The preview's background is cast to GradientDrawable and tinted with the theme's
            // primary color.
            sizePreview = view.findViewById(R.id.iv_overlay);
            ((GradientDrawable) sizePreview.getBackground())
                    .setColor(UIUtils.getThemeColor(getActivity(), R.attr.colorPrimary));

            // sizePreview must be assigned before these calls, since both seek-bar setups update
            // it.
            setupSizeSeekBar(view.<SeekBar>findViewById(R.id.sb_size));
            setupOpacitySeekBar(view.<SeekBar>findViewById(R.id.sb_opacity));
        });
    }

    private void setupSizeSeekBar(SeekBar seekBar) {
        // Sets the saved percentage before attaching the listener and then sizes the preview from
        // the trigger's pixel value.
        seekBar.setProgress(presenter.getOverlayButtonSize());
        seekBar.setOnSeekBarChangeListener(this);
        updateSizePreview(presenter.getOverlayButtonSizePixels(getActivity()));
    }

    /**
     * Sets the saved opacity percentage, attaches the listener and applies the matching alpha to
     * the preview.
     */
    private void setupOpacitySeekBar(SeekBar seekBar) {
        seekBar.setProgress(presenter.getOverlayButtonOpacity());
        seekBar.setOnSeekBarChangeListener(this);

        float alpha = presenter.getOverlayButtonAlpha();
        sizePreview.setAlpha(alpha);
    }

    private void setupNotificationPanel(View container) {
        final ExpansionPanel panel = container.findViewById(R.id.notification);
        panel.setTitle(getString(R.string.notification));

        final boolean enabled = presenter.isNotificationEnabled();
        updatePanelState(enabled, panel, notificationTurnOnOffText);

        panel.setListener(view -> {
            ((TextView) view.findViewById(R.id.notification_watch_tutorial))
                    .setOnClickListener(v -> presenter.watchNotificationTutorial(v.getContext()));

            notificationTurnOnOffText = view.findViewById(R.id.notification_turn_on_off);
            notificationTurnOnOffText.setText(stateLabels.get(enabled).first);
            notificationTurnOnOffText.setOnClickListener(v -> {
                presenter.toggleNotification();
                updatePanelState(presenter.isNotificationEnabled(), panel, notificationTurnOnOffText);
                panel.collapse();
            });

            // The switch starts at the stored hide-icon value before this fragment starts
            // listening, so the initial check does not log a change.
            SwitchCompat toggle = view.findViewById(R.id.switch_hide_notification_icon);
            toggle.setChecked(presenter.shouldHideNotificationIcon());
            toggle.setOnCheckedChangeListener(this);
        });
    }

    private void setupShakeDevicePanel(View container) {
        final ExpansionPanel panel = container.findViewById(R.id.shake_device);
        panel.setTitle(getString(R.string.shake_device));

        final boolean enabled = presenter.isShakeEnabled();
        updatePanelState(enabled, panel, shakeTurnOnOffText);
        panel.setListener(view -> {
            final OnShakeSpinner onShakeSpinner = view.findViewById(R.id.on_shake_spinner);
            if (presenter.deviceConfig.canRecord()) {
                onShakeSpinner.init();
            } else {
                ViewUtils.removeView(onShakeSpinner);
                ViewUtils.removeView(view.findViewById(R.id.on_shake_label));
            }

            // The shake-force spinner is initialized on every device, unlike the record-dependent
            // on-shake spinner.
            final ShakeForceSpinner shakeForceSpinner = view.findViewById(R.id.spinner_shake_force);
            shakeForceSpinner.init();

            (view.<TextView>findViewById(R.id.shake_watch_tutorial))
                    .setOnClickListener(v -> presenter.watchShakeTutorial(v.getContext()));

            shakeTurnOnOffText = view.findViewById(R.id.shake_turn_on_off);
            shakeTurnOnOffText.setText(stateLabels.get(enabled).first);
            shakeTurnOnOffText.setOnClickListener(v -> {
                presenter.toggleShake();
                updatePanelState(presenter.isShakeEnabled(), panel, shakeTurnOnOffText);
                panel.collapse();
            });
        });
    }

    /**
     * The subtitle shows the status label and the optional text shows the action label; a null
     * text view updates only the subtitle.
     */
    private void updatePanelState(boolean enabled, ExpansionPanel panel, @Nullable TextView switchableText) {
        final Pair<String, String> labels = stateLabels.get(enabled);
        panel.setSubTitle(labels.second);
        if (switchableText != null) {
            switchableText.setText(labels.first);
        }
    }

    @SuppressLint("PrivateResource")
    private void updateServiceToggleButton(boolean isEnabled) {
        // Returns when the button isn't bound, leaving nothing to update.
        if (serviceToggleButton == null) {
            return;
        }

        final int textId, colorId;
        // Running shows the stop label on the accent color; stopped shows the start label on the
        // primary color.
        if (isEnabled) {
            textId = R.string.stop_service;
            colorId = UIUtils.getThemeColor(getActivity(), R.attr.colorAccent);
        } else {
            textId = R.string.start_service;
            colorId = UIUtils.getThemeColor(getActivity(), R.attr.colorPrimary);
        }

        serviceToggleButton.setText(textId);
        serviceToggleButton.setBackgroundColor(colorId);
    }
}
