/*
 * Handles the dialogs for a user who already has a verified phone number. showBoundPhoneDialog
 * offers cancel, unbind and update. Unbind goes through confirmUnbind and then unbind, which calls
 * the server and, if the call succeeds, runs the caller's onUnbound on the UI thread. Update
 * pushes PhoneVerificationFragment into the dashboard container and passes the newly verified
 * number to onVerified. On any failed unbind, an error dialog is shown and onUnbound is not run.
 */
package com.obrono.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.verification.PhoneVerificationFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.auth.AuthProvider;
import com.obrono.server.message.PostResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared "phone already bound" management dialog.
 */
public final class PhoneBindingDialogUtil {
    private PhoneBindingDialogUtil() {
    }

    /**
     * Callback invoked after a phone has been successfully bound through the
     * SMS verification fragment.
     */
    public interface OnPhoneVerified {
        /**
         * Receives the newly bound number exactly as PhoneVerificationFragment passes it back.
         */
        void onVerified(@NonNull String newE164);
    }

    /**
     * Shows a management dialog with three actions when the user already has a
     * verified phone:
     * <ul>
     *   <li>Cancel — dismiss the dialog.</li>
     *   <li>Unbind — confirmation step, then unbind the phone server-side
     *       and run {@code onUnbound}.</li>
     *   <li>Update — push {@link PhoneVerificationFragment} to replace the
     *       existing number; once the new phone is verified, {@code onVerified}
     *       is invoked.</li>
     * </ul>
     */
    public static void showBoundPhoneDialog(@NonNull ObronoFragment hostFragment,
                                            @NonNull OnPhoneVerified onVerified,
                                            @NonNull Runnable onUnbound) {
        // requireContext throws if the fragment is not attached. The captured context is then
        // reused by the confirmation dialog, the error dialogs and the network callback, even
        // after the host fragment goes away.
        final Context ctx = hostFragment.requireContext();
        AlertDialog dialog = new AlertDialog.Builder(ctx, R.style.ObronoAlertDialogTheme)
                .setTitle(R.string.phone_bound_dialog_title)
                .setMessage(R.string.phone_bound_dialog_message)
                .setNeutralButton(R.string.cancel, null)
                .setNegativeButton(R.string.phone_bound_unlink,
                        (d, w) -> confirmUnbind(ctx, hostFragment, onUnbound))
                .setPositiveButton(R.string.phone_bound_update,
                        (d, w) -> FragmentUtil.addFragment(
                                PhoneVerificationFragment.newInstanceForBinding(onVerified::onVerified),
                                hostFragment.requireActivity().getSupportFragmentManager(),
                                R.id.dashboard_fragment_container,
                                true))
                .create();
        // AlertDialog only returns its buttons once it has been created and shown, so the colours
        // are set in the show listener rather than right after create.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ctx.getResources().getColor(R.color.text_blue));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ctx.getResources().getColor(R.color.primaryAccent));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                    .setTextColor(ctx.getResources().getColor(R.color.text_gray));
        });
        dialog.show();
    }

    private static void confirmUnbind(@NonNull Context ctx,
                                      @NonNull ObronoFragment hostFragment,
                                      @NonNull Runnable onUnbound) {
        // Nothing is sent to the server until the user presses continue here. Cancel simply closes
        // the dialog.
        AlertDialog confirm = new AlertDialog.Builder(ctx, R.style.ObronoAlertDialogTheme)
                .setMessage(R.string.phone_unbind_confirm_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.phone_unbind_confirm_continue,
                        (d, w) -> unbind(ctx, hostFragment, onUnbound))
                .create();
        confirm.setOnShowListener(d -> {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ctx.getResources().getColor(R.color.primaryAccent));
            confirm.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ctx.getResources().getColor(R.color.text_gray));
        });
        confirm.show();
    }

    private static void unbind(@NonNull Context ctx,
                               @NonNull ObronoFragment hostFragment,
                               @NonNull Runnable onUnbound) {
        LVServer.unbindAuthIdentity(AuthProvider.PHONE).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call,
                                   @NonNull Response<PostResponse> response) {
                // Failures are checked in order. An HTTP error or an empty body shows the generic
                // failure. Server-supplied error text is shown as is in a confirmation dialog. A
                // false success flag shows the generic failure again.
                if (!response.isSuccessful() || response.body() == null) {
                    DialogUtil.showDialog(ctx,
                            ObronoApplication.getContext().getString(R.string.verify_phone_fail));
                    return;
                }
                PostResponse body = response.body();
                if (body.error != null && !body.error.isEmpty()) {
                    DialogUtil.showConfirmationDialog(ctx, body.error);
                    return;
                }
                if (!body.success) {
                    DialogUtil.showDialog(ctx,
                            ObronoApplication.getContext().getString(R.string.verify_phone_fail));
                    return;
                }
                // If the fragment has been detached by the time the reply arrives, onUnbound is
                // silently skipped, even though the server call succeeded.
                if (hostFragment.getActivity() != null) {
                    hostFragment.getActivity().runOnUiThread(onUnbound);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                // A network failure shows the same generic failure message as an HTTP error.
                DialogUtil.showDialog(ctx,
                        ObronoApplication.getContext().getString(R.string.verify_phone_fail));
            }
        });
    }
}
