/*
 * Turns the action bar's up button into a close button while the fragment lives, then restores it.
 * onCreate records whether up was already shown, enables it if not, and sets the subclass's close
 * indicator. onDestroy reads that flag to either put back the subclass's current indicator or hide
 * the button and clear its icon.
 */
package ab.utils.ui.fragments;

import ab.utils.ActionBarUtils;
import ab.utils.ActivityUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public abstract class CloseableFragment extends Fragment {

    private boolean homeAsUpWasEnabled = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host to be an AppCompatActivity; any other host throws ClassCastException
        // here.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        homeAsUpWasEnabled = ActionBarUtils.isHomeAsUpEnabled(actionBar);

        if (actionBar != null) {
            if (!homeAsUpWasEnabled) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            actionBar.setHomeAsUpIndicator(getCloseIndicator());
        }
    }

    @Nullable
    protected abstract Drawable getCloseIndicator();

    @Nullable
    protected abstract Drawable getCurrentIndicator();


    @Override
    public void onDestroy() {
        ActionBar actionBar = ActivityUtils.getActionBar(getActivity());
        if (actionBar != null) {
            if (homeAsUpWasEnabled) {
                actionBar.setHomeAsUpIndicator(getCurrentIndicator());
            } else {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeAsUpIndicator(null);
            }
        }

        super.onDestroy();
    }
}
