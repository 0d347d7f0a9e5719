/*
 * Carries a server reply's success flag, error text, suggested-action string and optional profile
 * completion ratio. getSuggestedAction turns that string into an enum value.
 */
package com.obrono.server.message;

public class PostResponse {
    public boolean success;
    public String error;
    public String suggestedAction;
    /**
     * Null, empty, blank or unknown text gives NONE, so callers never get null. Names match
     * case-sensitively after trimming.
     */
    public SuggestedAction getSuggestedAction() {
        if (suggestedAction == null || suggestedAction.isEmpty()) return SuggestedAction.NONE;
        try {
            return SuggestedAction.valueOf(suggestedAction.trim());
        } catch (IllegalArgumentException e) {
            return SuggestedAction.NONE;
        }
    }
    public Integer profileCompletionRatio;
    public enum SuggestedAction {
        NONE,
        UPGRADE_VIP,
        VERIFY_ACCOUNT,
        ADD_AVATAR,
        LIVENESS,
        EDIT_PHOTO,
        REMIND_VERIFY
    }
}
