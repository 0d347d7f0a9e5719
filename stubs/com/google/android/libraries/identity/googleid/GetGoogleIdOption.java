// Stand-in for Google Identity's GetGoogleIdOption: an androidx.credentials custom option asking
// for a Google ID token, with the builder settings in its request data.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.GetCustomCredentialOption;

public final class GetGoogleIdOption extends GetCustomCredentialOption {
    private GetGoogleIdOption(Bundle data, boolean autoSelect) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data, data, false, autoSelect);
    }

    public static final class Builder {
        /**
         * Unset options are left out; Google Identity filters by authorized accounts unless told
         * otherwise.
         */
        private final Bundle data = new Bundle();
        private boolean autoSelect;

        public Builder setFilterByAuthorizedAccounts(boolean filter) {
            data.putBoolean("filterByAuthorizedAccounts", filter);
            return this;
        }

        public Builder setServerClientId(String serverClientId) {
            data.putString("serverClientId", serverClientId);
            return this;
        }

        public Builder setAutoSelectEnabled(boolean enabled) {
            autoSelect = enabled;
            return this;
        }

        public GetGoogleIdOption build() {
            return new GetGoogleIdOption(data, autoSelect);
        }
    }
}
