/*
 * Wraps an AlertDialog.Builder whose content is an inflated loading-animation layout. Its message
 * TextView is bound by Butter Knife, and the dialog cannot be cancelled with the back key or by an
 * outside touch.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;

class ScreenshotProgressDialog {

    public static final class Builder {

        private final AlertDialog.Builder dialogBuilder;

        @BindView(R.id.message) TextView message;

        public Builder(@NonNull Context context) {
            dialogBuilder = new AlertDialog.Builder(context);
            View view = View.inflate(context, R.layout.dialog_progress_loading_animation, null);
            ButterKnife.bind(this, view);

            dialogBuilder.setView(view);
            dialogBuilder.setCancelable(false);
        }
    }
}
