/*
 * Fixes the provider and the string resources for Google and hands the rest to
 * WeChatBindingDialogUtil.showBoundDialog, which builds the dialog and runs the callbacks.
 */
package com.obrono.util;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.data.auth.AuthProvider;

/**
 * Shared "Google account already linked" management dialog: the linked-login dialog of
 * WeChatBindingDialogUtil with Google's texts.
 */
public final class GoogleBindingDialogUtil {
    /**
     * Only static methods, so the class is never instantiated.
     */
    private GoogleBindingDialogUtil() {
    }

    /**
     * Bound-account dialog: neutral only closes it, negative asks for confirmation before
     * unlinking, and positive runs onRelink (linking another Google account) if one is given.
     */
    public static void showBoundGoogleDialog(ObronoFragment hostFragment,
                                             Runnable onRelink,
                                             Runnable onUnbound) {
        // onRelink and onUnbound are passed through unchanged; how null values are treated is
        // decided in showBoundDialog.
        WeChatBindingDialogUtil.showBoundDialog(hostFragment, AuthProvider.GOOGLE, R.string.google_bound_dialog_title,
                R.string.google_bound_dialog_message, R.string.google_unbind_confirm_message, onRelink, onUnbound);
    }
}
