/*
 * Shows the dialogs for a login already linked to the account. The first dialog offers relink,
 * unlink or cancel; unlink opens a confirmation, and confirming asks the server to drop that
 * provider's identity. showBoundDialog leads to confirmUnbind, which leads to unbind, while relink
 * only runs the caller's Runnable. The WeChat entry point just supplies its provider and texts,
 * and onUnbound runs only after the server reports success.
 */
package com.obrono.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.auth.AuthProvider;
import com.obrono.server.message.PostResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WeChatBindingDialogUtil {
    private WeChatBindingDialogUtil() {
    }

    /**
     * onRelink may be null, but onUnbound is run without a check, so it must be set whenever an
     * unbind can succeed.
     */
    public static void showBoundWeChatDialog(ObronoFragment hostFragment,
                                             Runnable onRelink,
                                             Runnable onUnbound) {
        showBoundDialog(hostFragment, AuthProvider.WECHAT, R.string.wechat_bound_dialog_title,
                R.string.wechat_bound_dialog_message, R.string.wechat_unbind_confirm_message, onRelink, onUnbound);
    }

    /**
     * The same dialog for a linked login of any provider (GoogleBindingDialogUtil uses it too),
     * with that provider's texts.
     */
    static void showBoundDialog(ObronoFragment hostFragment,
                                AuthProvider provider,
                                int title,
                                int message,
                                int unbindConfirmMessage,
                                Runnable onRelink,
                                Runnable onUnbound) {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached. Every later step captures this same context.
        Context context = hostFragment.requireContext();
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ObronoAlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(R.string.cancel, null)
                .setNegativeButton(R.string.phone_bound_unlink, (d, which) ->
                        confirmUnbind(context, hostFragment, provider, unbindConfirmMessage, onUnbound))
                .setPositiveButton(R.string.google_bound_relink, (d, which) -> {
                    if (onRelink != null) {
                        onRelink.run();
                    }
                })
                .create();

        // Buttons can be looked up only once the dialog exists, so their colors are applied in the
        // show listener.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(context.getResources().getColor(R.color.text_blue));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(context.getResources().getColor(R.color.primaryAccent));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                    .setTextColor(context.getResources().getColor(R.color.text_gray));
        });
        dialog.show();
    }

    /**
     * Only the positive button goes on to the server call; cancel ends the flow without running
     * any callback.
     */
    private static void confirmUnbind(Context context,
                                      ObronoFragment hostFragment,
                                      AuthProvider provider,
                                      int unbindConfirmMessage,
                                      Runnable onUnbound) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ObronoAlertDialogTheme)
                .setMessage(unbindConfirmMessage)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.phone_unbind_confirm_continue, (d, which) ->
                        unbind(context, hostFragment, provider, onUnbound))
                .create();

        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(context.getResources().getColor(R.color.primaryAccent));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(context.getResources().getColor(R.color.text_gray));
        });
        dialog.show();
    }

    private static void unbind(Context context,
                               ObronoFragment hostFragment,
                               AuthProvider provider,
                               Runnable onUnbound) {
        LVServer.unbindAuthIdentity(provider).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                // A body with an error string shows that text as is, and a body with success false
                // shows the generic failure; so does an HTTP error or an empty body. Only the
                // remaining case counts as unbound.
                if (response.isSuccessful() && response.body() != null) {
                    PostResponse resp = response.body();
                    if (resp.error != null && !resp.error.isEmpty()) {
                        DialogUtil.showConfirmationDialog(context, resp.error);
                    } else if (!resp.success) {
                        DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
                    } else {
                        // If the fragment has lost its activity by now, neither the success
                        // message nor onUnbound runs. Otherwise both run on the UI thread, message
                        // first.
                        if (hostFragment.getActivity() != null) {
                            hostFragment.getActivity().runOnUiThread(() -> {
                                DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.account_unbind_success), 2);
                                onUnbound.run();
                            });
                        }
                    }
                } else {
                    DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                // Network or conversion failures end in the same generic message, and onUnbound is
                // not called.
                DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
            }
        });
    }
}
