/*
 * Sign-in providers, each paired with the lowercase string used on the wire; fromWireValue maps
 * incoming text back to a constant.
 */
package com.obrono.server.data.auth;

public enum AuthProvider {
    EMAIL("email"),
    PHONE("phone"),
    GOOGLE("google"),
    APPLE("apple"),
    WECHAT("wechat");

    private final String wireValue;

    AuthProvider(String wireValue) {
        this.wireValue = wireValue;
    }

    public String wireValue() {
        return wireValue;
    }

    /**
     * Returns {@code null} for blank or unrecognized values.
     */
    public static AuthProvider fromWireValue(String raw) {
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        // Trimming and lowercasing make matching lenient: " Google " becomes "google" and resolves
        // to GOOGLE, while a whitespace-only string trims to empty, matches nothing and yields
        // null.
        String normalized = raw.trim().toLowerCase();
        for (AuthProvider provider : values()) {
            if (provider.wireValue.equals(normalized)) {
                return provider;
            }
        }
        return null;
    }
}
