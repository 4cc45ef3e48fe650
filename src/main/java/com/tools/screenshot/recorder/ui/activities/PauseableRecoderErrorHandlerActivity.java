/*
 * Shows a non-cancelable alert after a pause-capable recording fails, letting the user either
 * switch the pause option off or keep it and try again. The activity lives only as long as that
 * dialog. Dependencies are injected in onCreate and a pending notification is cleared. Dismissing
 * the dialog finishes the activity, whichever button was pressed.
 */
package com.tools.screenshot.recorder.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.ui.common.ThemedActivity;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import javax.inject.Inject;

public class PauseableRecoderErrorHandlerActivity extends ThemedActivity implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    @Inject
    VideoSettings videoSettings;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reaches here, because the negative button has no listener.
        // Passing false switches the pause option off before the toast confirms it.
        videoSettings.pauseRecording(false);
        Toast.makeText(this, R.string.disabled_pause_rec, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog cannot be cancelled, so it is dismissed only through a button, and both
        // choices end the activity here.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any click, since onClick reads videoSettings.
        AppComponentFactory.create(this).inject(this);

        NotificationManagerCompat.from(this).cancel(TelecineService.RECORD_ERROR_ID);

        //show a dialog asking if the user wants to retry once more or disable the option

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning_white_24dp)
                .setTitle(R.string.recorder_failed)
                .setMessage(R.string.pause_able_recorder_has_failed)
                .setPositiveButton(R.string.disable_pause_rec, this)
                .setNegativeButton(R.string.try_once_more, null)
                .setOnDismissListener(this)
                .setCancelable(false)
                .create()
                .show();
    }

}
