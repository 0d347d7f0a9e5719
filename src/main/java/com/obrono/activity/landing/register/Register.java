/*
 * Runs the account sign-up screen. It collects email, password, screen name, gender, birthday,
 * location and agreement to the terms. Email and screen name are checked with a server
 * pre-registration call when their field loses focus, and the password is checked locally. Every
 * input change calls onInfoChange, which enables the register button only when all required inputs
 * are filled. The shared registerAccount object gathers gender, birthday and location from their
 * listeners; submit copies in the text fields and posts it. On success the login is stored, the
 * dashboard opens and sign-up events are logged to the analytics libraries.
 */
package com.obrono.activity.landing.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.setting.PrivacyFragment;
import com.obrono.activity.account.setting.TermFragment;
import com.obrono.activity.base.ObronoActivity;
import com.obrono.activity.common.CityPickerFragment;
import com.obrono.activity.landing.Landing;
import com.obrono.constant.BinaryName;
import com.obrono.server.LVServer;
import com.obrono.server.data.Location;
import com.obrono.server.data.RegisterAccount;
import com.obrono.server.message.LoginResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.util.AppUtil;
import com.obrono.util.Country;
import com.obrono.util.FragmentUtil;
import com.obrono.util.LVNotificationBanner;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register extends ObronoActivity implements DatePickerDialog.OnDateSetListener {
    EditText emailEdit;
    ImageView emailIcon;
    TextView emailHint;
    TextView emailErrorHint;
    EditText passwordEdit;
    ImageButton registerPasswordVisibilityToggle;
    /**
     * Current password display mode, so the toggle can flip it; only
     * applyRegisterPasswordVisibility writes it.
     */
    boolean registerPasswordVisible;
    ImageView passwordIcon;
    TextView passwordHint;
    TextView passwordErrorHint;
    EditText screenNameEdit;
    ImageView screenNameIcon;
    TextView screenNameHint;
    TextView screenNameErrorHint;
    SegmentedGroup genderSwitch;
    TextView birthdayView;
    TextView birthdayHint;
    EditText locationEdit;
    TextView termView;
    TextView privacyView;
    CheckBox agreeCheckBox;
    View progressBar;
    Button registerBtn;
    /**
     * Request object filled in over the screen's lifetime: listeners set gender, birth fields and
     * locationID as the user picks them, and submit adds the text fields and device details.
     * onInfoChange treats birth values of zero or less as not yet chosen.
     */
    RegisterAccount registerAccount = new RegisterAccount();
    /**
     * Assigned at the end of onCreate and read only in the register success callback, which runs
     * after a network round trip.
     */
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        // The light status bar flag switches the status bar icons to a dark colour so they show on
        // a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ((ImageView)findViewById(R.id.back_button)).setOnClickListener(v -> onBackPressed());

        // Tapping any empty part of the content area dismisses the keyboard.
        findViewById(android.R.id.content)
                .setOnClickListener(v -> hideKeyboard());
        // Pan mode slides the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        progressBar = findViewById(R.id.progressBar);
        registerBtn = findViewById(R.id.register);
        // Starts disabled and stays so until onInfoChange finds every required input filled in.
        registerBtn.setEnabled(false);

        emailEdit = findViewById(R.id.email);
        emailIcon = findViewById(R.id.email_icon);
        emailHint = findViewById(R.id.email_hint);
        emailErrorHint = findViewById(R.id.email_error_hint);
        passwordEdit = findViewById(R.id.password);
        registerPasswordVisibilityToggle = findViewById(R.id.register_password_visibility);
        registerPasswordVisibilityToggle.setOnClickListener(
                v -> applyRegisterPasswordVisibility(!registerPasswordVisible));
        // Must run after passwordEdit and the toggle are looked up, because it uses both; the form
        // starts with the password masked.
        applyRegisterPasswordVisibility(false);
        passwordIcon = findViewById(R.id.password_icon);
        passwordHint = findViewById(R.id.password_hint);
        passwordErrorHint = findViewById(R.id.password_error_hint);
        screenNameEdit = findViewById(R.id.screen_name);
        screenNameIcon = findViewById(R.id.screen_name_icon);
        screenNameHint = findViewById(R.id.screen_name_hint);
        screenNameErrorHint = findViewById(R.id.screen_name_error_hint);
        genderSwitch = findViewById(R.id.gender);
        birthdayView = findViewById(R.id.birthday);
        birthdayHint = findViewById(R.id.birthday_hint);
        locationEdit = findViewById(R.id.location);
        termView = findViewById(R.id.terms);
        privacyView = findViewById(R.id.privacy);
        agreeCheckBox = findViewById(R.id.agree_checkbox);
        ViewGroup agreementSection = findViewById(R.id.agreement_section);
        // Tapping the section or any child other than the terms link, the privacy link or the
        // checkbox itself toggles the box. performClick fires its checked-change listener, so
        // onInfoChange re-runs. The links are skipped so they open their pages, and the checkbox
        // is skipped so it is not toggled twice.
        agreementSection.setOnClickListener(v -> {
            agreeCheckBox.performClick();
        });
        for (int i = 0; i < agreementSection.getChildCount(); i++) {
            View v = agreementSection.getChildAt(i);
            if (v.getId() != R.id.terms && v.getId() != R.id.privacy && !(v instanceof CheckBox)) {
                v.setOnClickListener(v1 -> agreeCheckBox.performClick());
            }
        }
        // Shows the terms page over the whole content view, leaving the half-filled form
        // underneath.
        termView.setOnClickListener(v -> {
            FragmentUtil.addFragment(
                    new TermFragment(),
                    getSupportFragmentManager(),
                    android.R.id.content,
                    true);
        });
        privacyView.setOnClickListener(v -> {
            FragmentUtil.addFragment(
                    new PrivacyFragment(),
                    getSupportFragmentManager(),
                    android.R.id.content,
                    true);
        });
        // Pre-fills the location from the server's guess of the current city. The city picker can
        // overwrite it later, and a failed lookup leaves the field empty.
        getPopulateCurrentLocation();

        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-evaluates whether the register button may be enabled.
                onInfoChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus returns the hints to neutral; losing focus validates the field.
                if (hasFocus) {
                    resetHints(emailHint, emailErrorHint, emailIcon);
                } else {
                    String inputValue = emailEdit.getText().toString();
                    if (StringUtil.isEmpty(inputValue)) {
                        showHintAsError(emailHint, emailErrorHint, emailIcon,
                                ObronoApplication.getContext().getString(R.string.email_empty));
                    } else {
                        // A separate request carrying only the email lets the server check just
                        // this field without touching registerAccount.
                        RegisterAccount preRegisterAccount = new RegisterAccount();
                        preRegisterAccount.email = inputValue;
                        LVServer.preRegisterAccount(preRegisterAccount).enqueue(new Callback<PostResponse>() {
                            @Override
                            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                                // A non-success status or empty body leaves the hints as they are,
                                // which after a focus change is the neutral state.
                                if (response.isSuccessful() && response.body() != null) {
                                    if (response.body().success) {
                                        showHintAsSuccess(emailHint, emailErrorHint, emailIcon);
                                    } else {
                                        showHintAsError(emailHint, emailErrorHint, emailIcon, response.body().error);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<PostResponse> call, Throwable t) {
                                // we don't know if this success or not, show a success value
                                showHintAsSuccess(emailHint, emailErrorHint, emailIcon);
                            }
                        });
                    }
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInfoChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Checks are local. Empty shows one error and fewer than 6 characters another, so "abc12"
        // (5) fails and "abc123" passes.
        passwordEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                resetHints(passwordHint, passwordErrorHint, passwordIcon);
            } else {
                String inputValue = passwordEdit.getText().toString();
                if (StringUtil.isEmpty(inputValue)) {
                    showHintAsError(passwordHint, passwordErrorHint, passwordIcon,
                            ObronoApplication.getContext().getString(R.string.password_empty));
                } else if (inputValue.length() < 6){
                    showHintAsError(passwordHint, passwordErrorHint, passwordIcon,
                            ObronoApplication.getContext().getString(R.string.password_6_digit));
                } else {
                    showHintAsSuccess(passwordHint, passwordErrorHint, passwordIcon);
                }
            }
            // Runs on both focus gain and loss, after the hint calls, so the visibility toggle and
            // the check icon never show at the same time.
            updatePasswordFieldTrailingState();
        });
        screenNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInfoChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same flow as the email field, but the pre-registration request carries only the screen
        // name.
        screenNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetHints(screenNameHint, screenNameErrorHint, screenNameIcon);
                } else {
                    String inputValue = screenNameEdit.getText().toString();
                    if (StringUtil.isEmpty(inputValue)) {
                        showHintAsError(screenNameHint, screenNameErrorHint, screenNameIcon,
                                ObronoApplication.getContext().getString(R.string.screen_name_empty));
                    } else {
                        RegisterAccount preRegisterAccount = new RegisterAccount();
                        preRegisterAccount.screenName = inputValue;
                        LVServer.preRegisterAccount(preRegisterAccount).enqueue(new Callback<PostResponse>() {
                            @Override
                            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    if (response.body().success) {
                                        showHintAsSuccess(screenNameHint, screenNameErrorHint, screenNameIcon);
                                    } else {
                                        showHintAsError(screenNameHint, screenNameErrorHint, screenNameIcon,
                                                response.body().error);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<PostResponse> call, Throwable t) {
                                // we don't know if this success or not, show a success value
                                showHintAsSuccess(screenNameHint, screenNameErrorHint, screenNameIcon);
                            }
                        });
                    }
                }
            }
        });
        genderSwitch.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the male button is stored as "female".
            registerAccount.gender = checkedId == R.id.male_button ? "male" : "female";
            onInfoChange();
            // Clearing focus makes whichever text field was focused run its focus-loss validation.
            hideKeyboard();
            screenNameEdit.clearFocus();
            passwordEdit.clearFocus();
            emailEdit.clearFocus();
        });
        birthdayView.setOnClickListener(v -> {
            hideKeyboard();
            screenNameEdit.clearFocus();
            passwordEdit.clearFocus();
            emailEdit.clearFocus();

            // The picker opens at 1 January 1990; month 0 is January here, as onDateSet shows by
            // adding 1.
            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                    .context(Register.this)
                    .callback(Register.this)
                    .spinnerTheme(R.style.NumberPickerStyle)
                    .defaultDate(1990, 0, 1);

            DatePickerDialog datePickerDialog = builder.build();
            datePickerDialog.show();
        });
        locationEdit.setOnClickListener(v -> {
            screenNameEdit.clearFocus();
            passwordEdit.clearFocus();
            emailEdit.clearFocus();
            hideKeyboard();

            // A null location means the picker closed without a choice, so the previous city and
            // id are kept.
            CityPickerFragment cityPickerFragment = CityPickerFragment.newInstance(
                    Country.US, true, (location, actionCode, isCurrentLocation) -> {
                        if (location == null) {
                            return;
                        }
                        registerAccount.locationID = location.locationID;
                        locationEdit.setText(location.city);
                        onInfoChange();
                    });
            FragmentUtil.addFragment(
                    cityPickerFragment,
                    getSupportFragmentManager(),
                    android.R.id.content,
                    true);
        });
        agreeCheckBox.setOnCheckedChangeListener((b, c) -> {
            onInfoChange();
        });
        registerBtn.setOnClickListener(v -> {
            hideKeyboard();

            // Only the email format is checked here; the other fields rely on the button already
            // being enabled by onInfoChange.
            if (!preRegisterCheck()) return;
            registerAccount.email = emailEdit.getText().toString();
            registerAccount.password = passwordEdit.getText().toString();
            registerAccount.screenName = screenNameEdit.getText().toString();
            progressBar.setVisibility(View.VISIBLE);
            // Disabled while the request is pending to block duplicate submissions. It is
            // re-enabled in both callbacks, except after a cancelled call.
            registerBtn.setEnabled(false);
            // getRawOffset returns milliseconds without daylight saving, and dividing by 3,600,000
            // truncates toward zero. UTC+5:30 is 19,800,000 ms, which gives 5, and UTC−3:30 gives
            // −3.
            int timezoneHourOffset = (int)new GregorianCalendar().getTimeZone().getRawOffset() / (1000 * 60 * 60);
            registerAccount.timezoneOffset = timezoneHourOffset;
            registerAccount.language = UserOperation.getProfileLanguage(this).getValue();
            registerAccount.deviceID = UserOperation.getDeviceId(this);
            registerAccount.appVersion = AppUtil.getVersionName(this);

            LVServer.registerAccount(registerAccount).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    progressBar.setVisibility(View.GONE);

                    // Success needs an HTTP success status, a body and the body's success flag.
                    if (response.isSuccessful() && response.body() != null && response.body().success) {
                        // Stores the session, then opens the dashboard and finishes this activity
                        // so Back does not return to the form.
                        UserOperation.postLogin(Register.this, registerAccount.email, response.body());
                        Intent intent = new Intent(Register.this, Dashboard.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        finish();

                        // The analytics calls still run after finish(), because the callback keeps
                        // executing; each reports the new account id as its content id.
                        gaTrack("start");

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Long.toString(response.body().account.accountID));
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

                        Map<String, Object> afParamMap = new HashMap<>();
                        afParamMap.put(AFInAppEventParameterName.CONTENT_ID, Long.toString(response.body().account.accountID));
                        AppsFlyerLib.getInstance().logEvent(ObronoApplication.getContext(), AFInAppEventType.COMPLETE_REGISTRATION, afParamMap);

                        // The Facebook sign-up event is skipped for the mainland China channel
                        // build.
                        if (!BinaryName.isMainlandChinaChannel()) {
                            AppEventsLogger fbLogger = AppEventsLogger.newLogger(getApplicationContext());
                            Bundle fbParam = new Bundle();
                            fbParam.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, Long.toString(response.body().account.accountID));
                            fbLogger.logEvent("SignUp", fbParam);
                        }
                    } else {
                        // A failed response with no error text shows no banner, but the button is
                        // still re-enabled below.
                        if (response.body() != null && !StringUtil.isEmpty(response.body().error)) {
                            LVNotificationBanner.show(LVNotificationBanner.Type.ERROR, response.body().error);
                        }
                    }
                    registerBtn.setEnabled(true);
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A cancelled call returns without touching the UI.
                    if (call.isCanceled()) {
                        return;
                    }
                    // UI updates are skipped once the activity is finishing or destroyed.
                    if (!isFinishing() && !isDestroyed()) {
                        progressBar.setVisibility(View.GONE);
                        registerBtn.setEnabled(true);
                        LVNotificationBanner.show(LVNotificationBanner.Type.ERROR, getString(R.string.register_failed));
                    }
                }
            });
        });

        // Sets the initial password padding; the password is not focused yet, so the toggle is
        // hidden and the check-icon padding applies.
        updatePasswordFieldTrailingState();

        emailEdit.requestFocus();
        // The 500 ms delay gives the window time to attach and settle before the keyboard is
        // requested for the email field.
        emailEdit.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(emailEdit, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 500);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Neutral state: the plain hint shows and the error text and check icon are hidden. Null views
     * are skipped, so the same helper serves fields that lack one of them.
     */
    private void resetHints(TextView hintView, TextView errorHintView, ImageView iconView) {
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
        }
        if (errorHintView != null) {
            errorHintView.setVisibility(View.GONE);
        }
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Valid state: both hints hidden and only the check icon visible.
     */
    private void showHintAsSuccess(TextView hintView, TextView errorHintView, ImageView iconView) {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (errorHintView != null) {
            errorHintView.setVisibility(View.GONE);
        }
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Invalid state: the error text shows the given message and the hint and icon are hidden.
     */
    private void showHintAsError(TextView hintView, TextView errorHintView, ImageView iconView, String error) {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (errorHintView != null) {
            errorHintView.setVisibility(View.VISIBLE);
            errorHintView.setText(error);
        }
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Password field uses an inline visibility toggle when focused; the trailing check icon is only
     * used after the field loses focus. Shift text left so it does not sit under the toggle.
     */
    private void updatePasswordFieldTrailingState() {
        // Returns quietly if called before the views are looked up.
        if (registerPasswordVisibilityToggle == null || passwordEdit == null || passwordIcon == null) {
            return;
        }
        boolean focused = passwordEdit.hasFocus();
        registerPasswordVisibilityToggle.setVisibility(focused ? View.VISIBLE : View.GONE);
        // The focus-gain branch of the listener has already hidden the icon through resetHints;
        // this also covers the call made from onCreate.
        if (focused) {
            passwordIcon.setVisibility(View.GONE);
        }
        int paddingEnd;
        if (focused) {
            paddingEnd = getResources().getDimensionPixelSize(
                    R.dimen.register_password_edit_padding_end_with_toggle);
        } else {
            paddingEnd = getResources().getDimensionPixelSize(
                    R.dimen.register_password_edit_padding_end_with_check);
        }
        // Only the end padding changes, so that text does not run under the toggle or the check
        // icon; the other sides keep their current values.
        passwordEdit.setPaddingRelative(
                passwordEdit.getPaddingStart(),
                passwordEdit.getPaddingTop(),
                paddingEnd,
                passwordEdit.getPaddingBottom());
    }

    /**
     * Switching the transformation method can move the cursor, so the selection is put back at the
     * end of the text afterwards.
     */
    private void applyRegisterPasswordVisibility(boolean visible) {
        registerPasswordVisible = visible;
        if (visible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            registerPasswordVisibilityToggle.setImageResource(R.drawable.ic_visibility_off_24);
            registerPasswordVisibilityToggle.setContentDescription(getString(R.string.login_password_hide_password));
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            registerPasswordVisibilityToggle.setImageResource(R.drawable.ic_visibility_24);
            registerPasswordVisibilityToggle.setContentDescription(getString(R.string.login_password_show_password));
        }
        Editable text = passwordEdit.getText();
        if (text != null) {
            passwordEdit.setSelection(text.length());
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        registerAccount.birthYear = year;
        registerAccount.birthMonth = monthOfYear + 1;
        registerAccount.birthDay = dayOfMonth;
        String birthday = registerAccount.birthYear + getString(R.string.year)
                + registerAccount.birthMonth + getString(R.string.month) + registerAccount.birthDay + getString(R.string.day);
        birthdayView.setText(birthday);
        onInfoChange();
    }

    /**
     * Uses the content view's window token, so it works whichever field holds focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                findViewById(android.R.id.content).getWindowToken(), 0);
    }

    private boolean preRegisterCheck() {
        // Trims the email only for this format check.
        if (!StringUtil.isValidEmailAddress(emailEdit.getText().toString().trim())) {
            LVNotificationBanner.show(LVNotificationBanner.Type.ERROR, getString(R.string.incorrect_register_email));
            return false;
        }
        return true;
    }

    /**
     * Fills registerAccount.locationID and the location text from the server; a failure is
     * ignored.
     */
    private void getPopulateCurrentLocation() {
        LVServer.getCurrentCity().enqueue(new Callback<Location>() {
            @Override
            public void onResponse(Call<Location> call, Response<Location> response) {
                if (response.isSuccessful() && response.body() != null) {
                    registerAccount.locationID = response.body().locationID;
                    locationEdit.setText(response.body().city);
                }
            }

            @Override
            public void onFailure(Call<Location> call, Throwable t) {
            }
        });
    }

    /**
     * Enables the button only when email, password and screen name are non-empty, a gender is
     * picked, all three birth fields are positive and the agreement box is checked. Location and
     * password length are not part of this rule.
     */
    private void onInfoChange() {
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String screenName = screenNameEdit.getText().toString();
        Boolean agree = agreeCheckBox.isChecked();
        if (StringUtil.isEmpty(email) || StringUtil.isEmpty(password) || StringUtil.isEmpty(screenName)
                || StringUtil.isEmpty(registerAccount.gender)
                || registerAccount.birthDay <= 0 || registerAccount.birthMonth <= 0 || registerAccount.birthYear <= 0
                || !agree) {
            registerBtn.setEnabled(false);
        } else {
            registerBtn.setEnabled(true);
        }
    }

    @Override
    protected String getGAScreenName() {
        return "register_account";
    }

    /**
     * Pops one back-stack entry from an open overlay, such as terms, privacy or the city picker,
     * before leaving. With nothing on the stack it returns to the landing screen with a right
     * slide and finishes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0){
            getSupportFragmentManager().popBackStack();
        } else {
            Intent intent = new Intent(this, Landing.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            finish();
        }
    }
}
