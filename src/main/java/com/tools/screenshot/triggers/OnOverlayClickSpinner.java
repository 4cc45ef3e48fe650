/*
 * Spinner for choosing the overlay tap action. init must be called explicitly: it takes the
 * OverlayTrigger from the app component and fills the adapter with localized labels in enum order.
 * It then preselects the stored action and installs a listener that writes each selection back to
 * the trigger and logs it to analytics. The labels list is shared with the listener so that a
 * selected position maps back to its label.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.ButterKnife;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;

import java.util.ArrayList;
import java.util.List;

public class OnOverlayClickSpinner extends AppCompatSpinner {

    public OnOverlayClickSpinner(Context context) {
        super(context);
    }

    public OnOverlayClickSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        AppComponent component = AppComponentFactory.create(getContext());
        final Analytics analytics = AnalyticsFactory.create(getContext());
        final OverlayTrigger overlayTrigger = component.overlayTrigger();

        final List<String> labels = new ArrayList<>();
        for (OnOverlayClickAction item : OnOverlayClickAction.values()) {
            labels.add(item.toString(getContext()));
        }

        // The adapter gets an array copy of labels in the same order, so adapter positions and
        // list indexes line up.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, labels.toArray(new String[labels.size()])));

        assert overlayTrigger != null;
        final int selectedPosition;
        // Labels follow enum order, so each lookup gives the constant's ordinal, for example 1 for
        // SCREENSHOT. An index of -1 leaves the spinner's default selection.
        switch (overlayTrigger.getAction()) {
            case RECORD:
                selectedPosition = labels.indexOf(OnOverlayClickAction.RECORD.toString(getContext()));
                break;
            case SCREENSHOT:
                selectedPosition = labels.indexOf(OnOverlayClickAction.SCREENSHOT.toString(getContext()));
                break;
            case ASK:
                selectedPosition = labels.indexOf(OnOverlayClickAction.ASK.toString(getContext()));
                break;
            default:
                selectedPosition = -1;
                break;
        }

        if (selectedPosition != -1) {
            setSelection(selectedPosition);
        }

        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //nothing
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to label to constant, relying on fromString recognizing every
                // label built above.
                final String label = labels.get(position);
                OnOverlayClickAction onOverlayClickAction = OnOverlayClickAction.fromString(getContext(), label);

                overlayTrigger.setAction(onOverlayClickAction);
                // The plain toString gives the constant name, such as "RECORD", not the localized
                // label.
                analytics.logSettingChanged("overlay.button.click.action", onOverlayClickAction.toString());
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
