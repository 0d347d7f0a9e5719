/*
 * Base for all sign-in credentials; the provider is transient, so Gson's field reflection leaves
 * it out of the credential body.
 */
package com.obrono.server.data.auth;

public abstract class AuthCredential {
    public transient AuthProvider provider;

    protected AuthCredential(AuthProvider provider) {
        this.provider = provider;
    }

    public AuthProvider getProvider() {
        return provider;
    }
}
