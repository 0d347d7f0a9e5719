/*
 * Runs a face liveness check in five steps: a button tap, a camera permission check, a server call
 * that returns a session id and region, an activity launched with those values, and a second
 * server call once that activity reports success. Two flags, isStartingLiveness and
 * isCompletingLiveness, block re-entry while a server call or the liveness activity is in
 * progress, and restoreStartButton is the one place that clears both and re-enables the button.
 * Pending calls are cancelled in onDestroy. Every callback returns early when its call was
 * cancelled or the fragment is detached, so nothing touches views after teardown.
 */
package com.obrono.activity.account.verification;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.server.message.StartLivenessResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.SystemBarInsetUtil;
import com.obrono.util.UserOperation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AWS Face Liveness flow:
 * Tap selfie → ask camera → start session on server → present FaceLivenessActivity → complete on server.
 */
public class PhotoVerificationFragment extends ObronoFragment {

    private static final String TAG = "AWSLiveness";

    /**
     * Assigned only by the one-argument factory; it stays null when the no-argument factory is
     * used, which is why the success path checks it before refreshing.
     */
    AccountVerificationFragment parent;

    Button startSelfieButton;
    View progressBar;

    private String currentLivenessSessionId;
    private String currentLivenessRegion;
    private boolean isStartingLiveness = false;
    private boolean isCompletingLiveness = false;
    private Call<StartLivenessResponse> startCall;
    private Call<PostResponse> completeCall;

    /**
     * The launcher is registered during field initialisation, because the activity result API
     * requires registration before the fragment is created; registering later in a click handler
     * would throw.
     */
    private final ActivityResultLauncher<Intent> livenessLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLivenessActivityResult);

    public static PhotoVerificationFragment newInstance(AccountVerificationFragment parent) {
        PhotoVerificationFragment fragment = newInstance();
        fragment.parent = parent;
        return fragment;
    }

    public static PhotoVerificationFragment newInstance() {
        return new PhotoVerificationFragment();
    }

    private PhotoVerificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_photo_verification;
    }

    @Override
    public void doCreateView() {
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener((view) -> onCancel());

        progressBar = root.findViewById(R.id.progressBar);
        startSelfieButton = root.findViewById(R.id.start_selfie);
        SystemBarInsetUtil.applyNavigationBarBottomMargin(startSelfieButton);
        startSelfieButton.setOnClickListener(view -> onStartSelfieClick());
    }

    @Override
    public void onDestroy() {
        // Cancelling makes the callbacks see isCanceled() and return without touching views or
        // flags.
        if (startCall != null) {
            startCall.cancel();
        }
        if (completeCall != null) {
            completeCall.cancel();
        }
        super.onDestroy();
    }

    private void onStartSelfieClick() {
        // Ignores taps while a start or complete step is still pending, so a double tap cannot
        // open two sessions.
        if (isStartingLiveness || isCompletingLiveness || getActivity() == null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(ObronoApplication.getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startLiveness();
            return;
        }

        // RxPermissions is bound to this fragment and only asked after the user accepts the
        // explanation dialog. A grant goes straight to startLiveness, a denial shows a dialog
        // pointing to the permission settings, and stream errors are only printed.
        RxPermissions rxPermissions = new RxPermissions(this);
        new AlertDialog.Builder(getContext(), R.style.ObronoAlertDialogTheme)
                .setTitle(ObronoApplication.getContext().getString(R.string.camera_photo_explain_title))
                .setMessage(ObronoApplication.getContext().getString(R.string.camera_photo_explain_message))
                .setNegativeButton(R.string.cancel, (dialog, i) -> dialog.cancel())
                .setPositiveButton(R.string.apply, (dialog, i) ->
                        rxPermissions.request(Manifest.permission.CAMERA)
                                .subscribe(b -> {
                                    if (b) {
                                        startLiveness();
                                    } else {
                                        DialogUtil.showModifyPermissionDialog(getActivity(),
                                                ObronoApplication.getContext().getString(R.string.missing_camera_permissions));
                                    }
                                }, Throwable::printStackTrace)).create().show();
    }

    private void startLiveness() {
        // Checked again here because the permission callback can arrive after another start has
        // begun or after the fragment was detached.
        if (isStartingLiveness || isCompletingLiveness || !isAdded()) {
            return;
        }
        isStartingLiveness = true;
        startSelfieButton.setEnabled(false);
        // Clears any session left from an earlier attempt so logs and the result handler never
        // refer to a stale id.
        currentLivenessSessionId = null;
        currentLivenessRegion = null;
        progressBar.setVisibility(View.VISIBLE);

        startCall = LVServer.startLiveness();
        startCall.enqueue(new Callback<StartLivenessResponse>() {
            @Override
            public void onResponse(Call<StartLivenessResponse> call, Response<StartLivenessResponse> response) {
                if (call.isCanceled() || !isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                StartLivenessResponse livenessResponse = response.body();
                // A null body, which Retrofit gives for an unsuccessful HTTP status, is treated
                // the same as success=false. A non-empty server error goes to the shared response
                // handler, and anything else shows the generic send-failure message.
                if (livenessResponse == null || !livenessResponse.success) {
                    restoreStartButton();
                    if (livenessResponse != null && livenessResponse.error != null && !livenessResponse.error.isEmpty()) {
                        PostResponseHandler.handle(livenessResponse, PhotoVerificationFragment.this);
                    } else {
                        DialogUtil.showConfirmationDialog(getContext(),
                                ObronoApplication.getContext().getString(R.string.verify_photo_fail_to_send));
                    }
                    return;
                }

                // A reply that claims success but lacks either value still fails, because both are
                // passed to the liveness activity as extras.
                if (livenessResponse.sessionId == null || livenessResponse.sessionId.isEmpty()
                        || livenessResponse.region == null || livenessResponse.region.isEmpty()) {
                    restoreStartButton();
                    DialogUtil.showConfirmationDialog(getContext(),
                            ObronoApplication.getContext().getString(R.string.verify_photo_fail_to_send));
                    return;
                }

                Log.i(TAG, "start sessionId=" + livenessResponse.sessionId + " region=" + livenessResponse.region);
                presentLiveness(livenessResponse.sessionId, livenessResponse.region);
            }

            @Override
            public void onFailure(Call<StartLivenessResponse> call, Throwable t) {
                if (call.isCanceled() || !isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                restoreStartButton();
                Log.e(TAG, "start error", t);
                DialogUtil.showConfirmationDialog(getContext(),
                        ObronoApplication.getContext().getString(R.string.verify_photo_fail_to_send));
            }
        });
    }

    /**
     * The button stays disabled after isStartingLiveness is cleared here, so it is only re-enabled
     * when the activity result arrives. If the activity is gone, the attempt is dropped and the
     * button restored.
     */
    private void presentLiveness(String sessionId, String region) {
        if (getActivity() == null) {
            restoreStartButton();
            return;
        }
        currentLivenessSessionId = sessionId;
        currentLivenessRegion = region;
        isStartingLiveness = false;
        Intent intent = new Intent(getActivity(), FaceLivenessActivity.class);
        // These extra keys are the names under which FaceLivenessActivity receives the session.
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("region", region);
        livenessLauncher.launch(intent);
    }

    /**
     * Result code 1 continues to the server completion step, 2 reports a camera permission
     * problem, 3 reports an incomplete check, and any other code, including a back-press cancel,
     * just resets the state.
     */
    private void onLivenessActivityResult(ActivityResult result) {
        if (!isAdded()) {
            return;
        }
        int resultCode = result.getResultCode();
        if (resultCode == 1) {
            completeLiveness();
        } else if (resultCode == 2) {
            handleLivenessClientError(true);
        } else if (resultCode == 3) {
            handleLivenessClientError(false);
        } else {
            handleLivenessCancel();
        }
    }

    /**
     * Guards against a second completion call if a result is delivered twice.
     */
    private void completeLiveness() {
        if (isCompletingLiveness || !isAdded()) {
            return;
        }
        isCompletingLiveness = true;
        startSelfieButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        Log.i(TAG, "complete sessionId=" + currentLivenessSessionId + " region=" + currentLivenessRegion);

        // The completion request carries no arguments from this fragment; the stored session and
        // region are only written to the log above.
        completeCall = LVServer.completeLiveness();
        completeCall.enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                if (call.isCanceled() || !isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // The completing flag and the session are cleared on every response. On success
                // the button is left disabled, because the dialog's callback refreshes the
                // parent's status and closes this screen.
                isCompletingLiveness = false;
                currentLivenessSessionId = null;
                currentLivenessRegion = null;
                PostResponse postResponse = response.body();

                if (postResponse != null && postResponse.success) {
                    UserOperation.applyProfileCompletionRatio(getContext(), postResponse);
                    DialogUtil.showConfirmationDialog(getContext(),
                            ObronoApplication.getContext().getString(R.string.verify_photo_succeed),
                            () -> {
                                if (parent != null) {
                                    parent.refreshStatus();
                                }
                                onCancel();
                            });
                } else {
                    restoreStartButton();
                    if (postResponse != null && postResponse.error != null && !postResponse.error.isEmpty()) {
                        // Here a server error text is shown verbatim, unlike the start path, which
                        // passes errors to PostResponseHandler.
                        DialogUtil.showConfirmationDialog(getContext(), postResponse.error);
                    } else {
                        DialogUtil.showConfirmationDialog(getContext(),
                                ObronoApplication.getContext().getString(R.string.verify_photo_fail));
                    }
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                if (call.isCanceled() || !isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // A network failure resets both flags through restoreStartButton and offers a
                // retry via the re-enabled button.
                isCompletingLiveness = false;
                restoreStartButton();
                Log.e(TAG, "complete error", t);
                DialogUtil.showConfirmationDialog(getContext(),
                        ObronoApplication.getContext().getString(R.string.verify_photo_fail_to_send));
            }
        });
    }

    /**
     * The argument is true for result code 2, which sends the user to permission settings; false
     * shows the incomplete-check message instead.
     */
    private void handleLivenessClientError(boolean cameraPermissionIssue) {
        Log.e(TAG, "client error sessionId=" + currentLivenessSessionId + " region=" + currentLivenessRegion
                + " cameraPermissionDenied=" + cameraPermissionIssue);
        currentLivenessSessionId = null;
        currentLivenessRegion = null;
        restoreStartButton();
        if (cameraPermissionIssue) {
            DialogUtil.showModifyPermissionDialog(getActivity(),
                    ObronoApplication.getContext().getString(R.string.missing_camera_permissions));
        } else {
            DialogUtil.showConfirmationDialog(getContext(),
                    ObronoApplication.getContext().getString(R.string.verify_liveness_incomplete));
        }
    }

    private void handleLivenessCancel() {
        currentLivenessSessionId = null;
        currentLivenessRegion = null;
        restoreStartButton();
    }

    /**
     * The null check covers calls made before doCreateView has bound the button.
     */
    private void restoreStartButton() {
        isStartingLiveness = false;
        isCompletingLiveness = false;
        if (startSelfieButton != null) {
            startSelfieButton.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves focus from whatever view held it onto the root and hides the keyboard, so
        // returning to this screen never reopens a text input.
        if (getActivity() != null && root != null) {
            View focusedView = getActivity().getCurrentFocus();
            if (focusedView != null && focusedView != root) {
                focusedView.clearFocus();
            }

            root.setFocusableInTouchMode(true);
            root.requestFocus();
            hideKeyboard();
        }
    }

    @Override
    protected String getGAScreenName() {
        return "account_verification_photo";
    }
}
