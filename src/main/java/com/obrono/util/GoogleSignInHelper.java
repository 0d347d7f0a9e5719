/*
 * Obtains a Google ID token through the Credential Manager and then either hands it to a caller
 * for login or posts it to the server to bind the account. startSignIn and startBind each set one
 * of two callback fields, clear the other, and call requestGoogleCredential, which runs the
 * request on a background executor. Results are moved to the UI thread. There extractIdToken
 * checks the credential type, and deliverIdToken picks login or bind by whichever callback is set.
 * A host check, built by each public constructor, gates UI work once the activity or fragment may
 * be gone.
 */
package com.obrono.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CancellationSignal;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.auth.GoogleCredential;
import com.obrono.server.message.PostResponse;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Google OAuth Credential Manager 流程封装。
 * 登录：ALL_ACCOUNTS → SIGN_IN_WITH_GOOGLE（双级回退）
 * 绑定：直接走 SIGN_IN_WITH_GOOGLE。
 */
public final class GoogleSignInHelper {

    /**
     * Server client ID passed to both credential options, so the returned ID token is issued for
     * this client.
     */
    private static final String WEB_CLIENT_ID =
            "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

    public interface OnIdTokenCallback {
        void onIdToken(String idToken);
    }

    public interface OnBindComplete {
        void onBound();
    }

    /**
     * ALL_ACCOUNTS asks for a Google ID credential without limiting it to accounts already
     * authorized. SIGN_IN_WITH_GOOGLE uses the Sign in with Google option and is where the
     * fallback ends, because onError retries only from ALL_ACCOUNTS.
     */
    private enum SignInMode { ALL_ACCOUNTS, SIGN_IN_WITH_GOOGLE }

    /** Checks whether the host (Activity/Fragment) is still in a usable state. */
    private interface ActiveCheck {
        boolean isActive();
    }

    private final Activity activity;
    private final ActiveCheck activeCheck;
    private final CredentialManager credentialManager;
    /**
     * One background thread per helper receives the Credential Manager callbacks, so they run one
     * at a time and off the UI thread. Anything touching the UI is posted back with runOnUiThread.
     */
    private final Executor credentialExecutor = Executors.newSingleThreadExecutor();

    /**
     * At most one of signInCallback and bindCallback is set at a time. Each start method clears
     * the other, and deliverIdToken uses whichever is non-null to choose between login and bind.
     */
    private OnIdTokenCallback signInCallback;
    private OnBindComplete bindCallback;
    /**
     * Created on the first showProgress(true) and reused for later bind calls.
     */
    private ProgressDialog progressDialog;

    private GoogleSignInHelper(Activity activity, ActiveCheck activeCheck) {
        this.activity = activity;
        this.activeCheck = activeCheck;
        this.credentialManager = CredentialManager.create(activity);
    }

    public GoogleSignInHelper(Activity activity) {
        // The host counts as active while the activity is non-null and not finishing.
        this(activity, () -> activity != null && !activity.isFinishing());
    }

    public GoogleSignInHelper(ObronoFragment fragment) {
        // requireActivity throws if the fragment is not attached when the helper is built.
        // Afterwards the host counts as active only while isAdded is true.
        this(Objects.requireNonNull(fragment).requireActivity(), () -> fragment.isAdded());
    }

    /** Start Google Sign-In flow. Calls back with the ID token for login. */
    public void startSignIn(OnIdTokenCallback callback) {
        this.signInCallback = callback;
        this.bindCallback = null;
        requestGoogleCredential(SignInMode.ALL_ACCOUNTS);
    }

    /** Start Google Account Bind flow. Sends the ID token to the server for binding. */
    public void startBind(OnBindComplete callback) {
        this.bindCallback = callback;
        this.signInCallback = null;
        requestGoogleCredential(SignInMode.SIGN_IN_WITH_GOOGLE);
    }

    private void requestGoogleCredential(SignInMode mode) {
        GetCredentialRequest request = buildRequest(mode);
        // A new signal is made for each request and is never cancelled here, so the request runs
        // until the library reports a result or an error.
        CancellationSignal cs = new CancellationSignal();

        credentialManager.getCredentialAsync(
                activity,
                request,
                cs,
                credentialExecutor,
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse response) {
                        // If the host is gone, the response is dropped: no callback fires and no
                        // dialog opens on a dead window.
                        if (!activeCheck.isActive()) return;
                        activity.runOnUiThread(() -> {
                            String idToken = extractIdToken(response.getCredential());
                            if (idToken == null) {
                                showError();
                                return;
                            }
                            deliverIdToken(idToken);
                        });
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        // In ALL_ACCOUNTS mode, both cancellation and no-credential errors retry
                        // once in SIGN_IN_WITH_GOOGLE mode. In that mode the same errors fall
                        // through to the error dialog, so the retry cannot repeat. The retry
                        // starts from the executor thread before the active check.
                        if (e instanceof GetCredentialCancellationException
                                && mode == SignInMode.ALL_ACCOUNTS) {
                            // 请求被取消，退到 SIGN_IN_WITH_GOOGLE
                            requestGoogleCredential(SignInMode.SIGN_IN_WITH_GOOGLE);
                            return;
                        }
                        if (e instanceof NoCredentialException
                                && mode == SignInMode.ALL_ACCOUNTS) {
                            // 没有可用凭据，退到 SIGN_IN_WITH_GOOGLE
                            requestGoogleCredential(SignInMode.SIGN_IN_WITH_GOOGLE);
                            return;
                        }
                        if (!activeCheck.isActive()) return;
                        activity.runOnUiThread(() -> showError());
                    }
                });
    }

    private GetCredentialRequest buildRequest(SignInMode mode) {
        GetCredentialRequest.Builder requestBuilder = new GetCredentialRequest.Builder();

        if (mode == SignInMode.ALL_ACCOUNTS) {
            GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(WEB_CLIENT_ID)
                    .setAutoSelectEnabled(false)
                    .build();
            requestBuilder.addCredentialOption(googleIdOption);
        } else {
            GetSignInWithGoogleOption signInOption =
                    new GetSignInWithGoogleOption.Builder(WEB_CLIENT_ID).build();
            requestBuilder.addCredentialOption(signInOption);
        }

        return requestBuilder.build();
    }

    private String extractIdToken(Credential credential) {
        // Returns null for anything other than a custom credential of the Google ID token type,
        // such as a password credential; onResult turns that null into the error dialog.
        if (!(credential instanceof CustomCredential)) return null;
        CustomCredential custom = (CustomCredential) credential;
        if (!GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(custom.getType())) {
            return null;
        }
        return GoogleIdTokenCredential.createFrom(custom.getData()).getIdToken();
    }

    private void deliverIdToken(String idToken) {
        if (signInCallback != null) {
            // The field is cleared before the callback runs, so any later delivery finds no login
            // callback and cannot repeat it.
            OnIdTokenCallback cb = signInCallback;
            signInCallback = null;
            cb.onIdToken(idToken);
        } else if (bindCallback != null) {
            // The bind callback stays set until the server confirms, because bindCredential fires
            // it only on success.
            bindCredential(idToken);
        }
    }

    private void bindCredential(String idToken) {
        showProgress(true);
        LVServer.bindAuthProvider(new GoogleCredential(idToken))
                .enqueue(new Callback<PostResponse>() {
                    @Override
                    public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                        showProgress(false);
                        // A non-2xx status or an empty body counts as failure. For a 2xx body, a
                        // non-empty error string comes first and is shown as sent; otherwise the
                        // success flag picks between the generic error and the success dialog.
                        if (!response.isSuccessful() || response.body() == null) {
                            showError();
                            return;
                        }
                        PostResponse body = response.body();
                        if (body.error != null && !body.error.isEmpty()) {
                            DialogUtil.showConfirmationDialog(activity, body.error);
                        } else if (!body.success) {
                            showError();
                        } else {
                            DialogUtil.showDialog(activity,
                                    ObronoApplication.getContext().getString(
                                            R.string.account_bind_success),
                                    2);
                            // onBound runs only after the success dialog is requested, and the
                            // field is then cleared, so each bind reports success once.
                            if (bindCallback != null) {
                                bindCallback.onBound();
                                bindCallback = null;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PostResponse> call, Throwable t) {
                        showProgress(false);
                        showError();
                    }
                });
    }

    /**
     * The text comes from the application context, while the dialog itself is still shown on the
     * host activity.
     */
    private void showError() {
        DialogUtil.showDialog(activity,
                ObronoApplication.getContext().getString(R.string.operation_failed));
    }

    private void showProgress(boolean show) {
        // Showing is skipped when the host is inactive, but hiding always goes ahead, so a dialog
        // opened earlier can still be closed.
        if (show && !activeCheck.isActive()) return;
        activity.runOnUiThread(() -> {
            if (show) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setCancelable(false);
                }
                if (!progressDialog.isShowing()) progressDialog.show();
            } else {
                // The null check covers a hide that comes before any show. The dismiss is skipped
                // once the activity is destroyed.
                if (progressDialog != null && progressDialog.isShowing()
                        && !activity.isDestroyed()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
