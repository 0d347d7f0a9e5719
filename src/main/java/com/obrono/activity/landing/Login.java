/*
 * Runs the sign-in screen, where the user logs in with an email and password, an email and a
 * six-digit passcode, a phone number and a verification code, or a WeChat or Google token. One
 * layout holds three sections. The flags passcodeLoginMode and phoneLoginMode choose which section
 * shows, and both false means password mode. The show*LoginMode methods switch sections and save
 * the choice through UserOperation, so restoreLoginMode can reopen it next time. Every edit,
 * checkbox change and timer end goes through onInfoChange, which decides whether the login and
 * code buttons are active. Each login path ends in an LVServer call whose response
 * handleLoginResponse turns into the Dashboard, an error dialog, or a switch to passcode mode.
 */
package com.obrono.activity.landing;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.setting.PrivacyFragment;
import com.obrono.activity.account.setting.TermFragment;
import com.obrono.activity.base.ObronoActivity;
import com.obrono.activity.common.PhoneCountryCodePickerDialogFragment;
import com.obrono.constant.BinaryName;
import com.obrono.server.LVServer;
import com.obrono.server.data.auth.GoogleCredential;
import com.obrono.server.data.auth.PhoneCredential;
import com.obrono.server.data.auth.WeChatCredential;
import com.obrono.server.message.LoginResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.GoogleSignInHelper;
import com.obrono.util.PhoneUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.WeChatSignInHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all form state in fields on the activity, and every callback runs on the main thread.
 * Views are looked up once in onCreate, so no method here may run before onCreate has bound them.
 */
public class Login extends ObronoActivity {

    /**
     * Length of both resend cooldowns, the email passcode one and the phone code one, in seconds.
     */
    private static final int PASSCODE_COUNTDOWN_SEC = 60;
    /**
     * A code counts as complete only when its trimmed text has exactly this many digits; see
     * isPasscodeComplete.
     */
    private static final int PASSCODE_LENGTH = 6;
    /**
     * Wait before focusing the first field and asking for the keyboard; see scheduleInitialFocus.
     */
    private static final long INITIAL_FOCUS_DELAY_MS = 300;

    ImageButton loginMethodPrimary;
    EditText userNameInput;
    EditText passwordInput;
    ImageButton passwordVisibilityToggle;
    EditText passcodeInput;
    TextView getPasscodeButton;
    EditText loginPhoneInput;
    EditText loginPhoneCodeInput;
    TextView loginGetPhoneCodeButton;
    TextView loginPhoneCountryCode;
    LinearLayout passwordLoginSection;
    LinearLayout passcodeLoginSection;
    LinearLayout phoneLoginSection;
    TextView passcodeSentMessage;
    TextView pageTitle;
    Button loginBtn;
    View progressBar;
    View usePasswordLogin;
    Runnable hidePasscodeSentMessageRunnable;
    CountDownTimer passcodeCountDownTimer;
    CountDownTimer phoneCodeCountDownTimer;
    /**
     * True while the matching timer runs; sendPasscodeRequest and sendPhoneCodeRequest check these
     * to block a new request until the cooldown ends.
     */
    boolean passcodeCountdownActive;
    boolean phoneCodeCountdownActive;
    /**
     * At most one of these two mode flags is true at a time. Each show*LoginMode method sets both
     * of them together.
     */
    boolean passcodeLoginMode;
    boolean phoneLoginMode;
    /**
     * Mirrors what applyLoginPasswordVisibility last applied, so the toggle button can flip it.
     */
    boolean loginPasswordVisible;
    /**
     * Set around each programmatic setText on the phone field, so the phone watcher's
     * afterTextChanged does not reformat its own output and loop.
     */
    boolean formattingPhoneNumber;
    PhoneNumberUtil phoneNumberUtil;
    CheckBox agreeCheckBox;
    LinearLayout agreementSection;
    TextView termView;
    TextView privacyView;
    WeChatSignInHelper weChatSignInHelper;
    GoogleSignInHelper googleSignInHelper;
    /**
     * Passcode sent as the last argument of LVServer.login. doPasscodeLogin fills it, and mode
     * switches, successful logins and failures that don't ask for a code clear it.
     */
    String code = "";
    /**
     * Region used to parse and format the phone field. It keeps this default only if PhoneUtil
     * gives no default item and no saved or parsed region replaces it.
     */
    String phoneRegion = "CN";
    /**
     * May be null; updatePhoneRegionUi then shows a fixed dialing code, and the picker's
     * same-region check is skipped.
     */
    PhoneUtil.CountryPhoneItem selectedCountryPhoneItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Focusing the container first keeps any EditText from taking focus at once.
        // scheduleInitialFocus chooses the real field later.
        findViewById(R.id.login_fragment_container).requestFocus();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        phoneNumberUtil = PhoneNumberUtil.getInstance();

        ImageView back = findViewById(R.id.back_button);
        back.setOnClickListener(view -> onBackPressed());
        progressBar = findViewById(R.id.progressBar);
        pageTitle = findViewById(R.id.title);
        passwordLoginSection = findViewById(R.id.password_login_section);
        passcodeLoginSection = findViewById(R.id.passcode_login_section);
        phoneLoginSection = findViewById(R.id.phone_login_section);
        passcodeInput = findViewById(R.id.login_passcode_input);
        getPasscodeButton = findViewById(R.id.login_get_passcode_button);
        passcodeSentMessage = findViewById(R.id.passcode_sent_message);
        usePasswordLogin = findViewById(R.id.use_password_login);
        loginPhoneCountryCode = findViewById(R.id.login_phone_country_code);
        loginPhoneInput = findViewById(R.id.login_phone_input);
        loginPhoneCodeInput = findViewById(R.id.login_phone_code_input);
        loginGetPhoneCodeButton = findViewById(R.id.login_get_phone_code_button);
        loginMethodPrimary = findViewById(R.id.login_method_primary);
        loginBtn = findViewById(R.id.login_login_button);

        findViewById(R.id.use_passcode).setOnClickListener(view -> showPasscodeLoginMode());
        usePasswordLogin.setOnClickListener(view -> showPasswordLoginMode());
        getPasscodeButton.setOnClickListener(view -> sendPasscodeRequest());
        loginGetPhoneCodeButton.setOnClickListener(view -> sendPhoneCodeRequest());
        loginMethodPrimary.setOnClickListener(view -> {
            if (phoneLoginMode) {
                showPasswordLoginMode();
            } else {
                showPhoneLoginMode();
            }
        });
        View wechatLoginButton = findViewById(R.id.login_method_wechat);
        View googleLoginButton = findViewById(R.id.login_method_google);
        // The Google button works only when BinaryName.current() is GooglePlay; in every other
        // binary it is removed from the layout.
        if (BinaryName.current() == BinaryName.GooglePlay) {
            googleLoginButton.setOnClickListener(view -> doGoogleLogin());
        } else {
            googleLoginButton.setVisibility(View.GONE);
        }
        wechatLoginButton.setOnClickListener(view -> doWeChatLogin());

        userNameInput = findViewById(R.id.login_user_name);
        passwordInput = findViewById(R.id.login_password);
        passwordVisibilityToggle = findViewById(R.id.login_password_visibility);
        passwordVisibilityToggle.setOnClickListener(
                view -> applyLoginPasswordVisibility(!loginPasswordVisible));
        // Start with the password masked and the toggle showing its "show" state.
        applyLoginPasswordVisibility(false);

        // The region comes from PhoneUtil's default item when there is one.
        // restorePhoneRegionAndNumber may override it later in onCreate.
        selectedCountryPhoneItem = PhoneUtil.defaultCountryPhoneItem();
        if (selectedCountryPhoneItem != null) {
            phoneRegion = selectedCountryPhoneItem.getRegionCode();
        }
        updatePhoneRegionUi();
        loginPhoneCountryCode.setOnClickListener(view -> showCountryCodePicker());
        // The dialing code is picked separately, so typed plus signs are rejected.
        loginPhoneInput.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c == '+' || c == '＋') {
                    return "";
                }
            }
            return null;
        }});
        // Only an email is shown in the user name box. A phone-style login id is used instead by
        // restorePhoneRegionAndNumber.
        String lastLoginId = UserOperation.getUserName(this);
        if (StringUtil.isValidEmailAddress(lastLoginId)) {
            userNameInput.setText(lastLoginId);
        }

        // One watcher serves the email, password, passcode and phone code fields; any change makes
        // onInfoChange recompute the buttons.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onInfoChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        userNameInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
        passcodeInput.addTextChangedListener(textWatcher);
        loginPhoneCodeInput.addTextChangedListener(textWatcher);
        // The phone field gets its own watcher because, besides onInfoChange, it reformats the
        // number as it is typed.
        loginPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onInfoChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skip the change made by the reformatting below.
                if (formattingPhoneNumber) {
                    return;
                }
                // Re-formats from digits only for the current region, so separators the user typed
                // are dropped and rebuilt. The text is replaced only when it differs, which also
                // stops repeated rewrites.
                String formatted = formatPhoneNumber(editable.toString(), phoneRegion);
                if (!formatted.equals(editable.toString())) {
                    formattingPhoneNumber = true;
                    loginPhoneInput.setText(formatted);
                    // The cursor is put at the end after replacing the text, because formatting
                    // can change the text's length.
                    loginPhoneInput.setSelection(formatted.length());
                    formattingPhoneNumber = false;
                }
            }
        });

        // One button serves all three modes, and the mode flags decide which login runs.
        loginBtn.setOnClickListener(view -> {
            if (phoneLoginMode) {
                doPhoneLogin();
            } else if (passcodeLoginMode) {
                doPasscodeLogin();
            } else {
                doLogin();
            }
        });

        agreementSection = findViewById(R.id.agreement_section);
        termView = findViewById(R.id.terms);
        privacyView = findViewById(R.id.privacy);
        agreeCheckBox = findViewById(R.id.agree_checkbox);
        // Tapping the agreement row, or any child of it that is not a link or the box itself,
        // toggles the checkbox. Terms and privacy are left out so they open their pages. The
        // CheckBox is left out so a tap doesn't toggle it twice.
        agreementSection.setOnClickListener(view -> agreeCheckBox.performClick());
        for (int i = 0; i < agreementSection.getChildCount(); i++) {
            View child = agreementSection.getChildAt(i);
            if (child.getId() != R.id.terms
                    && child.getId() != R.id.privacy
                    && !(child instanceof CheckBox)) {
                child.setOnClickListener(view -> agreeCheckBox.performClick());
            }
        }
        // The agreement row is shown only for this binary. Every other binary ticks the box
        // silently, so the agreement term in onInfoChange is always true there.
        if (BinaryName.current() == BinaryName.Tencent) {
            agreementSection.setVisibility(View.VISIBLE);
        } else {
            // This runs before the change listener is attached below, so it fires no onInfoChange.
            // The mode restore later in onCreate recomputes the buttons anyway.
            agreeCheckBox.setChecked(true);
        }
        termView.setOnClickListener(view -> FragmentUtil.addFragment(
                new TermFragment(), getSupportFragmentManager(), android.R.id.content, true));
        privacyView.setOnClickListener(view -> FragmentUtil.addFragment(
                new PrivacyFragment(), getSupportFragmentManager(), android.R.id.content, true));
        agreeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onInfoChange());

        // The order matters. The region and number must be in place before restoreLoginMode runs
        // onInfoChange on the phone field, and scheduleInitialFocus reads the mode flags that
        // restoreLoginMode sets.
        restorePhoneRegionAndNumber(lastLoginId);
        restoreLoginMode();
        scheduleInitialFocus();
    }

    /**
     * Shows the selected item's dialing code, or "+86" when there is no item, and puts an example
     * number for phoneRegion in the field's hint.
     */
    private void updatePhoneRegionUi() {
        String dialingCode = selectedCountryPhoneItem != null
                ? selectedCountryPhoneItem.getDialingCode() : "+86";
        loginPhoneCountryCode.setText(dialingCode);
        loginPhoneInput.setHint(getPhoneNumberHint(phoneRegion));
    }

    /**
     * A saved region is applied first, and only if PhoneUtil knows it. Next comes a saved phone
     * number. Failing that, the last login id is tried as a phone number, and if it parses it is
     * saved, so later launches take the first branch.
     */
    private void restorePhoneRegionAndNumber(String lastLoginId) {
        String savedRegion = UserOperation.getLoginPhoneRegion(this);
        if (!StringUtil.isEmpty(savedRegion)) {
            PhoneUtil.CountryPhoneItem item =
                    PhoneUtil.countryPhoneItemForRegion(savedRegion);
            if (item != null) {
                selectedCountryPhoneItem = item;
                phoneRegion = item.getRegionCode();
                updatePhoneRegionUi();
            }
        }

        String savedPhone = UserOperation.getLoginPhoneNumber(this);
        if (!StringUtil.isEmpty(savedPhone)) {
            prefillPhoneNumber(savedPhone);
        } else if (!StringUtil.isEmpty(lastLoginId)
                && prefillPhoneNumber(lastLoginId)) {
            UserOperation.setLoginPhoneNumber(this, lastLoginId);
        }
    }

    /**
     * Parsing with a null default region means only international-form input with a leading plus
     * can succeed. Emails and national numbers throw and return false without touching the field.
     */
    private boolean prefillPhoneNumber(String loginId) {
        if (StringUtil.isEmpty(loginId)) {
            return false;
        }
        try {
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse(loginId, null);
            String region = phoneNumberUtil.getRegionCodeForNumber(number);
            // "ZZ" is libphonenumber's unknown-region code. The region is switched and saved only
            // for a known region that PhoneUtil also has an item for; otherwise the current region
            // stays while the number is still filled in.
            if (region != null && !"ZZ".equals(region)) {
                PhoneUtil.CountryPhoneItem item =
                        PhoneUtil.countryPhoneItemForRegion(region);
                if (item != null) {
                    selectedCountryPhoneItem = item;
                    phoneRegion = region;
                    UserOperation.setLoginPhoneRegion(this, region);
                    updatePhoneRegionUi();
                }
            }
            String national = phoneNumberUtil.format(
                    number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            // The number goes in already in NATIONAL format for its own region, so the guard flag
            // stops the watcher reformatting it. onTextChanged still runs onInfoChange.
            formattingPhoneNumber = true;
            loginPhoneInput.setText(national);
            loginPhoneInput.setSelection(national.length());
            formattingPhoneNumber = false;
            return true;
        } catch (NumberParseException ignored) {
            return false;
        }
    }

    /**
     * Reads the mode UserOperation saved. "phone" and "passcode" reopen those modes, and anything
     * else, including no saved value, falls back to password mode.
     */
    private void restoreLoginMode() {
        String mode = UserOperation.getLoginMode(this);
        if ("phone".equals(mode)) {
            // Passing false skips the immediate requestFocus, because scheduleInitialFocus handles
            // focus and the keyboard after the delay.
            showPhoneLoginMode(false);
        } else if ("passcode".equals(mode)) {
            showPasscodeLoginMode();
        } else {
            showPasswordLoginMode();
        }
    }

    /**
     * In phone mode the phone field always gets focus. In the email modes an empty user name box
     * gets focus, and otherwise the password or passcode field does. The chosen field is focused
     * and the keyboard requested together, INITIAL_FOCUS_DELAY_MS later.
     */
    private void scheduleInitialFocus() {
        final EditText target;
        if (phoneLoginMode) {
            target = loginPhoneInput;
        } else if (passcodeLoginMode) {
            target = StringUtil.isEmpty(userNameInput.getText().toString())
                    ? userNameInput : passcodeInput;
        } else {
            target = StringUtil.isEmpty(userNameInput.getText().toString())
                    ? userNameInput : passwordInput;
        }
        target.postDelayed(() -> {
                    target.requestFocus();
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
                },
                INITIAL_FOCUS_DELAY_MS);
    }

    /**
     * A null choice, or the same region as now, changes nothing. A new region is saved, the
     * dialing code and hint are updated, and the digits already typed are reformatted for it,
     * because the validity of the same digits depends on the region.
     */
    private void showCountryCodePicker() {
        PhoneCountryCodePickerDialogFragment.newInstance(
                selectedCountryPhoneItem,
                item -> {
                    if (item == null) {
                        return;
                    }
                    if (selectedCountryPhoneItem != null
                            && item.getRegionCode().equals(selectedCountryPhoneItem.getRegionCode())) {
                        return;
                    }
                    selectedCountryPhoneItem = item;
                    phoneRegion = item.getRegionCode();
                    UserOperation.setLoginPhoneRegion(this, phoneRegion);
                    updatePhoneRegionUi();
                    String formatted = formatPhoneNumber(
                            loginPhoneInput.getText().toString(), phoneRegion);
                    // The guard stops the watcher reformatting this text again. onInfoChange is
                    // called explicitly after it because the region alone decides whether
                    // isPhoneValid passes.
                    formattingPhoneNumber = true;
                    loginPhoneInput.setText(formatted);
                    loginPhoneInput.setSelection(formatted.length());
                    formattingPhoneNumber = false;
                    onInfoChange();
                })
                .show(getSupportFragmentManager(), "phone_country_code_picker");
    }

    /**
     * The button offers the other method: in phone mode it shows the email icon, and in the email
     * modes it shows the phone icon, matching the click handler in onCreate.
     */
    private void updatePrimaryMethodButton() {
        // Clears any tint so the drawable shows its own colours.
        loginMethodPrimary.setImageTintList(null);
        if (phoneLoginMode) {
            loginMethodPrimary.setImageResource(R.drawable.ic_login_social_email);
            loginMethodPrimary.setContentDescription(getString(R.string.account_email));
        } else {
            loginMethodPrimary.setImageResource(R.drawable.verify_phone);
            loginMethodPrimary.setContentDescription(getString(R.string.account_binding_phone));
        }
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Leading and trailing spaces are trimmed first. For example " 123456 " passes, while "12345",
     * "12a456" and null fail.
     */
    private boolean isPasscodeComplete(String passcode) {
        if (passcode == null) {
            return false;
        }
        String trimmed = passcode.trim();
        return trimmed.length() == PASSCODE_LENGTH
                && TextUtils.isDigitsOnly(trimmed);
    }

    /**
     * Keeps only characters Character.isDigit accepts, so letters, spaces, dashes and brackets are
     * dropped. For example "(555) 01-2" becomes "555012".
     */
    private String getDigits(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A new AsYouTypeFormatter is made on each call and fed every digit; the result is the output
     * after the last digit. With no digits the loop doesn't run, and the result is "".
     */
    private String formatPhoneNumber(String input, String region) {
        String digits = getDigits(input);
        AsYouTypeFormatter formatter =
                phoneNumberUtil.getAsYouTypeFormatter(region);
        String formatted = "";
        for (int i = 0; i < digits.length(); i++) {
            formatted = formatter.inputDigit(digits.charAt(i));
        }
        return formatted;
    }

    /**
     * Prefers an example mobile number for the region and falls back to any example number. It
     * returns "" when the library has neither, for example for a region it doesn't know.
     */
    private String getPhoneNumberHint(String region) {
        Phonenumber.PhoneNumber example = phoneNumberUtil.getExampleNumberForType(
                region, PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (example == null) {
            example = phoneNumberUtil.getExampleNumber(region);
        }
        if (example == null) {
            return "";
        }
        return phoneNumberUtil.format(
                example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    /**
     * Input with no digits is rejected before parsing. Otherwise the text is parsed with
     * phoneRegion as the default region, and a parse error counts as invalid, so the method never
     * throws.
     */
    private boolean isPhoneValid() {
        String phone = loginPhoneInput.getText().toString().trim();
        if (StringUtil.isEmpty(getDigits(phone))) {
            return false;
        }
        try {
            Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(phone, phoneRegion);
            return phoneNumberUtil.isValidNumber(parsed);
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * Returns the field's number in E.164 form (a plus sign, the country code, then the national
     * digits) for the current region. It can throw, so each caller catches NumberParseException
     * itself.
     */
    private String e164FromPhoneField() throws NumberParseException {
        Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(
                loginPhoneInput.getText().toString().trim(), phoneRegion);
        return phoneNumberUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /**
     * Only the phone countdown is cancelled. A running passcode countdown keeps going, so the
     * needCode path in handleLoginResponse cannot resend while a cooldown is active.
     */
    private void showPasscodeLoginMode() {
        cancelPhoneCodeCountdown();
        UserOperation.setLoginMode(this, "passcode");
        phoneLoginMode = false;
        passcodeLoginMode = true;
        userNameInput.setVisibility(View.VISIBLE);
        phoneLoginSection.setVisibility(View.GONE);
        passwordLoginSection.setVisibility(View.GONE);
        passcodeLoginSection.setVisibility(View.VISIBLE);
        pageTitle.setText(R.string.login_passcode_title);
        // Any typed password is cleared and masked again, so it doesn't stay in memory or on
        // screen after leaving password mode.
        passwordInput.setText("");
        applyLoginPasswordVisibility(false);
        updatePrimaryMethodButton();
        onInfoChange();
    }

    private void showPhoneLoginMode() {
        showPhoneLoginMode(true);
    }

    /**
     * Clears the password, the email passcode and the stored code, and resets the phone code
     * button to its starting text. The phone number itself is kept.
     */
    private void showPhoneLoginMode(boolean requestFocus) {
        cancelPasscodeCountdown();
        UserOperation.setLoginMode(this, "phone");
        phoneLoginMode = true;
        passcodeLoginMode = false;
        userNameInput.setVisibility(View.GONE);
        passwordLoginSection.setVisibility(View.GONE);
        passcodeLoginSection.setVisibility(View.GONE);
        phoneLoginSection.setVisibility(View.VISIBLE);
        pageTitle.setText(R.string.login_title);
        passwordInput.setText("");
        passcodeInput.setText("");
        code = "";
        loginGetPhoneCodeButton.setEnabled(true);
        loginGetPhoneCodeButton.setText(R.string.login_get_verification_code);
        applyLoginPasswordVisibility(false);
        updatePrimaryMethodButton();
        if (requestFocus) {
            loginPhoneInput.requestFocus();
        }
        onInfoChange();
    }

    /**
     * The base mode. Both cooldowns are cancelled and both code buttons reset, so a later passcode
     * or phone request can be sent at once. The pending auto-hide of the sent message is also
     * cancelled.
     */
    private void showPasswordLoginMode() {
        cancelPasscodeCountdown();
        cancelPhoneCodeCountdown();
        UserOperation.setLoginMode(this, "password");
        phoneLoginMode = false;
        passcodeLoginMode = false;
        userNameInput.setVisibility(View.VISIBLE);
        phoneLoginSection.setVisibility(View.GONE);
        passcodeLoginSection.setVisibility(View.GONE);
        passwordLoginSection.setVisibility(View.VISIBLE);
        passcodeSentMessage.setVisibility(View.GONE);
        cancelHidePasscodeSentMessage();
        pageTitle.setText(R.string.login_title);
        code = "";
        passcodeInput.setText("");
        getPasscodeButton.setEnabled(true);
        getPasscodeButton.setText(R.string.login_get_verification_code);
        loginGetPhoneCodeButton.setEnabled(true);
        loginGetPhoneCodeButton.setText(R.string.login_get_verification_code);
        applyLoginPasswordVisibility(false);
        updatePrimaryMethodButton();
        onInfoChange();
    }

    /**
     * Swaps between the plain and the masked transformation and updates the toggle's icon and
     * accessibility text to match.
     */
    private void applyLoginPasswordVisibility(boolean visible) {
        loginPasswordVisible = visible;
        if (visible) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisibilityToggle.setImageResource(R.drawable.ic_visibility_off_24);
            passwordVisibilityToggle.setContentDescription(
                    getString(R.string.login_password_hide_password));
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisibilityToggle.setImageResource(R.drawable.ic_visibility_24);
            passwordVisibilityToggle.setContentDescription(
                    getString(R.string.login_password_show_password));
        }
        // The cursor is moved back to the end after the transformation changes.
        Editable text = passwordInput.getText();
        if (text != null) {
            passwordInput.setSelection(text.length());
        }
    }

    /**
     * The timer is set to null after cancel, so a later start or cancel never touches a finished
     * timer.
     */
    private void cancelPasscodeCountdown() {
        if (passcodeCountDownTimer != null) {
            passcodeCountDownTimer.cancel();
            passcodeCountDownTimer = null;
        }
        passcodeCountdownActive = false;
    }

    private void cancelPhoneCodeCountdown() {
        if (phoneCodeCountDownTimer != null) {
            phoneCodeCountDownTimer.cancel();
            phoneCodeCountDownTimer = null;
        }
        phoneCodeCountdownActive = false;
    }

    /**
     * Any earlier timer is cancelled first, so only one passcode countdown runs. The button starts
     * disabled and shows the full PASSCODE_COUNTDOWN_SEC.
     */
    private void startPasscodeCountdown() {
        cancelPasscodeCountdown();
        passcodeCountdownActive = true;
        getPasscodeButton.setEnabled(false);
        getPasscodeButton.setText(getString(R.string.login_get_passcode_countdown,
                PASSCODE_COUNTDOWN_SEC));
        updatePasscodeButtonColor();
        passcodeCountDownTimer = new CountDownTimer(PASSCODE_COUNTDOWN_SEC * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so the label never shows 0 while ticking. For
                // example 59,400 ms gives (59400+999)/1000 = 60, and 400 ms gives 1.
                int seconds = (int) ((millisUntilFinished + 999) / 1000);
                getPasscodeButton.setText(getString(R.string.login_get_passcode_countdown,
                        seconds));
                updatePasscodeButtonColor();
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label. onInfoChange then sets the colour
                // from whether the email is valid.
                passcodeCountdownActive = false;
                getPasscodeButton.setEnabled(true);
                getPasscodeButton.setText(R.string.login_get_verification_code);
                passcodeCountDownTimer = null;
                onInfoChange();
            }
        };
        passcodeCountDownTimer.start();
    }

    /**
     * Same cooldown as the passcode one, but for the phone code button. Calling onInfoChange here
     * turns the button grey at once, because phoneCodeCountdownActive is now true.
     */
    private void startPhoneCodeCountdown() {
        cancelPhoneCodeCountdown();
        phoneCodeCountdownActive = true;
        loginGetPhoneCodeButton.setEnabled(false);
        loginGetPhoneCodeButton.setText(
                getString(R.string.login_get_passcode_countdown, PASSCODE_COUNTDOWN_SEC));
        onInfoChange();
        phoneCodeCountDownTimer = new CountDownTimer(PASSCODE_COUNTDOWN_SEC * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) ((millisUntilFinished + 999) / 1000);
                loginGetPhoneCodeButton.setText(
                        getString(R.string.login_get_passcode_countdown, seconds));
                loginGetPhoneCodeButton.setTextColor(getResources()
                        .getColor(R.color.text_bk_gray));
            }

            @Override
            public void onFinish() {
                phoneCodeCountdownActive = false;
                loginGetPhoneCodeButton.setEnabled(true);
                loginGetPhoneCodeButton.setText(R.string.login_get_verification_code);
                phoneCodeCountDownTimer = null;
                onInfoChange();
            }
        };
        phoneCodeCountDownTimer.start();
    }

    /**
     * All email checks and requests use this normalized text rather than the raw field content.
     */
    private String getLoginEmailInput() {
        return StringUtil.normalizeEmailInput(userNameInput.getText().toString());
    }

    /**
     * Removes the pending auto-hide, if any, so a stale runnable cannot hide a message shown
     * later.
     */
    private void cancelHidePasscodeSentMessage() {
        if (hidePasscodeSentMessageRunnable != null) {
            passcodeSentMessage.removeCallbacks(hidePasscodeSentMessageRunnable);
            hidePasscodeSentMessageRunnable = null;
        }
    }

    /**
     * Shows the sent message for 3000 ms. Calling it again removes the old runnable first, so the
     * 3000 ms start over.
     */
    private void showPasscodeSentMessage() {
        cancelHidePasscodeSentMessage();
        passcodeSentMessage.setVisibility(View.VISIBLE);
        hidePasscodeSentMessageRunnable = () -> {
            passcodeSentMessage.setVisibility(View.GONE);
            hidePasscodeSentMessageRunnable = null;
        };
        passcodeSentMessage.postDelayed(hidePasscodeSentMessageRunnable, 3000);
    }

    /**
     * Ignored during the cooldown. An invalid email gets a dialog and no request. Only a
     * successful response whose body has success true shows the message and starts the countdown.
     * Any other response shows the server's error text, or a generic one when there is none.
     */
    private void sendPasscodeRequest() {
        if (passcodeCountdownActive) {
            return;
        }
        String emailAddress = getLoginEmailInput();
        if (!StringUtil.isValidEmailAddress(emailAddress)) {
            DialogUtil.showDialog(
                    this,
                    ObronoApplication.getContext().getString(R.string.login_incorrect_email_format),
                    3);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        LVServer.sendPasscode(emailAddress).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().success) {
                    showPasscodeSentMessage();
                    startPasscodeCountdown();
                } else {
                    String error = (response.body() != null && !StringUtil.isEmpty(response.body().error))
                            ? response.body().error
                            : ObronoApplication.getContext().getString(R.string.login_error);
                    DialogUtil.showDialog(Login.this, error, 3);
                }
            }

            // A network failure only hides the progress bar; the button stays usable, since no
            // countdown was started.
            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ignored during the cooldown. An invalid number shows a dialog and returns early, and the
     * number is sent to the server in E.164 form.
     */
    private void sendPhoneCodeRequest() {
        if (phoneCodeCountdownActive || !isPhoneValid()) {
            if (!isPhoneValid()) {
                DialogUtil.showDialog(
                        this,
                        getString(R.string.login_invalid_phone),
                        3);
            }
            return;
        }
        try {
            String phone = e164FromPhoneField();
            progressBar.setVisibility(View.VISIBLE);
            LVServer.sendPhoneAuthCode(phone).enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null && response.body().success) {
                        // On success the code field gets focus for typing and the cooldown starts.
                        // Failures show the server's error text, or a generic send-failure text
                        // when there is none.
                        DialogUtil.showDialog(
                                Login.this,
                                getString(R.string.login_passcode_sent),
                                2);
                        loginPhoneCodeInput.requestFocus();
                        startPhoneCodeCountdown();
                    } else {
                        String error = (response.body() != null && !StringUtil.isEmpty(response.body().error))
                                ? response.body().error
                                : getString(R.string.verify_phone_send_code_failure);
                        DialogUtil.showDialog(Login.this, error, 3);
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (NumberParseException e) {
            DialogUtil.showDialog(
                    this,
                    getString(R.string.login_invalid_phone),
                    3);
        }
    }

    /**
     * Without agreement, in the binary that shows the agreement row, this returns silently. An
     * invalid number shows a dialog. An incomplete code returns silently, since onInfoChange
     * already keeps the button disabled then.
     */
    private void doPhoneLogin() {
        if (!agreeCheckBox.isChecked() && BinaryName.current() == BinaryName.Tencent) {
            return;
        }
        if (!isPhoneValid()) {
            DialogUtil.showDialog(
                    this,
                    getString(R.string.login_invalid_phone),
                    3);
            return;
        }
        String passcode = loginPhoneCodeInput.getText().toString().trim();
        if (!isPasscodeComplete(passcode)) {
            return;
        }
        // The button is disabled so a second tap cannot send again while the request runs. The
        // catch and onFailure turn it back on, and handleLoginResponse does so on failure.
        loginBtn.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        try {
            String phone = e164FromPhoneField();
            LVServer.authLogin(new PhoneCredential(phone, passcode)).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // A null email id tells handleLoginResponse that there is no email to pass on
                    // for a phone login.
                    handleLoginResponse(response, null);
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    loginBtn.setEnabled(true);
                }
            });
        } catch (NumberParseException e) {
            progressBar.setVisibility(View.GONE);
            loginBtn.setEnabled(true);
            DialogUtil.showDialog(this, getString(R.string.login_invalid_phone), 3);
        }
    }

    /**
     * The helper is created on first use and reused after that. Only when it returns an id token
     * does the server login start, and that login shares the handleLoginResponse path with a null
     * email id.
     */
    private void doWeChatLogin() {
        if (!agreeCheckBox.isChecked() && BinaryName.current() == BinaryName.Tencent) {
            return;
        }
        if (weChatSignInHelper == null) {
            weChatSignInHelper = new WeChatSignInHelper(this);
        }
        weChatSignInHelper.startSignIn(idToken -> {
            loginBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            LVServer.authLogin(new WeChatCredential(idToken)).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    handleLoginResponse(response, null);
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    loginBtn.setEnabled(true);
                }
            });
        });
    }

    /**
     * Same flow as doWeChatLogin, but with the Google helper and credential type.
     */
    private void doGoogleLogin() {
        if (!agreeCheckBox.isChecked() && BinaryName.current() == BinaryName.Tencent) {
            return;
        }
        if (googleSignInHelper == null) {
            googleSignInHelper = new GoogleSignInHelper(this);
        }
        googleSignInHelper.startSignIn(idToken -> {
            loginBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            LVServer.authLogin(new GoogleCredential(idToken)).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    handleLoginResponse(response, null);
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    loginBtn.setEnabled(true);
                }
            });
        });
    }

    /**
     * The button is disabled before validation, so every early return must turn it back on. A
     * valid passcode is stored in code, then the server login is done with an empty password.
     */
    private void doPasscodeLogin() {
        loginBtn.setEnabled(false);
        String userName = getLoginEmailInput();
        String passcode = passcodeInput.getText().toString().trim();
        if (!StringUtil.isValidEmailAddress(userName)) {
            DialogUtil.showDialog(
                    this,
                    ObronoApplication.getContext().getString(R.string.login_incorrect_email_format),
                    3);
            loginBtn.setEnabled(true);
            return;
        }
        if (!isPasscodeComplete(passcode)) {
            loginBtn.setEnabled(true);
            return;
        }
        if (BinaryName.current() == BinaryName.Tencent && !agreeCheckBox.isChecked()) {
            loginBtn.setEnabled(true);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        code = passcode;
        doLoginAfterPasscodeVerified(userName);
    }

    private void doLoginAfterPasscodeVerified(String userName) {
        // The empty string is the password; code carries the passcode, and userName is passed on
        // so handleLoginResponse can record the email login.
        LVServer.login(userName, "", this, false, code).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                handleLoginResponse(response, userName);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                loginBtn.setEnabled(true);
            }
        });
    }

    /**
     * Validates the email format only at submit time, because onInfoChange checks just for
     * non-empty fields in this mode. The code sent with it is normally empty, since
     * showPasswordLoginMode clears it.
     */
    private void doLogin() {
        loginBtn.setEnabled(false);
        String userName = getLoginEmailInput();
        String password = passwordInput.getText().toString();
        if (!StringUtil.isValidEmailAddress(userName)) {
            DialogUtil.showDialog(
                    this,
                    ObronoApplication.getContext().getString(R.string.login_incorrect_email_format),
                    3);
            loginBtn.setEnabled(true);
            return;
        }
        if (BinaryName.current() == BinaryName.Tencent && !agreeCheckBox.isChecked()) {
            loginBtn.setEnabled(true);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        LVServer.login(userName, password, this, false, code).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                handleLoginResponse(response, userName);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                loginBtn.setEnabled(true);
            }
        });
    }

    /**
     * On success it clears the password and code. In phone mode it saves the E.164 number and
     * region for the next launch, ignoring any parse error, then hands the body to
     * UserOperation.postLogin and opens the Dashboard. When the server sets needCode, it switches
     * to passcode mode and requests a passcode for the email still in the user name box. Any other
     * failure clears code and shows the server's error text, or a generic one.
     */
    private void handleLoginResponse(Response<LoginResponse> response, String emailLoginId) {
        progressBar.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null && response.body().success) {
            passwordInput.setText("");
            code = "";
            if (phoneLoginMode) {
                try {
                    UserOperation.setLoginPhoneNumber(getApplicationContext(), e164FromPhoneField());
                    UserOperation.setLoginPhoneRegion(getApplicationContext(), phoneRegion);
                } catch (NumberParseException ignored) {
                }
            }
            UserOperation.postLogin(getApplicationContext(), emailLoginId, response.body());
            Intent intent = new Intent(this, Dashboard.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            loginBtn.setEnabled(true);
            if (response.body() != null && response.body().needCode) {
                showPasscodeLoginMode();
                sendPasscodeRequest();
            } else {
                code = "";
                DialogUtil.showDialog(
                        this,
                        (response.body() != null && !StringUtil.isEmpty(response.body().error))
                                ? response.body().error
                                : ObronoApplication.getContext().getString(R.string.login_error),
                        3);
            }
        }
    }

    /**
     * The button is enabled only for a valid email when no cooldown runs. Its colour has three
     * states: grey-black while counting down, blue when a request can be sent, and grey otherwise.
     */
    private void updatePasscodeButtonColor() {
        boolean hasValidEmail = StringUtil.isValidEmailAddress(getLoginEmailInput());
        getPasscodeButton.setEnabled(hasValidEmail && !passcodeCountdownActive);
        int colorId;
        if (passcodeCountdownActive) {
            colorId = R.color.text_bk_gray;
        } else if (hasValidEmail) {
            colorId = R.color.text_blue;
        } else {
            colorId = R.color.text_gray;
        }
        getPasscodeButton.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Recomputes both buttons after any input change, checkbox change, mode switch or cooldown
     * end. The login button always requires the agreement box. In phone mode this method only
     * recolours the code button; whether that button is enabled stays with the countdown methods.
     */
    private void onInfoChange() {
        boolean enabled = agreeCheckBox.isChecked();
        if (phoneLoginMode) {
            String passcode = loginPhoneCodeInput.getText().toString();
            loginGetPhoneCodeButton.setTextColor(getResources().getColor(
                    isPhoneValid() && !phoneCodeCountdownActive
                            ? R.color.text_blue : R.color.text_bk_gray));
            loginBtn.setEnabled(
                    enabled
                            && isPhoneValid()
                            && isPasscodeComplete(passcode));
        } else if (passcodeLoginMode) {
            String passcode = passcodeInput.getText().toString();
            boolean hasValidEmail = StringUtil.isValidEmailAddress(getLoginEmailInput());
            updatePasscodeButtonColor();
            loginBtn.setEnabled(
                    enabled
                            && hasValidEmail
                            && isPasscodeComplete(passcode));
        } else {
            // Password mode only checks that both fields are non-empty here; doLogin validates the
            // email format when the button is pressed.
            String userName = userNameInput.getText().toString();
            String password = passwordInput.getText().toString();
            boolean buttonOn = enabled
                    && !TextUtils.isEmpty(userName)
                    && !TextUtils.isEmpty(password);
            loginBtn.setEnabled(buttonOn);
        }
    }

    /**
     * Back from passcode or phone mode returns to password mode. Back from password mode opens
     * Landing and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if (phoneLoginMode || passcodeLoginMode) {
            showPasswordLoginMode();
            return;
        }
        Intent intent = new Intent(this, Landing.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

    /**
     * A touch starting outside the focused EditText hides the keyboard and clears focus. The event
     * is still dispatched as usual, so the touched view gets its tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focussedView = getCurrentFocus();
            if (focussedView instanceof EditText) {
                Rect rect = new Rect();
                focussedView.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    dismissKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Stops both timers and the pending auto-hide, so none of their callbacks runs against views
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        cancelHidePasscodeSentMessage();
        cancelPasscodeCountdown();
        cancelPhoneCodeCountdown();
        super.onDestroy();
    }

    /**
     * Focus is cleared before hiding, so the field does not keep a cursor with no keyboard.
     */
    private void dismissKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives the ObronoActivity hook this screen's fixed name.
     */
    @Override
    protected String getGAScreenName() {
        return "login";
    }

}
