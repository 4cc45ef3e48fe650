/*
 * Declares the Dagger bindings for the rate and share dialogs. Each dialog pairs a presenter and a
 * builder. The two presenters are @Singleton, so one instance per component is shared by every
 * builder created. The builders are unscoped and rebuilt at each injection. Each presenter stores
 * its state in a TimePreference under its own key.
 */
package com.tools.screenshot.di;

import ab.dialogs.RateDialogBuilder;
import ab.dialogs.RateViewPresenter;
import ab.dialogs.ShareDialogBuilder;
import ab.dialogs.ShareViewPresenter;
import ab.preferences.TimePreference;
import ab.utils.intents.IntentFactory;

import android.content.Context;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.GoogleApiUtils;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class DialogsModule {

    /**
     * The key keeps rate timing separate from share timing; changing it would orphan any value
     * already stored under the old key.
     */
    @Provides
    @Singleton RateViewPresenter provideRateViewPresenter(Context context) {
        return new RateViewPresenter(new TimePreference(context, "rate.view.time.pref"));
    }

    /**
     * Unscoped, so each injection gets a fresh builder, all wrapping the same singleton presenter.
     */
    @Provides
    RateDialogBuilder provideRateDialogBuilder(RateViewPresenter presenter, IntentFactory factory) {
        return new RateDialogBuilder(presenter, factory).withIcon(R.mipmap.ic_launcher)
                .withEmailId("support@app.example");
    }

    @Provides
    @Singleton ShareViewPresenter provideShareViewPresenter(Context context) {
        return new ShareViewPresenter(new TimePreference(context, "share.view.time.pref"));
    }

    @Provides
    ShareDialogBuilder provideShareDialogBuilder(Context context, ShareViewPresenter presenter,
            IntentFactory intentFactory, @Named("SHARE") String msg) {
        return new ShareDialogBuilder(presenter, intentFactory).withIcon(R.mipmap.ic_launcher)
                .withInvite(GoogleApiUtils.isAvailable(context)).withMessageToShare(msg);
    }
}
