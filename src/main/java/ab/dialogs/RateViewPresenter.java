/*
 * Decides when the rate dialog may show, which is when the stored TimePreference is in the past.
 * It adds a delay for each outcome: 365 days after rating, 30 after feedback, and 15 when the
 * dialog is dismissed untouched.
 */
package ab.dialogs;

import ab.preferences.TimePreference;

import java.util.concurrent.TimeUnit;

public class RateViewPresenter {
    private final TimePreference timePreference;

    public RateViewPresenter(TimePreference timePreference) {
        this.timePreference = timePreference;
    }

    public boolean show() {
        return timePreference.isInPast();
    }

    public void onRate()
    {
        timePreference.add(365L, TimeUnit.DAYS);
    }

    public void onFeedback()
    {
        timePreference.add(30L, TimeUnit.DAYS);
    }

    public void onNoUserInteration()
    {
        timePreference.add(15L, TimeUnit.DAYS);
    }


}
