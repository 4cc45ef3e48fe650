package com.tools.screenshot.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.screenshot.R;

/**
 * Shown in the main content area while a test screenshot checks whether this device can capture
 * the screen: a spinner with a loading message.
 */
public class TakingScreenshotProgressFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_progress_loading_animation, container, false);
    }
}
