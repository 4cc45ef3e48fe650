/*
 * Stand-in for Google App Invites (not served here): the builder makes a plain text share intent
 * with the title as subject and the message as text.
 */
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteInvitation {

    private AppInviteInvitation() {
    }

    public static final class IntentBuilder {
        private final String title;
        private String message;

        public IntentBuilder(String title) {
            this.title = title;
        }

        public IntentBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The share intent has no button, so the text is not used. */
        public IntentBuilder setCallToActionText(String callToActionText) {
            return this;
        }

        public Intent build() {
            return new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, message);
        }
    }
}
