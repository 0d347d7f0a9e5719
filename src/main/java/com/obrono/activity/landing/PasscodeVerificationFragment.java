/*
 * Lets the user type a six-character passcode for a given email, checks it with the server and
 * reports the result to the hosting activity. The host must implement OnPasscodeVerifiedListener,
 * or attaching throws, and instances come only from newInstance, which stores the email. Filling
 * the split input enables the check button, and the button sends email and code to the server. A
 * reply flagged successful closes the fragment and then passes the code to onVerified, while a
 * reply flagged unsuccessful shows its error text in a dialog. The back button calls onCancelled
 * and closes.
 */
package com.obrono.activity.landing;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.king.view.splitedittext.SplitEditText;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasscodeVerificationFragment extends ObronoFragment {

    public interface OnPasscodeVerifiedListener {
        void onVerified(String verificationCode);
        void onCancelled();
    }

    /**
     * The host activity, captured in onAttach.
     */
    OnPasscodeVerifiedListener listener;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnPasscodeVerifiedListener) {
            listener = (OnPasscodeVerifiedListener) context;
        } else {
            // Throwing here makes a host that cannot receive the result fail as soon as the
            // fragment is attached, not later when a result arrives.
            throw new RuntimeException(context.toString()
                    + " must implement OnPasscodeVerifiedListener");
        }
    }

    String email;

    /**
     * Private so that every instance goes through newInstance, the only place email is set.
     */
    private PasscodeVerificationFragment() {}

    public static PasscodeVerificationFragment newInstance(String email) {

        PasscodeVerificationFragment fragment = new PasscodeVerificationFragment();
        fragment.email = email;
        return fragment;
    }

    private void exit() {
        if (listener != null) {
            listener.onCancelled();
        }
        // The host is told first, then the fragment is closed through the base class's onCancel.
        super.onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_passcode_verification;
    }

    SplitEditText splitEditText;

    Button checkCodeButton;

    String verificationCode;

    View progressBar;

    @Override
    public void doCreateView() {

        // Tapping anywhere on the background hides the soft keyboard.
        root.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        });

        splitEditText = root.findViewById(R.id.splitEditText);
        checkCodeButton = root.findViewById(R.id.check_code_button);
        progressBar = root.findViewById(R.id.progressBar);

        ImageView backButton = root.findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> exit());

        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus and the keyboard request run 100 ms after the view is set up rather than at once.
        splitEditText.postDelayed(new Runnable() {
            public void run() {
                splitEditText.requestFocus();
                inputMethodManager.showSoftInput(splitEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(String s, int count) {
                // The button is enabled only while exactly six characters are present, so deleting
                // one disables it again.
                checkCodeButton.setEnabled(count == 6);
            }

            @Override
            public void onTextInputCompleted(String s) {
                checkCodeButton.setEnabled(true);
                // verificationCode changes only when input completes, so the button sends the last
                // completed entry.
                verificationCode = s;
            }
        });

        checkCodeButton.setOnClickListener(v -> {

            LVServer.verifyPasscode(email, verificationCode)
                    .enqueue(new Callback<PostResponse>() {
                        @Override
                        public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().success) {
                                    // The fragment closes before the host receives the code.
                                    onCancel();
                                    if (listener != null) {
                                        listener.onVerified(verificationCode);
                                    }
                                } else {
                                    DialogUtil.showDialog(getContext(), response.body().error);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PostResponse> call, Throwable t) {
                            
                        }
                    });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getGAScreenName() {
        return "account_passcode_verification";
    }
}
