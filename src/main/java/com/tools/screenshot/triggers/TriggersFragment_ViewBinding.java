/*
 * Binds the fragment's toggle button, two expansion panels and main container to views in an
 * inflated layout, and routes toggle clicks to toggleService. The constructor must run after the
 * layout exists, because each lookup requires its view and fails when the id is absent or the view
 * has the wrong type. unbind undoes every assignment and may be called only once per binding.
 */
package com.tools.screenshot.triggers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.ExpansionPanel;

public class TriggersFragment_ViewBinding implements Unbinder {
    private TriggersFragment target;
    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View serviceToggleView;

    @UiThread
    public TriggersFragment_ViewBinding(final TriggersFragment triggersFragment, View view) {
        this.target = triggersFragment;
        // One lookup serves both the button field and the click handler.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_service_toggle, "field 'serviceToggleButton' and method 'toggleService'");
        triggersFragment.serviceToggleButton = Utils.castView(findRequiredView, R.id.btn_service_toggle, "field 'serviceToggleButton'", Button.class);
        this.serviceToggleView = findRequiredView;
        // The debouncing listener drops clicks that arrive right after a previous one, so a quick
        // double tap does not toggle the service twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                triggersFragment.toggleService();
            }
        });
        triggersFragment.panelButtonsCombo = Utils.findRequiredViewAsType(view, R.id.buttons_combo, "field 'panelButtonsCombo'", ExpansionPanel.class);
        triggersFragment.panelOverlayButton = Utils.findRequiredViewAsType(view, R.id.overlay_button, "field 'panelOverlayButton'", ExpansionPanel.class);
        triggersFragment.containerMain = Utils.findRequiredViewAsType(view, R.id.main_container, "field 'containerMain'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TriggersFragment triggersFragment = this.target;
        // A second unbind finds target already null and throws.
        if (triggersFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        triggersFragment.serviceToggleButton = null;
        triggersFragment.panelButtonsCombo = null;
        triggersFragment.panelOverlayButton = null;
        triggersFragment.containerMain = null;
        // Clearing the listener releases the anonymous listener's reference to the fragment.
        this.serviceToggleView.setOnClickListener(null);
        this.serviceToggleView = null;
    }
}
