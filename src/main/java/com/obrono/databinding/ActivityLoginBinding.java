/*
 * Holds typed references to the views of the login screen layout so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * hand the new tree to bind, or passes an already inflated tree straight to bind. bind looks up
 * each required view by resource id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding never holds a null view. The root is cast to
 * RelativeLayout and stored twice, once as the root and once as loginFragmentContainer.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

/**
 * Immutable after construction: every field is final and is set once by the private constructor,
 * which only bind calls.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same RelativeLayout here and into loginFragmentContainer.
   */
  private final RelativeLayout rootView;

  public final CheckBox agreeCheckbox;
  public final LinearLayout agreementSection;
  public final ImageView backButton;
  public final ImageView icon;
  public final LinearLayout loginForm;
  /**
   * Not looked up by its own id: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  public final RelativeLayout loginFragmentContainer;
  public final TextView loginGetPasscodeButton;
  public final TextView loginGetPhoneCodeButton;
  public final Button loginLoginButton;
  public final ImageButton loginMethodGoogle;
  public final ImageButton loginMethodPrimary;
  public final ImageButton loginMethodWechat;
  public final EditText loginPasscodeInput;
  public final EditText loginPassword;
  public final AppCompatImageButton loginPasswordVisibility;
  public final EditText loginPhoneCodeInput;
  public final TextView loginPhoneCountryCode;
  public final EditText loginPhoneInput;
  public final ScrollView loginScrollView;
  public final EditText loginUserName;
  public final TextView otherLoginLabel;
  public final LinearLayout otherLoginSection;
  public final LinearLayout passcodeLoginSection;
  public final TextView passcodeSentMessage;
  public final LinearLayout passwordLoginSection;
  public final LinearLayout phoneLoginSection;
  public final TextView privacy;
  /**
   * View class from an imported progress library; bind looks it up under the camel case id
   * progressBar, not a snake case id like its neighbours.
   */
  public final ProgressCircula progressBar;
  public final TextView terms;
  public final TextView title;
  public final LinearLayout usePasscode;
  public final LinearLayout usePasswordLogin;

  /**
   * Private so that instances come only from bind, after every view has passed its null check;
   * arguments are stored as given and must arrive in this parameter order.
   */
  private ActivityLoginBinding(
          RelativeLayout rootView, CheckBox agreeCheckbox, LinearLayout agreementSection,
          ImageView backButton, ImageView icon, LinearLayout loginForm,
          RelativeLayout loginFragmentContainer, TextView loginGetPasscodeButton,
          TextView loginGetPhoneCodeButton, Button loginLoginButton,
          ImageButton loginMethodGoogle, ImageButton loginMethodPrimary,
          ImageButton loginMethodWechat, EditText loginPasscodeInput, EditText loginPassword,
          AppCompatImageButton loginPasswordVisibility, EditText loginPhoneCodeInput,
          TextView loginPhoneCountryCode, EditText loginPhoneInput, ScrollView loginScrollView,
          EditText loginUserName, TextView otherLoginLabel, LinearLayout otherLoginSection,
          LinearLayout passcodeLoginSection, TextView passcodeSentMessage,
          LinearLayout passwordLoginSection, LinearLayout phoneLoginSection, TextView privacy,
          ProgressCircula progressBar, TextView terms, TextView title, LinearLayout usePasscode,
          LinearLayout usePasswordLogin) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.agreementSection = agreementSection;
    this.backButton = backButton;
    this.icon = icon;
    this.loginForm = loginForm;
    this.loginFragmentContainer = loginFragmentContainer;
    this.loginGetPasscodeButton = loginGetPasscodeButton;
    this.loginGetPhoneCodeButton = loginGetPhoneCodeButton;
    this.loginLoginButton = loginLoginButton;
    this.loginMethodGoogle = loginMethodGoogle;
    this.loginMethodPrimary = loginMethodPrimary;
    this.loginMethodWechat = loginMethodWechat;
    this.loginPasscodeInput = loginPasscodeInput;
    this.loginPassword = loginPassword;
    this.loginPasswordVisibility = loginPasswordVisibility;
    this.loginPhoneCodeInput = loginPhoneCodeInput;
    this.loginPhoneCountryCode = loginPhoneCountryCode;
    this.loginPhoneInput = loginPhoneInput;
    this.loginScrollView = loginScrollView;
    this.loginUserName = loginUserName;
    this.otherLoginLabel = otherLoginLabel;
    this.otherLoginSection = otherLoginSection;
    this.passcodeLoginSection = passcodeLoginSection;
    this.passcodeSentMessage = passcodeSentMessage;
    this.passwordLoginSection = passwordLoginSection;
    this.phoneLoginSection = phoneLoginSection;
    this.privacy = privacy;
    this.progressBar = progressBar;
    this.terms = terms;
    this.title = title;
    this.usePasscode = usePasscode;
    this.usePasswordLogin = usePasswordLogin;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout type, so callers get the layout root
   * without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent the inflater has nothing to derive layout parameters
   * from, and nothing is attached.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(
          LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; with a non-null parent it still uses that parent
    // to build layout parameters for the root, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains every id below, but the root must also be a RelativeLayout for
   * the cast further down. Each id is written to the shared local before its lookup, so a failure
   * reports exactly that id. For example, if login_form is absent, the first four lookups succeed,
   * id holds R.id.login_form when the break fires, and the cast and construction are skipped.
   */
  public static ActivityLoginBinding bind(View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the single throw after the block, giving
    // one shared failure path for all lookups.
    missingId: {
    id = R.id.agree_checkbox;
    // A null result means no view with this id was found under rootView; the break then leaves the
    // block with id still naming it.
    CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
    if (agreeCheckbox == null) {
      break missingId;
    }

    id = R.id.agreement_section;
    LinearLayout agreementSection = ViewBindings.findChildViewById(rootView, id);
    if (agreementSection == null) {
      break missingId;
    }

    id = R.id.back_button;
    ImageView backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      break missingId;
    }

    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      break missingId;
    }

    id = R.id.login_form;
    LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
    if (loginForm == null) {
      break missingId;
    }

    // The cast sits between lookups, so a root that is not a RelativeLayout throws
    // ClassCastException only after the five checks above have passed.
    RelativeLayout fragmentRoot = (RelativeLayout) rootView;

    id = R.id.login_get_passcode_button;
    TextView loginGetPasscodeButton = ViewBindings.findChildViewById(rootView, id);
    if (loginGetPasscodeButton == null) {
      break missingId;
    }

    id = R.id.login_get_phone_code_button;
    TextView loginGetPhoneCodeButton = ViewBindings.findChildViewById(rootView, id);
    if (loginGetPhoneCodeButton == null) {
      break missingId;
    }

    id = R.id.login_login_button;
    Button loginLoginButton = ViewBindings.findChildViewById(rootView, id);
    if (loginLoginButton == null) {
      break missingId;
    }

    id = R.id.login_method_google;
    ImageButton loginMethodGoogle = ViewBindings.findChildViewById(rootView, id);
    if (loginMethodGoogle == null) {
      break missingId;
    }

    id = R.id.login_method_primary;
    ImageButton loginMethodPrimary = ViewBindings.findChildViewById(rootView, id);
    if (loginMethodPrimary == null) {
      break missingId;
    }

    id = R.id.login_method_wechat;
    ImageButton loginMethodWechat = ViewBindings.findChildViewById(rootView, id);
    if (loginMethodWechat == null) {
      break missingId;
    }

    id = R.id.login_passcode_input;
    EditText loginPasscodeInput = ViewBindings.findChildViewById(rootView, id);
    if (loginPasscodeInput == null) {
      break missingId;
    }

    id = R.id.login_password;
    EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
    if (loginPassword == null) {
      break missingId;
    }

    id = R.id.login_password_visibility;
    AppCompatImageButton loginPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
    if (loginPasswordVisibility == null) {
      break missingId;
    }

    id = R.id.login_phone_code_input;
    EditText loginPhoneCodeInput = ViewBindings.findChildViewById(rootView, id);
    if (loginPhoneCodeInput == null) {
      break missingId;
    }

    id = R.id.login_phone_country_code;
    TextView loginPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
    if (loginPhoneCountryCode == null) {
      break missingId;
    }

    id = R.id.login_phone_input;
    EditText loginPhoneInput = ViewBindings.findChildViewById(rootView, id);
    if (loginPhoneInput == null) {
      break missingId;
    }

    id = R.id.login_scroll_view;
    ScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
    if (loginScrollView == null) {
      break missingId;
    }

    id = R.id.login_user_name;
    EditText loginUserName = ViewBindings.findChildViewById(rootView, id);
    if (loginUserName == null) {
      break missingId;
    }

    id = R.id.other_login_label;
    TextView otherLoginLabel = ViewBindings.findChildViewById(rootView, id);
    if (otherLoginLabel == null) {
      break missingId;
    }

    id = R.id.other_login_section;
    LinearLayout otherLoginSection = ViewBindings.findChildViewById(rootView, id);
    if (otherLoginSection == null) {
      break missingId;
    }

    id = R.id.passcode_login_section;
    LinearLayout passcodeLoginSection = ViewBindings.findChildViewById(rootView, id);
    if (passcodeLoginSection == null) {
      break missingId;
    }

    id = R.id.passcode_sent_message;
    TextView passcodeSentMessage = ViewBindings.findChildViewById(rootView, id);
    if (passcodeSentMessage == null) {
      break missingId;
    }

    id = R.id.password_login_section;
    LinearLayout passwordLoginSection = ViewBindings.findChildViewById(rootView, id);
    if (passwordLoginSection == null) {
      break missingId;
    }

    id = R.id.phone_login_section;
    LinearLayout phoneLoginSection = ViewBindings.findChildViewById(rootView, id);
    if (phoneLoginSection == null) {
      break missingId;
    }

    id = R.id.privacy;
    TextView privacy = ViewBindings.findChildViewById(rootView, id);
    if (privacy == null) {
      break missingId;
    }

    // The lookups from here to the end follow the same pattern; the order matters only for which
    // id is reported when several are missing.
    id = R.id.progressBar;
    ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.terms;
    TextView terms = ViewBindings.findChildViewById(rootView, id);
    if (terms == null) {
      break missingId;
    }

    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }

    id = R.id.use_passcode;
    LinearLayout usePasscode = ViewBindings.findChildViewById(rootView, id);
    if (usePasscode == null) {
      break missingId;
    }

    // Last required view; getting past this check means every lookup succeeded.
    id = R.id.use_password_login;
    LinearLayout usePasswordLogin = ViewBindings.findChildViewById(rootView, id);
    if (usePasswordLogin == null) {
      break missingId;
    }

    // Argument order must match the constructor; fragmentRoot is passed first and seventh, so the
    // root and loginFragmentContainer share one instance.
    return new ActivityLoginBinding(
            fragmentRoot, agreeCheckbox, agreementSection, backButton, icon, loginForm,
            fragmentRoot, loginGetPasscodeButton, loginGetPhoneCodeButton, loginLoginButton,
            loginMethodGoogle, loginMethodPrimary, loginMethodWechat, loginPasscodeInput,
            loginPassword, loginPasswordVisibility, loginPhoneCodeInput, loginPhoneCountryCode,
            loginPhoneInput, loginScrollView, loginUserName, otherLoginLabel, otherLoginSection,
            passcodeLoginSection, passcodeSentMessage, passwordLoginSection, phoneLoginSection,
            privacy, progressBar, terms, title, usePasscode, usePasswordLogin);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
