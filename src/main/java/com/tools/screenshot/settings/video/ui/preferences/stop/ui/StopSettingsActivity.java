package com.tools.screenshot.settings.video.ui.preferences.stop.ui;

import android.os.Bundle;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BackNavigableActivity;

/**
 * Activity for user's 'stop recording' settings
 */
public class StopSettingsActivity extends BackNavigableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbar_fragment);

        setTitle(R.string.stop_options);

        // existing state is properly handled by preference fragment,
        // restoreInstanceState is not needed
        if (savedInstanceState == null) {
            // Added only on first creation; after recreation the fragment manager restores the
            // existing fragment, and adding another would stack duplicates.
            getFragmentManager().beginTransaction().replace(R.id.fragment, new StopSettingsFragment()).commit();
        }
    }

}
