/*
 * Decides when the share dialog may show, which is when the stored TimePreference is in the past.
 * It adds a delay for each outcome: 15 days on a plain dismiss, 30 after sharing, and 45 after
 * inviting.
 */
package ab.dialogs;

import ab.preferences.TimePreference;

import java.util.concurrent.TimeUnit;

public class ShareViewPresenter {
    private final TimePreference timePreference;

    public ShareViewPresenter(TimePreference timePreference) {
        this.timePreference = timePreference;
    }

    public boolean show() {
        return timePreference.isInPast();
    }

    void postponeOnDismiss()
    {
        timePreference.add(15L, TimeUnit.DAYS);
    }

    void postponeOnShare()
    {
        timePreference.add(30L, TimeUnit.DAYS);
    }

    void postponeOnInvite()
    {
        timePreference.add(45L, TimeUnit.DAYS);
    }


}
