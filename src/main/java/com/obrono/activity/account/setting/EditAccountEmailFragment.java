/*
 * Runs an account email screen with three panels that replace one another: a hub showing the email
 * and its verified state, a panel that checks the current email with a six-digit code, and a panel
 * that saves a new email together with a code. doCreateView binds every view, installs the
 * listeners and shows the hub. The hub buttons open the other panels, and each of those asks the
 * server for a code as soon as it opens. A successful send starts a 60-second resend countdown,
 * run on one shared main-thread Handler. A successful submit updates the Setting passed to
 * newInstance and the stored Setting, notifies the adapter and the optional callback, and returns
 * to the hub. showHub and onDestroyView cancel both countdowns.
 */
package com.obrono.activity.account.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hmomeni.progresscircula.ProgressCircula;
import com.king.view.splitedittext.SplitEditText;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.EditStringValueAdapter;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Setting;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAccountEmailFragment extends ObronoFragment {

    /**
     * Assigned directly by newInstance and changed in place after a successful verify or change,
     * so showHub can redraw the hub from it.
     */
    private Setting setting;
    private EditStringValueAdapter adapter;
    /** Runs after a successful verify/change API call, in addition to {@link EditStringValueAdapter#applyValue}. */
    private SimpleAdapter verificationCompleteCallback;

    /**
     * Bound to the main looper so the posted ticks can update views, and shared by both
     * countdowns. Each tick is removed by its Runnable reference.
     */
    private final Handler countdownHandler = new Handler(Looper.getMainLooper());

    private ProgressCircula progress;
    private View keyboardDismissOverlay;
    private View panelHub;
    private View panelVerify;
    private View panelChange;

    private TextView hubUsername;
    private TextView hubEmail;
    private TextView hubBadge;
    private View hubInfoBox;
    private View hubBtnVerify;
    private LinearLayout hubBtnModify;

    private TextView verifyUsername;
    private TextView verifyEmail;
    private SplitEditText verifySplitCode;
    private TextView verifyResend;
    private Button verifyCompleteBtn;
    private TextView verifyBack;
    /**
     * Seconds left before the verify panel may ask for another code. Zero means no countdown is
     * running and resend is allowed.
     */
    private int verifyResendSeconds;
    /**
     * The pending verify tick, or null when no countdown is running. It is kept so
     * cancelVerifyCountdown can remove exactly this callback from the handler.
     */
    private Runnable verifyResendRunnable;

    private TextView changeUsername;
    private TextView changeCurrentEmail;
    private TextView changeVerifiedBadge;
    private View changeSecurityBlock;
    private TextView changeCodeLabel;
    private LinearLayout changeCodeRow;
    private TextView changeCodeFooter;
    private EditText changeNewEmail;
    private SplitEditText changeSplitCode;
    private TextView changeResend;
    private Button changeSaveBtn;
    private TextView changeBack;
    /**
     * Seconds left on the change panel's own countdown. It runs apart from the verify countdown,
     * although both panels use the same send request.
     */
    private int changeResendSeconds;
    private Runnable changeResendRunnable;

    /**
     * Creates the screen with no completion callback, so only the adapter hears about a success.
     */
    public static EditAccountEmailFragment newInstance(Setting setting, EditStringValueAdapter adapter) {
        return newInstance(setting, adapter, null);
    }

    /**
     * Fills the fields directly instead of through a Bundle. Both the adapter and the callback may
     * be null, and each use checks for that.
     */
    public static EditAccountEmailFragment newInstance(
            Setting setting,
            EditStringValueAdapter adapter,
            SimpleAdapter verificationCompleteCallback) {
        EditAccountEmailFragment fragment = new EditAccountEmailFragment();
        fragment.setting = setting;
        fragment.adapter = adapter;
        fragment.verificationCompleteCallback = verificationCompleteCallback;
        return fragment;
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_change_email;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doCreateView() {
        // ADJUST_PAN makes the window shift up rather than resize when the keyboard opens, so the
        // focused code or email field stays in view.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Toolbar topToolBar = root.findViewById(R.id.dark_tool_bar);
        // The host must be an AppCompatActivity, because the cast and setSupportActionBar depend
        // on it.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(topToolBar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar arrow goes through onBackPressed, so from the verify or change panel it
        // returns to the hub instead of leaving the screen.
        topToolBar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) root.findViewById(R.id.dark_tool_bar_title)).setText(R.string.email_management_title);

        // A tap on empty space in the root view closes the keyboard.
        root.setOnClickListener(v -> hideKeyboard());

        progress = root.findViewById(R.id.email_mgmt_progress);

        // The overlay is visible only while the verify or change panel is open (see
        // openVerifyFlow, openChangeFlow and showHub), and a tap on it closes the keyboard.
        keyboardDismissOverlay = root.findViewById(R.id.email_panel_keyboard_overlay);
        keyboardDismissOverlay.setOnClickListener(v -> hideKeyboard());

        panelHub = root.findViewById(R.id.email_panel_hub);
        panelVerify = root.findViewById(R.id.email_panel_verify_code);
        panelChange = root.findViewById(R.id.email_panel_change_email);

        KeyboardDismissScrollView emailMgmtScroll = root.findViewById(R.id.email_mgmt_scroll);
        // Hands each touch-down seen by the scroll container to onEmailScrollPreDispatchTouchDown,
        // which decides whether to close the keyboard.
        emailMgmtScroll.setPreDispatchTouchDownListener(this::onEmailScrollPreDispatchTouchDown);

        hubUsername = root.findViewById(R.id.hub_username_text);
        hubEmail = root.findViewById(R.id.hub_email_text);
        hubBadge = root.findViewById(R.id.hub_email_badge);
        hubInfoBox = root.findViewById(R.id.hub_info_box);
        hubBtnVerify = root.findViewById(R.id.hub_btn_verify_email);
        hubBtnModify = root.findViewById(R.id.hub_btn_modify_email);

        verifyUsername = root.findViewById(R.id.verify_panel_username);
        verifyEmail = root.findViewById(R.id.verify_panel_email);
        verifySplitCode = root.findViewById(R.id.verify_split_code);
        verifyResend = root.findViewById(R.id.verify_resend_link);
        verifyCompleteBtn = root.findViewById(R.id.verify_complete_button);
        verifyBack = root.findViewById(R.id.verify_back_link);

        changeUsername = root.findViewById(R.id.change_panel_username);
        changeCurrentEmail = root.findViewById(R.id.change_panel_current_email);
        changeVerifiedBadge = root.findViewById(R.id.change_panel_verified_badge);
        changeSecurityBlock = root.findViewById(R.id.change_security_block);
        changeCodeLabel = root.findViewById(R.id.change_code_label);
        changeCodeRow = root.findViewById(R.id.change_code_row);
        changeCodeFooter = root.findViewById(R.id.change_code_footer);
        changeNewEmail = root.findViewById(R.id.change_new_email_input);
        changeSplitCode = root.findViewById(R.id.change_split_code);
        changeResend = root.findViewById(R.id.change_resend_link);
        changeSaveBtn = root.findViewById(R.id.change_save_button);
        changeBack = root.findViewById(R.id.change_back_link);

        // Fills the hub before the listeners are attached. showHub at the end refreshes the same
        // values again.
        bindUsernames();
        hubEmail.setText(setting.email);
        applyHubVerifiedState();

        hubBtnVerify.setOnClickListener(v -> openVerifyFlow());
        hubBtnModify.setOnClickListener(v -> openChangeFlow());

        verifySplitCode.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(String text, int textSize) {
                // The button is enabled only at exactly six characters: after five it is off,
                // after six it is on, and deleting one turns it off again.
                verifyCompleteBtn.setEnabled(textSize == 6);
            }

            @Override
            public void onTextInputCompleted(String text) {
                verifyCompleteBtn.setEnabled(true);
            }
        });
        verifyResend.setOnClickListener(v -> onVerifyResendClick());
        verifyCompleteBtn.setOnClickListener(v -> submitVerifyEmail());
        verifyBack.setOnClickListener(v -> showHub());

        // Both the code field and the email field call the same check, so a change to either one
        // re-evaluates the save button using both values.
        changeSplitCode.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(String text, int textSize) {
                updateChangeSaveEnabled();
            }

            @Override
            public void onTextInputCompleted(String text) {
                updateChangeSaveEnabled();
            }
        });
        changeNewEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateChangeSaveEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        changeResend.setOnClickListener(v -> onChangeResendClick());
        changeSaveBtn.setOnClickListener(v -> submitChangeEmail());
        changeBack.setOnClickListener(v -> showHub());

        // Opens on the hub, which also resets both resend links and hides the keyboard overlay.
        showHub();
    }

    /*
     * While the verify or change panel is shown, a touch outside the focused text input hides the keyboard.
     */
    private void onEmailScrollPreDispatchTouchDown(MotionEvent ev) {
        // On the hub there is no text input to guard, so touches pass through untouched.
        if (panelVerify.getVisibility() != View.VISIBLE && panelChange.getVisibility() != View.VISIBLE) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final View focused = activity.getCurrentFocus();
        // Returns when nothing is focused, when the focus is not an EditText, or when the touch
        // lands on the focused input, so tapping the field being typed in keeps the keyboard open.
        if (!(focused instanceof EditText) || touchInsideFocusedTextInput(ev, focused)) {
            return;
        }
        hideKeyboard();
    }

    /**
     * Walks up the parents from the focused view, starting with the view itself, and stops at the
     * first SplitEditText or at a parent that is not a View. If a SplitEditText is found, its
     * whole visible rectangle is tested, so a tap anywhere on the code widget counts as inside.
     * Otherwise only the focused view's own rectangle is tested. The raw touch point is cut to int
     * and then checked against that rectangle.
     */
    private static boolean touchInsideFocusedTextInput(MotionEvent ev, @NonNull View focused) {
        SplitEditText glue = null;
        for (View v = focused; v != null; ) {
            if (v instanceof SplitEditText) {
                glue = (SplitEditText) v;
                break;
            }
            Object p = v.getParent();
            if (p instanceof View) {
                v = (View) p;
            } else {
                break;
            }
        }
        Rect hit = new Rect();
        View tapTarget = glue != null ? glue : focused;
        tapTarget.getGlobalVisibleRect(hit);
        return hit.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focusedView = activity.getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                focusedView != null ? focusedView.getWindowToken() : root.getWindowToken(),
                0);
    }

    /**
     * Back steps down one level: from the verify or change panel to the hub, and from the hub to
     * onCancel, which leaves the screen.
     */
    private void onBackPressed() {
        if (panelVerify.getVisibility() == View.VISIBLE || panelChange.getVisibility() == View.VISIBLE) {
            showHub();
        } else {
            onCancel();
        }
    }

    /**
     * Falls back to an empty string when there is no stored account or it has no name, and writes
     * the same name into all three panels.
     */
    private void bindUsernames() {
        Account account = UserOperation.getAccount(getContext());
        String name = "";
        if (account != null && account.name != null) {
            name = account.name;
        }
        hubUsername.setText(name);
        verifyUsername.setText(name);
        changeUsername.setText(name);
    }

    /**
     * A null emailVerified counts as unverified. A verified email hides the info box and the
     * verify button, so only the change path remains on the hub.
     */
    private void applyHubVerifiedState() {
        if (setting.emailVerified != null && setting.emailVerified) {
            hubBadge.setText(R.string.email_mgmt_status_verified);
            hubBadge.setBackgroundResource(R.drawable.verification_status_pill_completed);
            hubBadge.setTextColor(getResources().getColor(R.color.login_passcode_sent_green));
            hubInfoBox.setVisibility(View.GONE);
            hubBtnVerify.setVisibility(View.GONE);
        } else {
            hubBadge.setText(R.string.email_mgmt_status_unverified);
            hubBadge.setBackgroundResource(R.drawable.verification_status_pill_rejected);
            hubBadge.setTextColor(getResources().getColor(R.color.primaryAccent));
            hubInfoBox.setVisibility(View.VISIBLE);
            hubBtnVerify.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops both countdowns so no tick keeps running for a hidden panel. It then redraws the
     * badge, the email and the names from setting, because a verify or change may have just
     * altered it.
     */
    private void showHub() {
        cancelVerifyCountdown();
        cancelChangeCountdown();
        panelHub.setVisibility(View.VISIBLE);
        panelVerify.setVisibility(View.GONE);
        panelChange.setVisibility(View.GONE);
        applyHubVerifiedState();
        hubEmail.setText(setting.email);
        bindUsernames();
        keyboardDismissOverlay.setVisibility(View.GONE);
    }

    /**
     * Clears any earlier code and disables the button before asking for a new code, so an old
     * entry cannot be submitted against the fresh code.
     */
    private void openVerifyFlow() {
        panelHub.setVisibility(View.GONE);
        panelVerify.setVisibility(View.VISIBLE);
        panelChange.setVisibility(View.GONE);
        keyboardDismissOverlay.setVisibility(View.VISIBLE);
        verifyEmail.setText(setting.email);
        verifySplitCode.setText("");
        verifyCompleteBtn.setEnabled(false);
        sendPasscodeForVerify(true);
    }

    /**
     * Both callers pass true, so the spinner always shows. Each response path hides it again. The
     * countdown starts only after a successful send, so after a failure the resend link stays
     * usable.
     */
    private void sendPasscodeForVerify(boolean showProgress) {
        if (showProgress) {
            progress.setVisibility(View.VISIBLE);
        }
        LVServer.sendAuthCode().enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                progress.setVisibility(View.GONE);
                // Counts as a failure when the HTTP status is not successful, the body is missing,
                // or the body reports success as false. The server's error text is shown if
                // present, otherwise a generic send-failure string.
                if (!response.isSuccessful() || response.body() == null || !response.body().success) {
                    String error = response.body() != null && response.body().error != null
                            ? response.body().error
                            : ObronoApplication.getContext().getString(R.string.verify_phone_send_code_failure);
                    DialogUtil.showDialog(getContext(), error);
                    return;
                }
                DialogUtil.showDialog(
                        getContext(),
                        ObronoApplication.getContext().getString(R.string.email_mgmt_code_sent),
                        2);
                startVerifyResendCooldown();
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.verify_phone_send_code_failure));
            }
        });
    }

    /**
     * Ignores clicks while the countdown is running. The link is also disabled then, and this
     * check guards it anyway.
     */
    private void onVerifyResendClick() {
        if (verifyResendSeconds > 0) {
            return;
        }
        sendPasscodeForVerify(true);
    }

    private void startVerifyResendCooldown() {
        // A reply that arrives after the screen is closed has no countdown to show.
        if (!isAdded()) {
            return;
        }
        // Removes any tick still pending first. Without that, two runnables would each count down
        // the same field and the countdown would run twice as fast.
        cancelVerifyCountdown();
        verifyResendSeconds = 60;
        verifyResend.setEnabled(false);
        verifyResend.setTextColor(getResources().getColor(R.color.text_bk_gray));
        tickVerifyResend();
    }

    /**
     * Shows the starting count at once, then a Runnable posts itself every 1000 ms. Starting from
     * 60, the link reads 60, then 59 after one second, and so on. On the tick that brings the
     * count to 0, after 60 seconds, it restores the resend text and colour, enables the link and
     * clears the Runnable field. Each repost uses the field, which at that moment holds this same
     * Runnable.
     */
    private void tickVerifyResend() {
        verifyResend.setText(getString(R.string.email_mgmt_resend_with_seconds, verifyResendSeconds));
        verifyResendRunnable = () -> {
            verifyResendSeconds--;
            if (verifyResendSeconds <= 0) {
                verifyResendRunnable = null;
                verifyResend.setText(R.string.email_mgmt_resend_action);
                verifyResend.setTextColor(getResources().getColor(R.color.text_blue));
                verifyResend.setEnabled(true);
            } else {
                verifyResend.setText(getString(R.string.email_mgmt_resend_with_seconds, verifyResendSeconds));
                countdownHandler.postDelayed(verifyResendRunnable, 1000);
            }
        };
        countdownHandler.postDelayed(verifyResendRunnable, 1000);
    }

    /**
     * Also works when nothing is pending. It always resets the count to zero and restores the
     * link, which showHub depends on to leave a clean resend link.
     */
    private void cancelVerifyCountdown() {
        if (verifyResendRunnable != null) {
            countdownHandler.removeCallbacks(verifyResendRunnable);
            verifyResendRunnable = null;
        }
        verifyResendSeconds = 0;
        verifyResend.setText(R.string.email_mgmt_resend_action);
        verifyResend.setTextColor(getResources().getColor(R.color.text_blue));
        verifyResend.setEnabled(true);
    }

    private void submitVerifyEmail() {
        // String.valueOf turns null text into "null", which has four characters, so the length
        // check below rejects it too.
        String code = String.valueOf(verifySplitCode.getText()).trim();
        if (code.length() != 6) {
            return;
        }
        progress.setVisibility(View.VISIBLE);
        LVServer.verifyAuthCode(code).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                progress.setVisibility(View.GONE);
                // On success it marks the email verified both in memory and in the stored Setting,
                // hands the unchanged email to the adapter, runs the callback, and passes showHub
                // to the dialog as its action.
                if (response.isSuccessful() && response.body() != null && response.body().success) {
                    setting.emailVerified = true;
                    Setting localSetting = UserOperation.getSetting(getContext());
                    if (localSetting != null) {
                        localSetting.emailVerified = true;
                        UserOperation.setSetting(getContext(), localSetting);
                    }
                    if (adapter != null) {
                        adapter.applyValue(setting.email);
                    }
                    if (verificationCompleteCallback != null) {
                        verificationCompleteCallback.callback();
                    }
                    DialogUtil.showDialog(
                            getContext(),
                            ObronoApplication.getContext().getString(R.string.email_mgmt_verify_succeed),
                            2,
                            () -> showHub());
                } else {
                    // Prefers the server's error text and otherwise uses the generic
                    // verify-failure string. The panel stays open so the user can fix the code.
                    String error = response.body() != null && response.body().error != null
                            ? response.body().error
                            : ObronoApplication.getContext().getString(R.string.verify_phone_fail);
                    DialogUtil.showDialog(getContext(), error);
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.verify_phone_fail));
            }
        });
    }

    /**
     * Clears both inputs and then rechecks the save button, so it starts disabled. It shows every
     * code-related view and gives the badge the same verified or unverified look as the hub. A
     * code is requested for the current account right away, since a change needs one.
     */
    private void openChangeFlow() {
        panelHub.setVisibility(View.GONE);
        panelVerify.setVisibility(View.GONE);
        panelChange.setVisibility(View.VISIBLE);
        keyboardDismissOverlay.setVisibility(View.VISIBLE);
        changeCurrentEmail.setText(setting.email);
        changeNewEmail.setText("");
        changeSplitCode.setText("");
        updateChangeSaveEnabled();
        changeSecurityBlock.setVisibility(View.VISIBLE);
        changeCodeLabel.setVisibility(View.VISIBLE);
        changeCodeRow.setVisibility(View.VISIBLE);
        changeCodeFooter.setVisibility(View.VISIBLE);
        changeVerifiedBadge.setVisibility(View.VISIBLE);
        changeResend.setVisibility(View.VISIBLE);
        if (setting.emailVerified != null && setting.emailVerified) {
            changeVerifiedBadge.setText(R.string.email_mgmt_status_verified);
            changeVerifiedBadge.setBackgroundResource(R.drawable.verification_status_pill_completed);
            changeVerifiedBadge.setTextColor(getResources().getColor(R.color.login_passcode_sent_green));
        } else {
            changeVerifiedBadge.setText(R.string.email_mgmt_status_unverified);
            changeVerifiedBadge.setBackgroundResource(R.drawable.verification_status_pill_rejected);
            changeVerifiedBadge.setTextColor(getResources().getColor(R.color.primaryAccent));
        }
        sendPasscodeForChange(true);
    }

    /**
     * Same request and error handling as sendPasscodeForVerify, except that a successful send
     * starts the change panel's countdown.
     */
    private void sendPasscodeForChange(boolean showProgress) {
        if (showProgress) {
            progress.setVisibility(View.VISIBLE);
        }
        LVServer.sendAuthCode().enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                progress.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null || !response.body().success) {
                    String error = response.body() != null && response.body().error != null
                            ? response.body().error
                            : ObronoApplication.getContext().getString(R.string.verify_phone_send_code_failure);
                    DialogUtil.showDialog(getContext(), error);
                    return;
                }
                DialogUtil.showDialog(
                        getContext(),
                        ObronoApplication.getContext().getString(R.string.email_mgmt_code_sent),
                        2);
                startChangeResendCooldown();
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.verify_phone_send_code_failure));
            }
        });
    }

    private void onChangeResendClick() {
        if (changeResendSeconds > 0) {
            return;
        }
        sendPasscodeForChange(true);
    }

    /**
     * Same rules as startVerifyResendCooldown, but applied to the change panel's link, count and
     * Runnable.
     */
    private void startChangeResendCooldown() {
        // A reply that arrives after the screen is closed has no countdown to show.
        if (!isAdded()) {
            return;
        }
        cancelChangeCountdown();
        changeResendSeconds = 60;
        changeResend.setEnabled(false);
        changeResend.setTextColor(getResources().getColor(R.color.text_bk_gray));
        tickChangeResend();
    }

    /**
     * Same 60-to-0 sequence as tickVerifyResend, but on the change link, using
     * changeResendRunnable.
     */
    private void tickChangeResend() {
        changeResend.setText(getString(R.string.email_mgmt_resend_with_seconds, changeResendSeconds));
        changeResendRunnable = () -> {
            changeResendSeconds--;
            if (changeResendSeconds <= 0) {
                changeResendRunnable = null;
                changeResend.setText(R.string.email_mgmt_resend_action);
                changeResend.setTextColor(getResources().getColor(R.color.text_blue));
                changeResend.setEnabled(true);
            } else {
                changeResend.setText(getString(R.string.email_mgmt_resend_with_seconds, changeResendSeconds));
                countdownHandler.postDelayed(changeResendRunnable, 1000);
            }
        };
        countdownHandler.postDelayed(changeResendRunnable, 1000);
    }

    /**
     * Resets the change link the same way cancelVerifyCountdown resets the verify link.
     */
    private void cancelChangeCountdown() {
        if (changeResendRunnable != null) {
            countdownHandler.removeCallbacks(changeResendRunnable);
            changeResendRunnable = null;
        }
        changeResendSeconds = 0;
        changeResend.setText(R.string.email_mgmt_resend_action);
        changeResend.setTextColor(getResources().getColor(R.color.text_blue));
        changeResend.setEnabled(true);
    }

    /**
     * Save is enabled only when the trimmed new email passes StringUtil's empty and format checks
     * and the trimmed code has exactly six characters. For example, a valid address with a
     * five-character code leaves the button off.
     */
    private void updateChangeSaveEnabled() {
        String newEmail = changeNewEmail.getText().toString().trim();
        boolean goodEmail = !StringUtil.isEmpty(newEmail) && StringUtil.isValidEmailAddress(newEmail);
        boolean goodCode = changeSplitCode.getText().toString().trim().length() == 6;
        changeSaveBtn.setEnabled(goodEmail && goodCode);
    }

    /**
     * Repeats the button's checks because the click may run on a state the button did not reflect.
     * An invalid email shows a dialog, while a short code returns without a message.
     */
    private void submitChangeEmail() {
        String newEmail = changeNewEmail.getText().toString().trim();
        if (StringUtil.isEmpty(newEmail) || !StringUtil.isValidEmailAddress(newEmail)) {
            DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.please_provide_correct_email), 2);
            return;
        }
        String codeStr = changeSplitCode.getText().toString().trim();
        if (codeStr.length() != 6) {
            return;
        }
        progress.setVisibility(View.VISIBLE);
        // The code is parsed as base 10, so leading zeros are dropped: "012345" is sent as 12345.
        int code = Integer.parseInt(codeStr, 10);
        pushEmailUpdate(newEmail, code);
    }

    private void pushEmailUpdate(String email, int code) {
        // A new Setting carrying only email and authCode is sent. This local variable hides the
        // field, so the success path reaches the fragment's own setting through
        // EditAccountEmailFragment.this.
        Setting setting = new Setting();
        setting.email = email;
        setting.authCode = code;
        LVServer.updateSetting(setting).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                progress.setVisibility(View.GONE);
                // On success the new email is stored as unverified, both in memory and in the
                // stored Setting, because it has not been checked yet. The adapter receives the
                // new address, and the hub later shows the unverified state with its verify
                // button.
                if (response.isSuccessful() && response.body() != null && response.body().success) {
                    EditAccountEmailFragment.this.setting.email = email;
                    EditAccountEmailFragment.this.setting.emailVerified = false;
                    if (adapter != null) {
                        adapter.applyValue(email);
                    }
                    Setting localSetting = UserOperation.getSetting(getContext());
                    if (localSetting != null) {
                        localSetting.email = email;
                        localSetting.emailVerified = false;
                        UserOperation.setSetting(getContext(), localSetting);
                    }
                    if (verificationCompleteCallback != null) {
                        verificationCompleteCallback.callback();
                    }
                    DialogUtil.showDialog(
                            getContext(),
                            ObronoApplication.getContext().getString(R.string.change_email_succeed),
                            2,
                            () -> showHub());
                } else {
                    String msg = response.body() != null && response.body().error != null
                            ? response.body().error
                            : "";
                    DialogUtil.showDialog(getContext(), msg);
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pending ticks write to the resend TextViews, so they are removed before the view hierarchy
     * is released.
     */
    @Override
    public void onDestroyView() {
        cancelVerifyCountdown();
        cancelChangeCountdown();
        super.onDestroyView();
    }

    @Override
    protected String getGAScreenName() {
        return "account_email_management";
    }
}
