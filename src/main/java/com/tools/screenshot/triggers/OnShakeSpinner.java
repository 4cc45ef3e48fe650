/*
 * Spinner for choosing the shake action. init must be called explicitly: it takes the ShakeTrigger
 * from the app component and fills the adapter with localized labels in enum order. It then
 * preselects the stored action, or logs a warning when none matches, and installs a listener that
 * stores each choice and logs it to analytics. The labels list is shared with the listener so that
 * a selected position maps back to its label.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OnShakeSpinner extends AppCompatSpinner {

    public OnShakeSpinner(Context context) {
        super(context);
    }

    public OnShakeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        AppComponent component = AppComponentFactory.create(getContext());
        final Analytics analytics = AnalyticsFactory.create(getContext());
        final ShakeTrigger shakeTrigger = component.shakeTrigger();

        final List<String> labels = new ArrayList<>();
        for (OnShakeAction item : OnShakeAction.values()) {
            labels.add(item.toString(getContext()));
        }

        // Array copy of labels in the same order, so adapter positions equal list indexes.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, labels.toArray(new String[labels.size()])));

        final int selectedPosition;
        // Since labels follow enum order, CAPTURE resolves to 0 and RECORD to 1.
        switch (shakeTrigger.getAction()) {
            case CAPTURE:
                selectedPosition = labels.indexOf(OnShakeAction.CAPTURE.toString(getContext()));
                break;
            case RECORD:
                selectedPosition = labels.indexOf(OnShakeAction.RECORD.toString(getContext()));
                break;
            default:
                selectedPosition = -1;
                break;
        }

        if (selectedPosition != -1) {
            setSelection(selectedPosition);
        } else {
            // No selection is made here, so the spinner keeps its default selection.
            Timber.w("Unknown shakePreference=%s", shakeTrigger.getAction());
        }

        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //nothing
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final String label = labels.get(position);
                OnShakeAction onShakeAction = OnShakeAction.fromString(getContext(), label);
                // Both constants are covered, so the trigger always receives the same value that
                // was parsed.
                switch (onShakeAction) {
                    case CAPTURE:
                        shakeTrigger.setAction(OnShakeAction.CAPTURE);
                        break;
                    case RECORD:
                        shakeTrigger.setAction(OnShakeAction.RECORD);
                        break;
                }
                // Logs the constant name, such as "CAPTURE", not the localized label.
                analytics.logSettingChanged("on.shake", onShakeAction.toString());
            }
        });
    }
}
