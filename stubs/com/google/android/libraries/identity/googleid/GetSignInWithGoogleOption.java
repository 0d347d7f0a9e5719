// Stand-in for Google Identity's GetSignInWithGoogleOption: an androidx.credentials custom option
// for the "Sign in with Google" flow, naming the server client id in its request data.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.GetCustomCredentialOption;

public final class GetSignInWithGoogleOption extends GetCustomCredentialOption {
    private GetSignInWithGoogleOption(Bundle data) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data, data, false);
    }

    public static final class Builder {
        private final Bundle data = new Bundle();

        public Builder(String serverClientId) {
            data.putString("serverClientId", serverClientId);
        }

        public GetSignInWithGoogleOption build() {
            return new GetSignInWithGoogleOption(data);
        }
    }
}
