package com.tools.screenshot.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;

/**
 * An activity that shows one fragment under an app bar: the activity_appbar_fragment layout, with
 * its toolbar as the action bar and bound to the toolbar field.
 */
public abstract class AppbarFragmentActivity extends BackNavigableActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbar_fragment);
        ButterKnife.bind(this);
    }
}
