/*
 * Gets a WeChat authorization code. It checks that the WeChat app is installed, sends an auth
 * request with a random state, and waits for deliverAuthCode or deliverAuthFailed to be called
 * from outside with the answer. The pending handler and state are static, so one request is
 * pending at a time across every instance, and a new start replaces the earlier one. startSignIn
 * hands the code to the caller, while startBind sends it to the server with a progress dialog and
 * result messages.
 */
package com.obrono.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.auth.WeChatCredential;
import com.obrono.server.message.PostResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WeChatSignInHelper {
    public interface OnAuthCodeCallback {
        void onAuthCode(String code);
    }

    public interface OnBindComplete {
        void onBound();
    }

    /**
     * One-shot receiver for the answer; each delivery clears the pending reference before calling
     * it.
     */
    private interface AuthCodeHandler {
        void onAuthCode(String code);
        void onAuthFailed();
    }

    /**
     * Checked before touching the host's UI, since the answer can arrive after the host has gone.
     */
    private interface ActiveCheck {
        boolean isActive();
    }

    /**
     * Static so the deliver methods can reach it; it stays set until a delivery clears it or a new
     * start replaces it.
     */
    private static AuthCodeHandler pendingAuthCodeHandler;
    /** The state sent with the pending request; a code that comes back with another is not taken. */
    private static String pendingState;

    private final Activity activity;
    private final IWXAPI wxApi;
    private final ActiveCheck activeCheck;

    /**
     * Created on first show and reused afterwards; touched only on the UI thread.
     */
    private ProgressDialog progressDialog;

    public WeChatSignInHelper(Activity activity) {
        this(activity, () -> activity != null && !activity.isFinishing());
    }

    /**
     * requireActivity throws unless the fragment is attached; afterwards the helper counts as
     * active only while the fragment is added.
     */
    public WeChatSignInHelper(ObronoFragment hostFragment) {
        this(Objects.requireNonNull(hostFragment).requireActivity(),
                () -> hostFragment.isAdded());
    }

    private WeChatSignInHelper(Activity activity, ActiveCheck activeCheck) {
        this.activity = activity;
        this.activeCheck = activeCheck;
        this.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Ignored when nothing is pending or the state differs from the one last sent, and a mismatch
     * leaves the handler pending. Because the handler is cleared before the call, a repeat of the
     * same answer is dropped.
     */
    public static void deliverAuthCode(String code, String state) {
        AuthCodeHandler handler = pendingAuthCodeHandler;
        if (handler == null || !Objects.equals(state, pendingState)) {
            return;
        }
        pendingAuthCodeHandler = null;
        handler.onAuthCode(code);
    }

    /**
     * Does not check the state, and both handlers do nothing on failure, so this just ends the
     * pending request silently.
     */
    public static void deliverAuthFailed() {
        AuthCodeHandler handler = pendingAuthCodeHandler;
        if (handler == null) {
            return;
        }
        pendingAuthCodeHandler = null;
        handler.onAuthFailed();
    }

    /**
     * If WeChat is missing, a dialog is shown and callback is never called. Otherwise the code
     * reaches callback on the UI thread, or is dropped if the host is inactive.
     */
    public void startSignIn(OnAuthCodeCallback callback) {
        if (!ensureWeChatInstalled()) {
            return;
        }
        pendingAuthCodeHandler = new AuthCodeHandler() {
            @Override
            public void onAuthCode(String code) {
                if (!activeCheck.isActive()) {
                    return;
                }
                activity.runOnUiThread(() -> callback.onAuthCode(code));
            }

            @Override
            public void onAuthFailed() {
            }
        };
        sendAuthRequest();
    }

    /**
     * Same flow as startSignIn, but the code goes to bindCredential, and callback runs only after
     * the server confirms.
     */
    public void startBind(OnBindComplete callback) {
        if (!ensureWeChatInstalled()) {
            return;
        }
        pendingAuthCodeHandler = new AuthCodeHandler() {
            @Override
            public void onAuthCode(String code) {
                if (!activeCheck.isActive()) {
                    return;
                }
                activity.runOnUiThread(() -> bindCredential(code, callback));
            }

            @Override
            public void onAuthFailed() {
            }
        };
        sendAuthRequest();
    }

    private boolean ensureWeChatInstalled() {
        if (wxApi.isWXAppInstalled()) {
            return true;
        }
        DialogUtil.showDialog(activity,
                ObronoApplication.getContext().getString(R.string.please_install_wechat));
        return false;
    }

    private void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each request carries a fresh random state value, which the answer must bring back.
        req.state = UUID.randomUUID().toString();
        // Stored before sending so deliverAuthCode can compare the answer's state against it.
        pendingState = req.state;
        wxApi.sendReq(req);
    }

    /**
     * The progress dialog is hidden on every outcome. A server error string is shown as is,
     * success false or a failed call gives the generic failure, and only a success shows the bound
     * message and calls onBound.
     */
    private void bindCredential(String code, OnBindComplete callback) {
        showProgress(true);
        LVServer.bindAuthProvider(new WeChatCredential(code)).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null) {
                    PostResponse resp = response.body();
                    if (resp.error != null && !resp.error.isEmpty()) {
                        DialogUtil.showConfirmationDialog(activity, resp.error);
                    } else if (!resp.success) {
                        showError();
                    } else {
                        DialogUtil.showDialog(activity,
                                ObronoApplication.getContext().getString(R.string.account_bind_success),
                                2);
                        callback.onBound();
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                showProgress(false);
                showError();
            }
        });
    }

    private void showError() {
        DialogUtil.showDialog(activity, ObronoApplication.getContext().getString(R.string.operation_failed));
    }

    /**
     * Does nothing when the host is inactive. Otherwise it posts to the UI thread, creating a
     * non-cancelable dialog once, and shows or dismisses it only when its current state differs.
     */
    private void showProgress(boolean show) {
        if (!activeCheck.isActive()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (show) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setCancelable(false);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }
}
