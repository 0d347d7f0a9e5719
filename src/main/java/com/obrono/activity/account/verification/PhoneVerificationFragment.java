/*
 * Runs a two-step phone verification screen: the user enters a number for the account's region,
 * requests a code, then submits the six-digit code. Text watchers and input filters feed
 * evaluatePhoneIssueAndState and updateResendAndSubmitState. These enable the send and submit
 * buttons based on a libphonenumber parse against phoneRegion, and both network calls send the
 * E.164 form through LVServer. A keyboard layer switches the window to adjust-resize from
 * onStart/onResume until onPause, pads the scroll content by the keyboard overlap and scrolls the
 * submit button above it, reading window insets first and the visible display frame as a fallback.
 * While the keyboard is up, a transparent overlay dismisses it on touches outside the controls.
 * onDestroyView stops the resend countdown and detaches the keyboard listeners, and nulled fields
 * make late callbacks return early.
 */
package com.obrono.activity.account.verification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.PhoneBindingDialogUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneVerificationFragment extends ObronoFragment {

    /**
     * Gap in dp kept between the submit button's bottom and the top of the keyboard; at density
     * 2.625, dpToPx turns it into 53 px.
     */
    private static final int SUBMIT_BUTTON_KEYBOARD_MARGIN_DP = 20;

    private View progressBar;
    private PhoneNumberUtil phoneNumberUtil;
    private EditText phoneEditText;
    private EditText verificationCodeInput;
    private Button submitBtn;
    private ImageView countryFlagImage;
    /**
     * Upper-case region code used as the default region for every parse and for the as-you-type
     * formatter; it falls back to US when the account has none.
     */
    private String phoneRegion;
    /**
     * Dialing code for phoneRegion, for example 1 for US. A parsed number with a different
     * positive code raises the issue label and fails validation.
     */
    private int accountCountryCode;
    private TextView issueLabel;
    private TextView issueIcon;
    private TextView resendCodeButton;

    /**
     * Seconds left before another code may be requested. Zero or less means no countdown is
     * running and the resend button follows phone validity.
     */
    private int resendSecondsRemaining;
    private ScrollView phoneVerificationScroll;
    private View phoneVerificationContent;
    /**
     * Content bottom padding as laid out, the base that the keyboard overlap is added to and
     * restored to.
     */
    private int originalContentPaddingBottom;
    private View keyboardDismissOverlay;
    /**
     * View that holds the insets listener and animation callback, kept so detachImeScrollHelper
     * clears exactly that view.
     */
    private View imeInsetsHostView;
    private ViewTreeObserver.OnGlobalLayoutListener imeScrollLayoutListener;
    /**
     * Scratch rect reused by the display-frame measurements; every user of it runs on the main
     * thread.
     */
    private final Rect keyboardVisibleRect = new Rect();
    /** Soft input mode of the activity before this fragment switched it to resize; -1 when not saved. */
    private int savedActivitySoftInputMode = -1;
    /**
     * Bound to the main looper so countdown ticks can update views directly.
     */
    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    private Runnable countdownRunnable;
    /** Prevents recursive text change callbacks while applying phone number formatting. */
    private boolean formattingPhoneNumber;

    /**
     * Set only by newInstance; its status is refreshed after a successful verification.
     */
    private AccountVerificationFragment parent;
    /**
     * Set only by newInstanceForBinding; it receives the verified number in E.164 form.
     */
    private PhoneBindingDialogUtil.OnPhoneVerified phoneVerifiedCallback;

    /**
     * Instances come from the two factory methods, which assign parent or the callback directly on
     * the new object.
     */
    private PhoneVerificationFragment() {}

    public static PhoneVerificationFragment newInstance(AccountVerificationFragment parent) {
        PhoneVerificationFragment fragment = new PhoneVerificationFragment();
        fragment.parent = parent;
        return fragment;
    }

    /**
     * Binding flow: there is no parent to refresh and the callback is notified instead. The
     * success path checks both fields independently.
     */
    public static PhoneVerificationFragment newInstanceForBinding(
            PhoneBindingDialogUtil.OnPhoneVerified onPhoneVerified) {
        PhoneVerificationFragment fragment = new PhoneVerificationFragment();
        fragment.parent = null;
        fragment.phoneVerifiedCallback = onPhoneVerified;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onResume both push resize mode, and the saved-mode guard lets only the first
        // call record the previous mode.
        pushResizeSoftInputModeForIme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated here so resize mode is back in effect after a pause, which restored the old
        // mode and reset the saved value.
        pushResizeSoftInputModeForIme();
    }

    @Override
    public void onPause() {
        // Restores the mode captured by pushResizeSoftInputModeForIme and marks it unsaved, so the
        // next start or resume captures a fresh value.
        if (savedActivitySoftInputMode >= 0 && getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(savedActivitySoftInputMode);
            savedActivitySoftInputMode = -1;
        }
        super.onPause();
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_phone_verification;
    }

    /** Switches the activity window to adjust-resize, remembering the previous mode once. */
    private void pushResizeSoftInputModeForIme() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Only the first push after a restore captures the mode. A second capture would record the
        // resize mode itself, and pause would then never restore the original.
        if (savedActivitySoftInputMode < 0) {
            savedActivitySoftInputMode = window.getAttributes().softInputMode;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void doCreateView() {
        // The host activity must be an AppCompatActivity. The toolbar becomes its action bar, and
        // the up arrow runs onCancel.
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onCancel());

        phoneVerificationScroll = root.findViewById(R.id.phone_verification_scroll);
        // The scroll view's first child is the content whose bottom padding grows by the keyboard
        // overlap.
        View content = phoneVerificationScroll.getChildAt(0);
        phoneVerificationContent = content;
        originalContentPaddingBottom = content != null ? content.getPaddingBottom() : 0;
        // Attached before submitBtn and the overlay are looked up. Its callbacks arrive later
        // through post and insets dispatch, and the methods they reach check those views for null.
        attachImeScrollHelper();
        progressBar = root.findViewById(R.id.progressBar);
        keyboardDismissOverlay = root.findViewById(R.id.phone_verification_keyboard_dismiss_overlay);
        issueLabel = root.findViewById(R.id.issueLabel);
        issueIcon = root.findViewById(R.id.issue_icon);
        resendCodeButton = root.findViewById(R.id.resend_code_button);
        countryFlagImage = root.findViewById(R.id.phone_country_flag_image);
        phoneEditText = root.findViewById(R.id.editText);
        verificationCodeInput = root.findViewById(R.id.verification_code_input);
        submitBtn = root.findViewById(R.id.submit_verification_button);
        // Needs the overlay, resend and submit views, so it runs after all lookups.
        keepControlsAboveKeyboardOverlay(toolbar);
        setupKeyboardDismissOverlay();

        // Region comes from the account and falls back to US when empty. Upper-casing matches
        // libphonenumber's region codes, so "us" becomes "US" and the label shows "+1".
        String region = UserOperation.getAccount(getContext()).currentCountryCode;
        if (StringUtil.isEmpty(region)) {
            region = "US";
        }
        phoneRegion = region.toUpperCase(Locale.US);
        phoneNumberUtil = PhoneNumberUtil.getInstance();
        // libphonenumber returns 0 for a region it does not know, which would show as "+0".
        accountCountryCode = phoneNumberUtil.getCountryCodeForRegion(phoneRegion);
        TextView countryCodeText = root.findViewById(R.id.phone_country_code);
        countryCodeText.setText("+" + accountCountryCode);
        setCountryFlag(phoneRegion, countryFlagImage);
        phoneEditText.setHint(getPhoneNumberHint(phoneRegion));
        // Any inserted chunk that contains an ASCII or full-width plus sign is replaced with
        // nothing, so pasting "+1 555" inserts nothing at all; returning null keeps the input as
        // typed. Input therefore never carries a leading plus and is parsed relative to
        // phoneRegion.
        phoneEditText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        if (c == '+' || c == '\uFF0B') {
                            return "";
                        }
                    }
                    return null;
                }
        });
        // Caps the code at six characters and drops any inserted chunk that holds a non-digit, so
        // the submit check for a length of 6 means six digits.
        verificationCodeInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6),
                (source, start, end, dest, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        if (!Character.isDigit(source.charAt(i))) {
                            return "";
                        }
                    }
                    return null;
                }
        });

        // Focusing either field shows the dismiss overlay and re-checks the keyboard position.
        View.OnFocusChangeListener showOverlayOnFocus = (v, hasFocus) -> {
            if (hasFocus) {
                setKeyboardDismissOverlayVisible(true);
                requestImeScrollSync();
            }
        };
        phoneEditText.setOnFocusChangeListener(showOverlayOnFocus);
        verificationCodeInput.setOnFocusChangeListener(showOverlayOnFocus);
        // The root takes initial focus so neither field is focused on entry, leaving the keyboard
        // and overlay hidden until the user taps a field.
        root.setFocusableInTouchMode(true);
        root.requestFocus();

        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped while afterTextChanged writes the formatted text, so validation runs
                // once for each user edit.
                if (formattingPhoneNumber) {
                    return;
                }
                evaluatePhoneIssueAndState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formattingPhoneNumber) {
                    return;
                }
                // Reformats from the digits alone. When the result differs, setText re-enters this
                // watcher, the flag blocks it, and the cursor moves to the end. Input with no
                // digits formats to the empty string, so a lone separator is cleared.
                String formatted = formatPhoneNumber(s.toString(), phoneRegion);
                if (!formatted.equals(s.toString())) {
                    formattingPhoneNumber = true;
                    phoneEditText.setText(formatted);
                    phoneEditText.setSelection(formatted.length());
                    formattingPhoneNumber = false;
                }
            }
        };
        phoneEditText.addTextChangedListener(phoneWatcher);

        verificationCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Every code edit re-checks whether submit can be enabled.
                updateResendAndSubmitState();
            }
        });

        resendCodeButton.setOnClickListener(v -> onResendCode());
        submitBtn.setOnClickListener(v -> onSubmitVerification());

        // Initial pass so the buttons and the issue label match the empty fields before any
        // typing.
        evaluatePhoneIssueAndState();
        updateResendAndSubmitState();
    }

    // MARK: - Keyboard handling

    /** Keeps the submit button visible above the keyboard, via both layout changes and IME insets. */
    private void attachImeScrollHelper() {
        Activity activity = getActivity();
        if (activity == null || phoneVerificationScroll == null) {
            return;
        }
        // The global layout listener goes on the decor view, which outlives this fragment's views,
        // so detachImeScrollHelper must remove it.
        View decorView = activity.getWindow().getDecorView();
        View windowRoot = decorView.getRootView();
        imeScrollLayoutListener = () -> nudgeScrollForIme(windowRoot);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(imeScrollLayoutListener);
        // Posted once so a keyboard that is already open on entry is handled after the first
        // layout.
        decorView.post(() -> nudgeScrollForIme(windowRoot));
        // Insets are taken on the fragment root when it exists, and on the scroll view otherwise.
        View host = root != null ? root : phoneVerificationScroll;
        imeInsetsHostView = host;
        // Returning the insets unchanged lets them pass on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(host, (v, insets) -> {
            syncScrollWithInsets(insets);
            return insets;
        });
        // Repeats the sync on each frame of the keyboard's slide, so padding and scroll follow the
        // keyboard instead of jumping when it settles.
        ViewCompat.setWindowInsetsAnimationCallback(imeInsetsHostView,
                new WindowInsetsAnimationCompat.Callback(
                        WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    @Override
                    public WindowInsetsCompat onProgress(WindowInsetsCompat insets,
                                                         List<WindowInsetsAnimationCompat> runningAnimations) {
                        syncScrollWithInsets(insets);
                        return insets;
                    }
                });
        // Requests an initial insets dispatch so the listener runs without waiting for a change.
        ViewCompat.requestApplyInsets(imeInsetsHostView);
    }

    /** Fallback for when insets report no keyboard: measures the visible display frame instead. */
    private void nudgeScrollForIme(View windowRoot) {
        if (!isAdded() || phoneVerificationScroll == null) {
            return;
        }
        WindowInsetsCompat insets = imeInsetsHostView != null
                ? ViewCompat.getRootWindowInsets(imeInsetsHostView) : null;
        // When the insets already report a keyboard at or above the threshold, the insets path
        // handles the update, so this fallback returns.
        if (keyboardOverlapFromInsets(insets) >= imeVisibilityThresholdPx()) {
            return;
        }
        windowRoot.getWindowVisibleDisplayFrame(keyboardVisibleRect);
        // Overlap is the part of the window below the visible frame. A height of 2400 with a frame
        // bottom of 1500 gives 900, and a frame reaching the bottom gives 0.
        final int overlap = Math.max(0, windowRoot.getHeight() - keyboardVisibleRect.bottom);
        updateScrollContentBottomInset(overlap);
        // Below the threshold the keyboard counts as hidden: the padding returns to its original
        // value and the overlay goes away.
        if (overlap < imeVisibilityThresholdPx()) {
            setKeyboardDismissOverlayVisible(false);
            return;
        }
        setKeyboardDismissOverlayVisible(true);
        // The overlap is captured as a final value, so the deferred scroll uses this measurement
        // rather than a later one.
        phoneVerificationScroll.postOnAnimation(() -> scrollSubmitAboveKeyboard(overlap));
    }

    private void syncScrollWithInsets(WindowInsetsCompat insets) {
        if (!isAdded() || phoneVerificationScroll == null || insets == null) {
            return;
        }
        // Same flow as the display-frame fallback, but the overlap comes from the ime inset minus
        // the navigation bar.
        final int overlap = keyboardOverlapFromInsets(insets);
        updateScrollContentBottomInset(overlap);
        if (overlap < imeVisibilityThresholdPx()) {
            setKeyboardDismissOverlayVisible(false);
            return;
        }
        setKeyboardDismissOverlayVisible(true);
        phoneVerificationScroll.postOnAnimation(() -> scrollSubmitAboveKeyboard(overlap));
    }

    /** Minimum overlap (80dp) for the keyboard to be considered shown. */
    private int imeVisibilityThresholdPx() {
        // Rounds to nearest: at density 2.625, 80 × 2.625 + 0.5 = 210.5, which truncates to 210
        // px.
        return (int) (getResources().getDisplayMetrics().density * 80.0f + 0.5f);
    }

    /**
     * Scrolls so that the submit button's bottom plus the margin sits at the bottom of the part of
     * the scroll view the keyboard leaves visible.
     */
    private void scrollSubmitAboveKeyboard(int imeOverlap) {
        if (phoneVerificationScroll == null || submitBtn == null) {
            return;
        }
        phoneVerificationScroll.getWindowVisibleDisplayFrame(keyboardVisibleRect);
        int[] location = new int[2];
        phoneVerificationScroll.getLocationOnScreen(location);
        int scrollHeight = phoneVerificationScroll.getHeight();
        // Visible height is the distance from the scroll view's on-screen top to the visible
        // frame's bottom, capped at the view's height. A top of 200, a frame bottom of 1400 and a
        // height of 1800 give 1200.
        int visibleHeight = Math.min(scrollHeight, keyboardVisibleRect.bottom - location[1]);
        // If the frame shows no shrink but the insets report a keyboard, the inset overlap is
        // subtracted instead, leaving at least 1 px.
        if (visibleHeight >= scrollHeight && imeOverlap >= imeVisibilityThresholdPx()) {
            visibleHeight = Math.max(1, scrollHeight - imeOverlap);
        }
        int viewport = visibleHeight > 0 ? visibleHeight : scrollHeight;
        // Example: a button bottom of 1500, a margin of 53, a viewport of 1200 and no scroll
        // padding give scrollY 353. A negative result becomes 0. ScrollView clamps scrollTo to its
        // content range, which is why the content padding grows by the overlap.
        int scrollY = Math.max(0, submitBtn.getBottom() + dpToPx(SUBMIT_BUTTON_KEYBOARD_MARGIN_DP)
                - viewport + phoneVerificationScroll.getPaddingBottom());
        phoneVerificationScroll.scrollTo(0, scrollY);
    }

    private void detachImeScrollHelper() {
        // Removes the decor-view layout listener, which would otherwise keep calling into this
        // fragment after its views are gone.
        if (imeScrollLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(imeScrollLayoutListener);
            imeScrollLayoutListener = null;
        }
        if (phoneVerificationScroll != null) {
            // Nulling the scroll and content fields makes posted callbacks and late listener calls
            // return at their null checks.
            phoneVerificationScroll = null;
        }
        if (imeInsetsHostView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(imeInsetsHostView, null);
            ViewCompat.setWindowInsetsAnimationCallback(imeInsetsHostView, null);
            imeInsetsHostView = null;
        }
        phoneVerificationContent = null;
        keyboardDismissOverlay = null;
    }

    private void requestImeScrollSync() {
        if (phoneVerificationScroll == null) {
            return;
        }
        // Asks for fresh insets and also reads the current ones, so a keyboard that is already up
        // when a field gains focus still scrolls the submit button into view.
        if (imeInsetsHostView != null) {
            ViewCompat.requestApplyInsets(imeInsetsHostView);
        }
        WindowInsetsCompat insets = imeInsetsHostView != null
                ? ViewCompat.getRootWindowInsets(imeInsetsHostView) : null;
        final int overlap = keyboardOverlapFromInsets(insets);
        if (overlap >= imeVisibilityThresholdPx()) {
            phoneVerificationScroll.postOnAnimation(() -> scrollSubmitAboveKeyboard(overlap));
        }
    }

    private int dpToPx(int dp) {
        // Rounds to nearest: 20 dp at density 2.625 is 52.5 + 0.5, which truncates to 53.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Raises the interactive controls above the dismiss overlay so they stay touchable. */
    private void keepControlsAboveKeyboardOverlay(Toolbar toolbar) {
        if (keyboardDismissOverlay == null) {
            return;
        }
        // The overlay sits at 2 dp and the controls at 4 dp. ViewGroup draws higher-Z children on
        // top and offers them touches first, so the controls stay reachable above the overlay.
        float overlayElevation = dpToPx(2);
        float controlElevation = dpToPx(4);
        keyboardDismissOverlay.setElevation(overlayElevation);
        toolbar.setElevation(controlElevation);
        root.findViewById(R.id.phone_input_row).setElevation(controlElevation);
        root.findViewById(R.id.code_input_row).setElevation(controlElevation);
        resendCodeButton.setElevation(controlElevation);
        submitBtn.setElevation(controlElevation);
    }

    private void setupKeyboardDismissOverlay() {
        if (keyboardDismissOverlay == null) {
            return;
        }
        // The overlay is not clickable and the listener returns false, so it never consumes a
        // touch. It only observes ACTION_DOWN, and the gesture continues to the views below.
        keyboardDismissOverlay.setClickable(false);
        keyboardDismissOverlay.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                maybeDismissKeyboardForOverlayTouch((int) event.getRawX(), (int) event.getRawY());
            }
            return false;
        });
    }

    private void maybeDismissKeyboardForOverlayTouch(int rawX, int rawY) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Touches on a field, an input row, the resend or submit button, or the toolbar leave the
        // keyboard up.
        if (isTouchDelegatingToKeyboardTargets(rawX, rawY)) {
            return;
        }
        // Dismisses only when an EditText holds focus; a tap while no field is focused does
        // nothing.
        if (getActivity().getCurrentFocus() instanceof EditText) {
            dismissKeyboard();
        }
    }

    private boolean isTouchDelegatingToKeyboardTargets(int rawX, int rawY) {
        View toolbarView = root != null ? root.findViewById(R.id.dark_tool_bar) : null;
        View phoneRow = root != null ? root.findViewById(R.id.phone_input_row) : null;
        View codeRow = root != null ? root.findViewById(R.id.code_input_row) : null;
        return isRawPointInsideView(phoneEditText, rawX, rawY)
                || isRawPointInsideView(verificationCodeInput, rawX, rawY)
                || isRawPointInsideView(phoneRow, rawX, rawY)
                || isRawPointInsideView(codeRow, rawX, rawY)
                || isRawPointInsideView(resendCodeButton, rawX, rawY)
                || isRawPointInsideView(submitBtn, rawX, rawY)
                || isRawPointInsideView(toolbarView, rawX, rawY);
    }

    /**
     * Tests the raw touch point against the view's visible rect; views that are not VISIBLE or are
     * fully clipped never match.
     */
    private static boolean isRawPointInsideView(View view, int rawX, int rawY) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return rect.contains(rawX, rawY);
    }

    private void setKeyboardDismissOverlayVisible(boolean visible) {
        if (keyboardDismissOverlay == null) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        // Layout and inset callbacks call this repeatedly with the same value, so visibility is
        // set only when it changes.
        if (keyboardDismissOverlay.getVisibility() != visibility) {
            keyboardDismissOverlay.setVisibility(visibility);
        }
    }

    /** Keyboard height above the navigation bar, in pixels. */
    private int keyboardOverlapFromInsets(WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        // Example: an ime bottom of 900 over a 126 px navigation bar gives 774. With the keyboard
        // hidden, the ime bottom of 0 minus the bar is negative and floors to 0.
        return Math.max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
    }

    private void updateScrollContentBottomInset(int imeOverlap) {
        if (phoneVerificationContent == null) {
            return;
        }
        // Example: an original padding of 24 px and an overlap of 774 give 798; an overlap below
        // the threshold, such as 100, gives back 24.
        int bottom = originalContentPaddingBottom + (imeOverlap < imeVisibilityThresholdPx() ? 0 : imeOverlap);
        // Returning when nothing changed keeps repeated layout callbacks from setting the padding
        // again.
        if (phoneVerificationContent.getPaddingBottom() == bottom) {
            return;
        }
        phoneVerificationContent.setPadding(phoneVerificationContent.getPaddingLeft(),
                phoneVerificationContent.getPaddingTop(), phoneVerificationContent.getPaddingRight(), bottom);
    }

    private String getPhoneNumberHint(String region) {
        // The hint prefers an example mobile number for the region, then any example number, then
        // the empty string, and shows it in national format.
        Phonenumber.PhoneNumber example =
                phoneNumberUtil.getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (example == null) {
            example = phoneNumberUtil.getExampleNumber(region);
        }
        if (example == null) {
            return "";
        }
        return phoneNumberUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    // MARK: - Phone helpers

    /** Shows the issue label when the entered number belongs to a different country code. */
    private void evaluatePhoneIssueAndState() {
        // Empty or digit-free input hides the issue and still refreshes the buttons.
        String input = phoneEditText.getText().toString().trim();
        if (StringUtil.isEmpty(getDigits(input))) {
            issueLabel.setVisibility(View.INVISIBLE);
            issueIcon.setVisibility(View.GONE);
            updateResendAndSubmitState();
            return;
        }
        try {
            Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(input, phoneRegion);
            int country_code = parsed.getCountryCode();
            // A positive code other than the account's means the number resolved to another
            // country. A parse failure is treated as no issue rather than flagged.
            if (country_code > 0 && country_code != accountCountryCode) {
                issueLabel.setVisibility(View.VISIBLE);
                issueIcon.setVisibility(View.VISIBLE);
            } else {
                issueLabel.setVisibility(View.INVISIBLE);
                issueIcon.setVisibility(View.GONE);
            }
        } catch (NumberParseException e) {
            issueLabel.setVisibility(View.INVISIBLE);
            issueIcon.setVisibility(View.GONE);
        }
        updateResendAndSubmitState();
    }

    /**
     * Stricter than the issue check: the same country-code rule plus isValidNumber. Empty,
     * unparseable or foreign input returns false.
     */
    private boolean isPhoneValidForAccountRegion() {
        String input = phoneEditText.getText().toString().trim();
        if (StringUtil.isEmpty(getDigits(input))) {
            return false;
        }
        try {
            Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(input, phoneRegion);
            int numberCountryCode = parsed.getCountryCode();
            if (numberCountryCode > 0 && numberCountryCode != accountCountryCode) {
                return false;
            }
            return phoneNumberUtil.isValidNumber(parsed);
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * Parses the field text again and formats it as E.164, the form both network calls send
     * instead of the displayed text. Throws when the text cannot be parsed.
     */
    private String e164FromField() throws NumberParseException {
        String input = phoneEditText.getText().toString().trim();
        Phonenumber.PhoneNumber number = phoneNumberUtil.parse(input, phoneRegion);
        return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /**
     * Runs after every phone or code change and when the countdown ends. Submit needs a valid
     * phone and a code of exactly six characters; it does not check that a code was requested.
     */
    private void updateResendAndSubmitState() {
        boolean phoneValid = isPhoneValidForAccountRegion();
        // While the countdown runs, the button's text and disabled state come from
        // updateResendCountdownUi instead.
        if (resendSecondsRemaining <= 0) {
            resendCodeButton.setText(R.string.verify_phone_send_code);
            resendCodeButton.setEnabled(phoneValid);
            int colorClosed = getResources().getColor(R.color.text_bk_gray);
            int colorOpen = getResources().getColor(R.color.text_blue);
            resendCodeButton.setTextColor(phoneValid ? colorOpen : colorClosed);
        } else {
            updateResendCountdownUi();
        }
        String code = verificationCodeInput.getText().toString().trim();
        boolean canSubmit = phoneValid && code.length() == 6;
        submitBtn.setEnabled(canSubmit);
    }

    private void updateResendCountdownUi() {
        // At zero this hands back to updateResendAndSubmitState, which calls here only while
        // seconds are positive, so the two never loop.
        if (resendSecondsRemaining <= 0) {
            updateResendAndSubmitState();
            return;
        }
        resendCodeButton.setEnabled(false);
        resendCodeButton.setText(getString(R.string.phone_resend_countdown, resendSecondsRemaining));
        resendCodeButton.setTextColor(getResources().getColor(R.color.text_bk_gray));
    }

    private void cancelResendCountdown() {
        if (countdownRunnable != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
        resendSecondsRemaining = 0;
    }

    private void startResendCountdown() {
        // Cancelling first ensures only one tick runnable is ever posted.
        cancelResendCountdown();
        resendSecondsRemaining = 60;
        updateResendCountdownUi();
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Starts at 60 and ticks once a second. After the first tick the label shows 59;
                // the 60th tick reaches 0, clears the runnable and re-enables the button if the
                // phone is valid.
                resendSecondsRemaining--;
                if (resendSecondsRemaining <= 0) {
                    countdownRunnable = null;
                    updateResendAndSubmitState();
                } else {
                    updateResendCountdownUi();
                    countdownHandler.postDelayed(this, 1000);
                }
            }
        };
        countdownHandler.postDelayed(countdownRunnable, 1000);
    }

    // MARK: - Actions

    private void onResendCode() {
        // Ignored during a countdown or when the phone is invalid, the same rule that sets the
        // button's enabled state.
        if (resendSecondsRemaining > 0) {
            return;
        }
        if (!isPhoneValidForAccountRegion()) {
            return;
        }
        try {
            String e164 = e164FromField();
            progressBar.setVisibility(View.VISIBLE);
            Call<PostResponse> call = LVServer.verifyPhoneNumberSendCode(e164);
            call.enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    // The response may arrive after the fragment has left; in that case nothing
                    // beyond the progress bar is touched.
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    // Success needs an HTTP success, a body and the body's success flag. Anything
                    // else shows the send-failure dialog.
                    if (response.isSuccessful() && response.body() != null && response.body().success) {
                        // On success the countdown starts, focus moves to the code field, and the
                        // keyboard is requested for it.
                        startResendCountdown();
                        verificationCodeInput.requestFocus();
                        InputMethodManager keyboard = (InputMethodManager)
                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboard.showSoftInput(verificationCodeInput, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        DialogUtil.showDialog(getContext(),
                                ObronoApplication.getContext().getString(R.string.verify_phone_send_code_failure));
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    DialogUtil.showDialog(getContext(),
                            ObronoApplication.getContext().getString(R.string.verify_phone_send_code_failure));
                }
            });
        } catch (NumberParseException e) {
            DialogUtil.showDialog(getContext(),
                    ObronoApplication.getContext().getString(R.string.verify_phone_send_code_failure));
        }
    }

    private void onSubmitVerification() {
        // Acts only while submit is enabled, which requires a valid phone and a six-character
        // code.
        if (!submitBtn.isEnabled()) {
            return;
        }
        try {
            String e164 = e164FromField();
            String code = verificationCodeInput.getText().toString().trim();
            progressBar.setVisibility(View.VISIBLE);
            Call<PostResponse> call = LVServer.verifyPhoneNumberCheckCode(e164, code);
            call.enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    // A body whose success flag is false shows the server's error text when
                    // present, and a generic failure otherwise.
                    if (response.isSuccessful() && response.body() != null) {
                        PostResponse body = response.body();
                        if (body.success) {
                            // After the user confirms, the binding callback receives the E.164
                            // number, the parent refreshes, and onCancel runs, the same action as
                            // the toolbar's up arrow.
                            DialogUtil.showConfirmationDialog(getContext(),
                                    ObronoApplication.getContext().getString(R.string.verify_phone_succeed),
                                    () -> {
                                        if (phoneVerifiedCallback != null) {
                                            phoneVerifiedCallback.onVerified(e164);
                                        }
                                        if (parent != null) {
                                            parent.refreshStatus();
                                        }
                                        onCancel();
                                    });
                        } else if (body.error != null) {
                            DialogUtil.showDialog(getContext(), body.error);
                        } else {
                            DialogUtil.showDialog(getContext(),
                                    ObronoApplication.getContext().getString(R.string.verify_phone_fail));
                        }
                    } else {
                        DialogUtil.showDialog(getContext(),
                                ObronoApplication.getContext().getString(R.string.verify_phone_fail));
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    DialogUtil.showDialog(getContext(),
                            ObronoApplication.getContext().getString(R.string.verify_phone_fail));
                }
            });
        } catch (NumberParseException e) {
            // Parsing fails before the progress bar is shown, so this only resets its visibility.
            progressBar.setVisibility(View.GONE);
            DialogUtil.showDialog(getContext(),
                    ObronoApplication.getContext().getString(R.string.verify_phone_fail));
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks before the views are released, then drops the keyboard listeners.
        cancelResendCountdown();
        detachImeScrollHelper();
        super.onDestroyView();
    }

    @Override
    protected String getGAScreenName() {
        return "account_verification_phone";
    }

    // MARK: - Formatting helpers

    /** Local-style group formatting for display only; the value sent to the server is E.164. */
    private String formatPhoneNumber(String input, String regionCode) {
        // Feeds each digit to a fresh as-you-type formatter and keeps its last output, which is
        // the formatted full string; no digits give the empty string.
        String digits = getDigits(input);
        AsYouTypeFormatter formatter = phoneNumberUtil.getAsYouTypeFormatter(regionCode);
        String out = "";
        for (int i = 0; i < digits.length(); ++i) {
            out = formatter.inputDigit(digits.charAt(i));
        }
        return out;
    }

    /**
     * Keeps the characters Character.isDigit accepts, which include non-ASCII digits as well as
     * 0-9.
     */
    private String getDigits(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); ++i) {
            char ch = s.charAt(i);
            if (Character.isDigit(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Takes a two-letter region code and loads the drawable named flag_ plus its lower-case form,
     * so US gives flag_us. Null codes, codes of any other length and missing drawables hide the
     * image.
     */
    private void setCountryFlag(String dialingCountryCode, ImageView flagImageView) {
        if (flagImageView == null) {
            return;
        }
        if (dialingCountryCode == null || dialingCountryCode.length() != 2) {
            flagImageView.setVisibility(View.GONE);
            return;
        }
        String code = dialingCountryCode.toLowerCase(Locale.US);
        Context context = flagImageView.getContext();
        int flagResId = context.getResources().getIdentifier(
                "flag_" + code, "drawable", context.getPackageName());
        if (flagResId != 0) {
            flagImageView.setImageResource(flagResId);
            flagImageView.setVisibility(View.VISIBLE);
        } else {
            flagImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the overlay, clears focus from the current view and both fields, hides the keyboard,
     * then posts a relayout so the screen resizes once the keyboard has gone.
     */
    private void dismissKeyboard() {
        if (getActivity() == null) {
            return;
        }
        setKeyboardDismissOverlayVisible(false);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }
        if (phoneEditText != null) {
            phoneEditText.clearFocus();
        }
        if (verificationCodeInput != null) {
            verificationCodeInput.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        // Both root and getView are laid out again, which covers the case where they are different
        // views.
        root.post(() -> {
            root.requestLayout();
            View currentRoot = getView();
            if (currentRoot != null) {
                currentRoot.requestLayout();
            }
        });
    }
}
