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

/**
 * Shared "Google account already linked" management dialog.
 */
public final class GoogleBindingDialogUtil {
    private GoogleBindingDialogUtil() {
    }

    /**
     * Bound-account dialog: neutral only closes it, negative asks for confirmation before
     * unlinking, and positive runs onRelink (linking another Google account) if one is given.
     */
    public static void showBoundGoogleDialog(ObronoFragment hostFragment,
                                             Runnable onRelink,
                                             Runnable onUnbound) {
        Context context = hostFragment.requireContext();
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ObronoAlertDialogTheme)
                .setTitle(R.string.google_bound_dialog_title)
                .setMessage(R.string.google_bound_dialog_message)
                .setNeutralButton(R.string.cancel, null)
                .setNegativeButton(R.string.phone_bound_unlink, (d, which) ->
                        confirmUnbind(context, hostFragment, onUnbound))
                .setPositiveButton(R.string.google_bound_relink, (d, which) -> {
                    if (onRelink != null) {
                        onRelink.run();
                    }
                })
                .create();
        // Button colours can only be set once the dialog shows its buttons.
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

    private static void confirmUnbind(Context context,
                                      ObronoFragment hostFragment,
                                      Runnable onUnbound) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ObronoAlertDialogTheme)
                .setMessage(R.string.google_unbind_confirm_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.phone_unbind_confirm_continue, (d, which) ->
                        unbind(context, hostFragment, onUnbound))
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(context.getResources().getColor(R.color.primaryAccent));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(context.getResources().getColor(R.color.text_gray));
        });
        dialog.show();
    }

    /**
     * A non-empty server error is shown as it is. onUnbound runs only on success and only while
     * the host fragment still has an activity.
     */
    private static void unbind(Context context,
                               ObronoFragment hostFragment,
                               Runnable onUnbound) {
        LVServer.unbindAuthIdentity(AuthProvider.GOOGLE).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                PostResponse resp = response.body();
                if (!response.isSuccessful() || resp == null) {
                    DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
                } else if (!StringUtil.isEmpty(resp.error)) {
                    DialogUtil.showConfirmationDialog(context, resp.error);
                } else if (!resp.success) {
                    DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
                } else if (hostFragment.getActivity() != null) {
                    hostFragment.getActivity().runOnUiThread(() -> {
                        DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.account_unbind_success), 2);
                        if (onUnbound != null) {
                            onUnbound.run();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
            }
        });
    }
}
