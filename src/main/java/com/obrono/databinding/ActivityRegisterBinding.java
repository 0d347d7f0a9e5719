/*
 * Holds typed references to the views of the registration screen layout, including the hint, error
 * hint and icon views beside the screen name, email and password fields. Callers get an instance
 * from inflate, which inflates the layout and calls bind, or from bind on an existing tree. bind
 * resolves each id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding holds no null view. The root is cast to RelativeLayout only
 * when the binding is constructed.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Fields are final and set only by the private constructor, which bind calls after all lookups
 * succeed.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root view it was given.
   */
  private final RelativeLayout rootView;

  public final CheckBox agreeCheckbox;
  public final LinearLayout agreementSection;
  public final ImageView backButton;
  public final EditText birthday;
  public final TextView birthdayHint;
  public final EditText email;
  public final TextView emailErrorHint;
  public final TextView emailHint;
  public final ImageView emailIcon;
  public final RadioButton femaleButton;
  /**
   * Segmented group from an imported library; femaleButton and maleButton are looked up by their
   * own ids rather than read from this group.
   */
  public final SegmentedGroup gender;
  public final ImageView icon;
  public final EditText location;
  public final RadioButton maleButton;
  public final EditText password;
  public final TextView passwordErrorHint;
  public final TextView passwordHint;
  public final ImageView passwordIcon;
  public final FrameLayout passwordRow;
  public final TextView privacy;
  public final ProgressCircula progressBar;
  public final Button register;
  public final AppCompatImageButton registerPasswordVisibility;
  public final EditText screenName;
  public final TextView screenNameErrorHint;
  public final TextView screenNameHint;
  public final ImageView screenNameIcon;
  public final TextView terms;
  public final TextView title;

  /**
   * Private so instances exist only after bind has checked every view; arguments are stored
   * unchanged and must arrive in this parameter order.
   */
  private ActivityRegisterBinding(
          RelativeLayout rootView, CheckBox agreeCheckbox, LinearLayout agreementSection,
          ImageView backButton, EditText birthday, TextView birthdayHint, EditText email,
          TextView emailErrorHint, TextView emailHint, ImageView emailIcon,
          RadioButton femaleButton, SegmentedGroup gender, ImageView icon, EditText location,
          RadioButton maleButton, EditText password, TextView passwordErrorHint,
          TextView passwordHint, ImageView passwordIcon, FrameLayout passwordRow,
          TextView privacy, ProgressCircula progressBar, Button register,
          AppCompatImageButton registerPasswordVisibility, EditText screenName,
          TextView screenNameErrorHint, TextView screenNameHint, ImageView screenNameIcon,
          TextView terms, TextView title) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.agreementSection = agreementSection;
    this.backButton = backButton;
    this.birthday = birthday;
    this.birthdayHint = birthdayHint;
    this.email = email;
    this.emailErrorHint = emailErrorHint;
    this.emailHint = emailHint;
    this.emailIcon = emailIcon;
    this.femaleButton = femaleButton;
    this.gender = gender;
    this.icon = icon;
    this.location = location;
    this.maleButton = maleButton;
    this.password = password;
    this.passwordErrorHint = passwordErrorHint;
    this.passwordHint = passwordHint;
    this.passwordIcon = passwordIcon;
    this.passwordRow = passwordRow;
    this.privacy = privacy;
    this.progressBar = progressBar;
    this.register = register;
    this.registerPasswordVisibility = registerPasswordVisibility;
    this.screenName = screenName;
    this.screenNameErrorHint = screenNameErrorHint;
    this.screenNameHint = screenNameHint;
    this.screenNameIcon = screenNameIcon;
    this.terms = terms;
    this.title = title;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: no parent for layout parameters and no attachment.
   */
  public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterBinding inflate(
          LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException and bind never runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree containing every id below, and the root must be a RelativeLayout for the
   * cast at construction. Each id is stored in the shared local before its lookup, so the
   * exception names the first missing view in this order. For example, if password_hint is absent,
   * all lookups up to password_error_hint succeed, id holds R.id.password_hint at the break, and
   * nothing is constructed.
   */
  public static ActivityRegisterBinding bind(View rootView) {
    int id;
    // Labeled block: a break from any check skips the return and lands on the single throw below.
    missingId: {
    id = R.id.agree_checkbox;
    // A null result means no view with this id was found under rootView; the same test repeats for
    // every later lookup.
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

    id = R.id.birthday;
    EditText birthday = ViewBindings.findChildViewById(rootView, id);
    if (birthday == null) {
      break missingId;
    }

    id = R.id.birthday_hint;
    TextView birthdayHint = ViewBindings.findChildViewById(rootView, id);
    if (birthdayHint == null) {
      break missingId;
    }

    id = R.id.email;
    EditText email = ViewBindings.findChildViewById(rootView, id);
    if (email == null) {
      break missingId;
    }

    id = R.id.email_error_hint;
    TextView emailErrorHint = ViewBindings.findChildViewById(rootView, id);
    if (emailErrorHint == null) {
      break missingId;
    }

    id = R.id.email_hint;
    TextView emailHint = ViewBindings.findChildViewById(rootView, id);
    if (emailHint == null) {
      break missingId;
    }

    id = R.id.email_icon;
    ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
    if (emailIcon == null) {
      break missingId;
    }

    id = R.id.female_button;
    RadioButton femaleButton = ViewBindings.findChildViewById(rootView, id);
    if (femaleButton == null) {
      break missingId;
    }

    id = R.id.gender;
    SegmentedGroup gender = ViewBindings.findChildViewById(rootView, id);
    if (gender == null) {
      break missingId;
    }

    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      break missingId;
    }

    id = R.id.location;
    EditText location = ViewBindings.findChildViewById(rootView, id);
    if (location == null) {
      break missingId;
    }

    id = R.id.male_button;
    RadioButton maleButton = ViewBindings.findChildViewById(rootView, id);
    if (maleButton == null) {
      break missingId;
    }

    id = R.id.password;
    EditText password = ViewBindings.findChildViewById(rootView, id);
    if (password == null) {
      break missingId;
    }

    id = R.id.password_error_hint;
    TextView passwordErrorHint = ViewBindings.findChildViewById(rootView, id);
    if (passwordErrorHint == null) {
      break missingId;
    }

    id = R.id.password_hint;
    TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
    if (passwordHint == null) {
      break missingId;
    }

    id = R.id.password_icon;
    ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
    if (passwordIcon == null) {
      break missingId;
    }

    id = R.id.password_row;
    FrameLayout passwordRow = ViewBindings.findChildViewById(rootView, id);
    if (passwordRow == null) {
      break missingId;
    }

    id = R.id.privacy;
    TextView privacy = ViewBindings.findChildViewById(rootView, id);
    if (privacy == null) {
      break missingId;
    }

    // Looked up under the camel case id progressBar, unlike the snake case ids around it.
    id = R.id.progressBar;
    ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.register;
    Button register = ViewBindings.findChildViewById(rootView, id);
    if (register == null) {
      break missingId;
    }

    id = R.id.register_password_visibility;
    // Wrapped only for length; the null check below works like the others.
    AppCompatImageButton registerPasswordVisibility =
            ViewBindings.findChildViewById(rootView, id);
    if (registerPasswordVisibility == null) {
      break missingId;
    }

    id = R.id.screen_name;
    EditText screenName = ViewBindings.findChildViewById(rootView, id);
    if (screenName == null) {
      break missingId;
    }

    id = R.id.screen_name_error_hint;
    TextView screenNameErrorHint = ViewBindings.findChildViewById(rootView, id);
    if (screenNameErrorHint == null) {
      break missingId;
    }

    id = R.id.screen_name_hint;
    TextView screenNameHint = ViewBindings.findChildViewById(rootView, id);
    if (screenNameHint == null) {
      break missingId;
    }

    id = R.id.screen_name_icon;
    ImageView screenNameIcon = ViewBindings.findChildViewById(rootView, id);
    if (screenNameIcon == null) {
      break missingId;
    }

    id = R.id.terms;
    TextView terms = ViewBindings.findChildViewById(rootView, id);
    if (terms == null) {
      break missingId;
    }

    // Last required view; past this check every lookup has succeeded.
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }

    // The cast happens only here, after every lookup, so a root that contains all ids but is not a
    // RelativeLayout throws ClassCastException instead of the missing view error. Argument order
    // must match the constructor's parameters.
    return new ActivityRegisterBinding(
            (RelativeLayout) rootView, agreeCheckbox, agreementSection, backButton, birthday,
            birthdayHint, email, emailErrorHint, emailHint, emailIcon, femaleButton, gender, icon,
            location, maleButton, password, passwordErrorHint, passwordHint, passwordIcon,
            passwordRow, privacy, progressBar, register, registerPasswordVisibility, screenName,
            screenNameErrorHint, screenNameHint, screenNameIcon, terms, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
