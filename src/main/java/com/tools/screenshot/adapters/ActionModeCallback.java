/*
 * Base action-mode callback that changes the status bar colour while a contextual action mode is
 * shown. It sets dark grey when the mode is prepared and restores the theme's colorPrimaryDark
 * when the mode is destroyed. Subclasses supply the activity and still implement creation and item
 * clicks.
 */
package com.tools.screenshot.adapters;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;

import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import ab.utils.ActivityUtils;

abstract class ActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        ActivityUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.md_grey_900));

        return true;
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onDestroyActionMode(ActionMode mode) {
        ActivityUtils.setStatusBarColor(getActivity(), UIUtils.getThemeColor(getActivity(), R.attr.colorPrimaryDark));
    }

    protected abstract AppCompatActivity getActivity();

}
