package com.tools.screenshot.ui.common;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;

import com.tools.screenshot.R;

/**
 * A themed activity whose layout's R.id.toolbar, if it has one, becomes the support action bar as
 * soon as the layout is set.
 */
public abstract class ToolbarActivity extends ThemedActivity {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }
}
