/*
 * Hosts a StickersFragment in the shared app-bar layout, putting it into R.id.fragment on every
 * onCreate. No image path is passed as an argument, so the fragment's imagePath stays null.
 */
package com.tools.screenshot.editing.image;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.doodle.common.fragment.FragmentTransactionManager;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BackNavigableActivity;

public class StickersActivity extends BackNavigableActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbar_fragment);
        new FragmentTransactionManager(this).replace(R.id.fragment, new StickersFragment());
    }
}
