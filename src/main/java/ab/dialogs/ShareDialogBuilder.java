/*
 * Builds and shows a share dialog with the app icon, the version, a share button and an optional
 * invite button. It shows either at once or only when ShareViewPresenter says it is time. A share
 * or invite click sets a shared flag and tells the presenter to postpone the next showing, by 30
 * and 45 days respectively; a dismiss without either postpones it by 15. The optional Listener is
 * told of each click, and the dialog's scroll view is scrolled to the bottom shortly after
 * showing.
 */
package ab.dialogs;

import ab.utils.PackageUtils;
import ab.utils.intents.IntentFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class ShareDialogBuilder {
    private final ShareViewPresenter presenter;
    @Nullable
    private Listener listener;
    private String message;
    /**
     * Defaults to false, which hides the invite button.
     */
    private boolean invite;
    private boolean shared = false;
    @DrawableRes private int icon;
    private final IntentFactory intentFactory;

    public interface Listener {
        void onShare();
        void onInvite();
    }

    public ShareDialogBuilder(ShareViewPresenter presenter, IntentFactory intentFactory) {
        this.presenter = presenter;
        this.intentFactory = intentFactory;
    }

    public ShareDialogBuilder withIcon(@DrawableRes int icon) {
        this.icon = icon;
        return this;
    }

    public ShareDialogBuilder withInvite(boolean invite) {
        this.invite = invite;
        return this;
    }

    public ShareDialogBuilder withMessageToShare(String message) {
        this.message = message;
        return this;
    }

    public ShareDialogBuilder withListener(@NonNull Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Checks the presenter first, whereas show builds and shows the dialog unconditionally.
     */
    public void showWhenItsTime(Context context) {
        if (presenter.show())
            show(context);
    }

    public void show(Context context) {
        View view = View.inflate(context, R.layout.dialog_share, null);
        ImageView iconView = view.findViewById(R.id.icon);
        iconView.setImageResource(icon);
        TextView versionView = view.findViewById(R.id.version);
        String version = PackageUtils.getVersion(context);
        versionView.setText(version);
        Button button = view.findViewById(R.id.invite);
        if (invite) {
            button.setOnClickListener(new InviteClickListener());
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes up no space in the layout.
            button.setVisibility(View.GONE);
        }
        view.findViewById(R.id.share).setOnClickListener(new ShareClickListener());
        new AlertDialog.Builder(
                context)
                .setView(view)
                .setOnDismissListener(new DismissListener())
                .create()
                .show();
        // The scroll is posted 400 ms after show, so it runs later on the view's message queue
        // rather than during this call; a layout without scroll_view skips it.
        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        if (scrollView != null) {
            scrollView.postDelayed(new ScrollRunnable(scrollView), 400);
        }
    }

    private class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (!shared) {
                presenter.postponeOnDismiss();
            }
        }
    }

    private class InviteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // No intent is started for an invite here; acting on it is left to the listener.
            shared = true;
            presenter.postponeOnInvite();
            if (listener != null)
                listener.onInvite();
        }
    }

    private class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With no message, nothing is shared and shared stays false, so a later dismiss still
            // postpones by 15 days; the listener is told of the click either way.
            if (!TextUtils.isEmpty(message)) {
                shared = true;
                presenter.postponeOnShare();
                Intent intent = intentFactory.shareText(message);
                v.getContext().startActivity(intent);
            }
            if (listener != null)
                listener.onShare();
        }
    }

    private class ScrollRunnable implements Runnable {
        private final ScrollView scrollView;

        ScrollRunnable(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void run() {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
