// Stand-in for Google Identity's GoogleIdTokenCredential (the Google sign-in service can't be
// reached here): an androidx.credentials CustomCredential of the Google ID-token type that
// carries the ID token in its data bundle.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.CustomCredential;

public final class GoogleIdTokenCredential extends CustomCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    private static final String KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";
    private final String idToken;

    /**
     * Holds only the token; Google Identity's credential also has the account id and names.
     */
    public GoogleIdTokenCredential(String idToken) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, bundle(idToken));
        this.idToken = idToken;
    }

    private static Bundle bundle(String idToken) {
        Bundle b = new Bundle();
        b.putString(KEY_ID_TOKEN, idToken);
        return b;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        String token = data.getString(KEY_ID_TOKEN);
        // Google Identity throws GoogleIdTokenParsingException here.
        if (token == null) throw new IllegalArgumentException("no Google ID token in the credential data");
        return new GoogleIdTokenCredential(token);
    }

    public String getIdToken() {
        return idToken;
    }
}
