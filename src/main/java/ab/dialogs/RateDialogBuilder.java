/*
 * Builds an app-rating dialog with the app icon, the version text, a rate button and a
 * send-feedback button, but only when RateViewPresenter says it is time. Each button records that
 * the user acted and starts an intent from IntentFactory. It then tells the presenter, so the next
 * showing is pushed back, and finally calls the optional Listener. Dismissing without either
 * action tells the presenter instead.
 */
package ab.dialogs;

import ab.utils.PackageUtils;
import ab.utils.intents.IntentFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import timber.log.Timber;

public final class RateDialogBuilder {
    private final RateViewPresenter presenter;
    private int icon = 0;
    /**
     * Set by the click listeners and read by DismissListener to decide whether a dismiss counts as
     * no interaction.
     */
    private boolean rated, feedbackSent;
    private Listener listener;
    private String emailAddress;
    private final IntentFactory intentFactory;

    public interface Listener
    {
        void onRate();

        void onSendFeedback();
    }

    public RateDialogBuilder(RateViewPresenter presenter, IntentFactory intentFactory) {
        this.presenter = presenter;
        this.intentFactory = intentFactory;
    }

    public RateDialogBuilder withIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public RateDialogBuilder withListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public RateDialogBuilder withEmailId(String emailId) {
        this.emailAddress = emailId;
        return this;
    }

    @NonNull
    private AlertDialog buildDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_rate, null);
        ImageView iconView = view.findViewById(R.id.icon);
        iconView.setImageResource(icon);
        TextView versionView = view.findViewById(R.id.version);
        String version = PackageUtils.getVersion(context);
        versionView.setText(version);
        view.findViewById(R.id.rate_5_stars).setOnClickListener(new RateClickListener());
        view.findViewById(R.id.send_feedback).setOnClickListener(new FeedbackClickListener(version));
        return new AlertDialog.Builder(
                context)
                .setView(view)
                .setOnDismissListener(new DismissListener())
                .create();
    }

    /**
     * Returns null while the presenter's time has not yet passed, so callers must check before
     * showing.
     */
    @Nullable
    public AlertDialog build(Context context) {
        return presenter.show() ? buildDialog(context) : null;
    }

    private class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // A dismiss after a click finds a flag set and skips the 15-day no-interaction delay,
            // so the click's own delay stands alone.
            if (!rated && !feedbackSent) {
                presenter.onNoUserInteration();
            }
        }
    }

    private class FeedbackClickListener implements View.OnClickListener {
        private final String version;

        FeedbackClickListener(String version) {
            this.version = version;
        }

        @Override
        public void onClick(View v) {
            feedbackSent = true;
            Context context = v.getContext();
            // Message text of the form "<send_feedback>: <app_name> (<version>)", built from
            // string resources and the version shown in the dialog.
            String message = String.format(Locale.getDefault(), "%s: %s (%s)",
                    context.getString(R.string.send_feedback),
                    context.getString(R.string.app_name), version);
            // If building or starting the email intent fails, the error is only logged, and the
            // presenter and listener are still notified.
            try {
                Intent intent = intentFactory.sendEmail(emailAddress, message, "");
                context.startActivity(intent);
            } catch (Exception e) {
                Timber.e(e);
            }
            presenter.onFeedback();
            if (listener != null)
                listener.onSendFeedback();
        }
    }

    private class RateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            rated = true;
            Context context = v.getContext();
            // Opens the app's own page by package name; the presenter then pushes the next prompt
            // back by 365 days, the longest of its three delays.
            Intent intent = intentFactory.openAndroidAppWebPage(context.getPackageName());
            context.startActivity(intent);
            presenter.onRate();
            if (listener != null)
                listener.onRate();
        }
    }
}
