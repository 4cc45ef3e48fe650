/*
 * Shows the shake-force choices in a spinner and writes the picked one back to ShakeTrigger.
 * init() must be called after construction. It fills the adapter from getShakeForceOptions and
 * selects the current force's label. On each selection it maps the label back to a ShakeForce,
 * stores it and logs it to analytics.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.support.v4.util.ArrayMap;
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

public class ShakeForceSpinner extends AppCompatSpinner {

    public ShakeForceSpinner(Context context) {
        super(context);
    }

    public ShakeForceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        final AppComponent component = AppComponentFactory.create(getContext());
        final Analytics analytics = AnalyticsFactory.create(getContext());
        final ShakeTrigger shakeTrigger = component.shakeTrigger();
        assert shakeTrigger != null;
        final ArrayMap<ShakeForce, String> options = shakeTrigger.getShakeForceOptions(getContext());
        // Labels keep the map's iteration order, so a spinner position is a position in this list;
        // fromString later needs each label to equal some ShakeForce's toString(context).
        final List<String> labels = new ArrayList<>(options.values());
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, labels));
        // Selects by label text: indexOf finds the row whose label matches the current force.
        setSelection(labels.indexOf(shakeTrigger.getShakeForce().toString(getContext())));
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The lookup uses the clicked view's context, which must resolve the same strings
                // the labels were built with.
                final ShakeForce shakeForce = ShakeForce.fromString(view.getContext(), labels.get(position));
                shakeTrigger.setShakeForce(shakeForce);
                // shakeForce.toString() here is the enum's own name, e.g. "MEDIUM", not the
                // localized label, since toString(Context) is a separate overload.
                analytics.logSettingChanged("shake.trigger.force", shakeForce.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
    }
}
