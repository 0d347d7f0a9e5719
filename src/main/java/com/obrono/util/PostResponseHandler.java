/*
 * Turns a failed or rejected server response into a dialog, chosen by the response's suggested
 * action. For most actions, the dialog's button opens a screen in the dashboard container, but
 * only if the fragment is still added and has an activity: VIP upgrade, account verification,
 * liveness photo verification, or the photo manager. REMIND_VERIFY instead sends a template
 * message to a target account, and if the reply is unsuccessful, it is passed to handle again. A
 * null response or NONE shows only the message.
 */
package com.obrono.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.photo.PhotoManagerFragment;
import com.obrono.activity.account.verification.AccountVerificationFragment;
import com.obrono.activity.account.verification.PhotoVerificationFragment;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.message.ChatFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.message.PostResponse;
import com.obrono.server.message.SendMessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostResponseHandler {
    private PostResponseHandler() {
    }

    public static void handle(PostResponse response, Fragment fragment) {
        // With no target id, the REMIND_VERIFY button does nothing.
        handle(response, fragment, null);
    }

    public static void handle(PostResponse response, Fragment fragment, Long transactionOrTargetAccountId) {
        // A fragment without a context gets no dialog at all.
        if (fragment.getContext() == null)
            return;
        Context context = fragment.getContext();
        // Uses the server's error text when there is some; otherwise it uses the generic
        // operation_failed string, which also covers a null response.
        String message = response != null && !StringUtil.isEmpty(response.error) ?
                response.error :
                ObronoApplication.getContext().getString(R.string.operation_failed);
        switch (resolveSuggestedAction(response)) {
            case UPGRADE_VIP:
                DialogUtil.showActionDialog(context, message,
                        context.getString(R.string.upgrade_to_vip), () -> {
                    // This check sits inside the click handler because the fragment may have been
                    // removed while the dialog was open.
                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        FragmentUtil.addFragment(
                                VIPUpgradeFragment.newInstance(() -> {
                                    // After a successful upgrade, a confirmation is shown on the
                                    // context captured when handle was called.
                                    DialogUtil.showDialog(context,
                                            ObronoApplication.getContext().getString(
                                                    R.string.upgrade_to_vip_successfully));
                                }),
                                fragment.getActivity().getSupportFragmentManager(),
                                R.id.dashboard_fragment_container,
                                true);
                    }
                });
                break;
            case VERIFY_ACCOUNT:
                DialogUtil.showActionDialog(context, message,
                        context.getString(R.string.email_mgmt_complete_verification), () -> {
                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        FragmentUtil.addFragment(
                                AccountVerificationFragment.newInstance(() -> {
                                    // Uses the fragment's context at callback time and falls back
                                    // to the application context if it is gone. The refreshed
                                    // account is not used here.
                                    Context hostContext = fragment.getContext();
                                    UserOperation.refreshAccount(hostContext == null ?
                                            ObronoApplication.getContext() :
                                            hostContext, account -> {});
                                }),
                                fragment.getActivity().getSupportFragmentManager(),
                                R.id.dashboard_fragment_container, true);
                    }
                });
                break;
            case LIVENESS:
                DialogUtil.showActionDialog(context, message,
                        context.getString(R.string.post_action_complete_liveness), () -> {
                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        FragmentUtil.addFragment(
                                PhotoVerificationFragment.newInstance(),
                                fragment.getActivity().getSupportFragmentManager(),
                                R.id.dashboard_fragment_container, true);
                    }
                });
                break;
            case ADD_AVATAR:
            case EDIT_PHOTO:
                // Both actions open PhotoManagerFragment; only the button label differs.
                String actionText = resolveSuggestedAction(response) == PostResponse.SuggestedAction.EDIT_PHOTO ?
                        context.getString(R.string.manage_photo) :
                        context.getString(R.string.edit_photo_upload_avatar);
                DialogUtil.showActionDialog(context, message, actionText, () -> {
                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        // The photo manager opens with the account's current photos. With no
                        // stored account, nothing opens.
                        Account account = UserOperation.getAccount(context);
                        if (account == null)
                            return;
                        FragmentUtil.addFragment(PhotoManagerFragment.newInstance(account.photos, null),
                                fragment.getActivity().getSupportFragmentManager(),
                                R.id.dashboard_fragment_container, true);
                    }
                });
                break;
            case REMIND_VERIFY:
                DialogUtil.showActionDialog(context, message,
                        context.getString(R.string.post_action_remind_verify), () -> {
                    // In this case, the Long argument is the account that receives the reminder.
                    Long targetAccountId = transactionOrTargetAccountId;
                    if (targetAccountId == null || !fragment.isAdded() || fragment.getContext() == null)
                        return;
                    // Sends an empty body with the REMIND_VERIFY template. The call only happens
                    // after the user presses the button.
                    LVServer.sendMessage(targetAccountId, "", MessageUtil.TEMPLATE.REMIND_VERIFY)
                            .enqueue(new Callback<SendMessageResponse>() {
                                @Override
                                public void onResponse(Call<SendMessageResponse> call,
                                                       Response<SendMessageResponse> sendResponse) {
                                    // Attachment is checked again because the reply arrives later
                                    // and the fragment may be gone.
                                    if (!fragment.isAdded() || fragment.getContext() == null)
                                        return;
                                    SendMessageResponse body = sendResponse.body();
                                    if (body != null && body.success) {
                                        DialogUtil.showDialog(fragment.getContext(),
                                                ObronoApplication.getContext().getString(
                                                        R.string.post_action_remind_verify_sent));
                                        // When the host is a chat screen, the sent message is also
                                        // appended to the conversation.
                                        if (fragment instanceof ChatFragment && body.message != null)
                                            ((ChatFragment) fragment).addSentMessage(body.message);
                                    } else {
                                        // An unsuccessful reply is handled again with the same
                                        // target, so its own suggested action picks the next
                                        // dialog. A null body resolves to NONE and shows the
                                        // generic failure.
                                        handle(body, fragment, targetAccountId);
                                    }
                                }

                                @Override
                                public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                                    if (!fragment.isAdded() || fragment.getContext() == null)
                                        return;
                                    DialogUtil.showDialog(fragment.getContext(),
                                            ObronoApplication.getContext().getString(
                                                    R.string.operation_failed));
                                }
                            });
                });
                break;
            case NONE:
                // NONE, including a null response, just shows the message.
                DialogUtil.showDialog(context, message, 4);
                break;
            // Any other suggested action shows nothing.
            default:
                break;
        }
    }

    private static PostResponse.SuggestedAction resolveSuggestedAction(PostResponse response) {
        // A null response is mapped to NONE, so handle still shows the generic failure message.
        if (response == null)
            return PostResponse.SuggestedAction.NONE;
        return response.getSuggestedAction();
    }

}
