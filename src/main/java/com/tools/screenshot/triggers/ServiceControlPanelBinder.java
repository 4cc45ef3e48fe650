/*
 * Connects an ExpansionPanel to ServiceControl. The panel gets a fixed title, and its button text
 * and subtitle are chosen from a model keyed by whether service control is enabled. The button
 * sits in the panel's lazily inflated child. Clicking it toggles service control, refreshes both
 * texts and collapses the panel.
 */
package com.tools.screenshot.triggers;

import android.support.v4.util.ArrayMap;
import android.util.Pair;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.ExpansionPanel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class ServiceControlPanelBinder {

    private final ServiceControl serviceControl;

    @Inject
    ServiceControlPanelBinder(ServiceControl serviceControl) {
        this.serviceControl = serviceControl;
    }

    /**
     * The model must hold an entry for both true and false, because updateView reads the chosen
     * pair without a null check.
     */
    public void bind(ExpansionPanel expansionPanel, ArrayMap<Boolean, Pair<String, String>> model) {
        expansionPanel.setListener(view -> {
            TextView controlButton = view.findViewById(R.id.service_control_on_off);
            controlButton.setOnClickListener(button -> {
                if (serviceControl.isServiceControlEnabled())
                    serviceControl.disableServiceControl();
                else
                    serviceControl.enableServiceControl();
                updateView(expansionPanel, model);
                expansionPanel.collapse();
            });
            updateView(expansionPanel, model);
        });
        expansionPanel.setTitle(expansionPanel.getContext().getString(R.string.service_control));
        updateView(expansionPanel, model);
    }

    /**
     * Before the child is inflated, findViewById returns null, so only the subtitle is set. For
     * example, with service control enabled, model.get(true).second becomes the subtitle.
     */
    private void updateView(ExpansionPanel expansionPanel, ArrayMap<Boolean, Pair<String, String>> model) {
        TextView controlButton = expansionPanel.findViewById(R.id.service_control_on_off);
        Pair<String, String> buttonAndHint = model.get(serviceControl.isServiceControlEnabled());
        if (controlButton != null)
            controlButton.setText(buttonAndHint.first);
        expansionPanel.setSubTitle(buttonAndHint.second);
    }

}
