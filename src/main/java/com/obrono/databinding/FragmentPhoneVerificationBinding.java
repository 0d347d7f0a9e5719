/*
 * Binds the phone verification layout fragment_phone_verification to typed fields. inflate creates
 * the tree and passes its root to bind, which looks up twenty-seven child views by id and stores
 * them in final fields, with no nested binding among them. Fields typed as View accept any widget
 * under their id. Narrower types such as EditText, Toolbar or FrameLayout require the layout's
 * view to be that class or a subclass, or the assignment in bind throws ClassCastException. The
 * lookups run in one fixed order, and the first missing id aborts with a NullPointerException
 * naming it, so no partly filled object exists.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

public final class FragmentPhoneVerificationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under code_input_row must be a FrameLayout or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final FrameLayout codeInputRow;

  /**
   * Unlike the payment and photo bindings, the title bar here is a Toolbar found directly by id.
   * Its title text is held separately in darkToolBarTitle.
   */
  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  /**
   * Found under the id editText, separately from verificationCodeInput. Both are EditText, so a
   * layout using another type for either id fails in bind.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView issueIcon;

  @NonNull
  public final TextView issueLabel;

  /**
   * Typed LinearLayout. issueIcon and issueLabel are found by their own ids anywhere under the
   * root, not through this row.
   */
  @NonNull
  public final LinearLayout issueRow;

  @NonNull
  public final TextView phoneCountryCode;

  @NonNull
  public final ImageView phoneCountryFlagImage;

  @NonNull
  public final LinearLayout phoneInputRow;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final LinearLayout phoneVerificationInfoBox;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted, and only View members are
   * reachable without a cast. The same holds for phoneVerificationTapToDismissArea.
   */
  @NonNull
  public final View phoneVerificationKeyboardDismissOverlay;

  @NonNull
  public final LinearLayout phoneVerificationMainColumn;

  /**
   * The view under phone_verification_scroll must be a ScrollView or a subclass.
   */
  @NonNull
  public final ScrollView phoneVerificationScroll;

  @NonNull
  public final View phoneVerificationTapToDismissArea;

  @NonNull
  public final LinearLayout phoneVerifyFootnoteRow;

  @NonNull
  public final ImageView phoneVerifyHeroImage;

  @NonNull
  public final TextView phoneVerifyHeroSubtitle;

  @NonNull
  public final TextView phoneVerifyHeroTitle;

  @NonNull
  public final TextView phoneVerifyInfoBody;

  @NonNull
  public final TextView phoneVerifyInfoTitle;

  /**
   * A ProgressCircula found under the id progressBar, the same id the other bindings use for their
   * progress view.
   */
  @NonNull
  public final ProgressCircula progressBar;

  /**
   * Typed TextView, not Button, so any TextView subclass under resend_code_button is accepted.
   */
  @NonNull
  public final TextView resendCodeButton;

  /**
   * Typed Button, so bind throws ClassCastException if the view under submit_verification_button
   * is not a Button.
   */
  @NonNull
  public final Button submitVerificationButton;

  @NonNull
  public final EditText verificationCodeInput;

  @NonNull
  public final TextView verificationCodeLabel;

  /**
   * Takes the views in the same order bind finds them. It is private, so instances come only from
   * bind once every lookup has succeeded.
   */
  private FragmentPhoneVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout codeInputRow, @NonNull Toolbar darkToolBar,
      @NonNull TextView darkToolBarTitle, @NonNull EditText editText, @NonNull TextView issueIcon,
      @NonNull TextView issueLabel, @NonNull LinearLayout issueRow,
      @NonNull TextView phoneCountryCode, @NonNull ImageView phoneCountryFlagImage,
      @NonNull LinearLayout phoneInputRow, @NonNull TextView phoneNumberLabel,
      @NonNull LinearLayout phoneVerificationInfoBox,
      @NonNull View phoneVerificationKeyboardDismissOverlay,
      @NonNull LinearLayout phoneVerificationMainColumn, @NonNull ScrollView phoneVerificationScroll,
      @NonNull View phoneVerificationTapToDismissArea,
      @NonNull LinearLayout phoneVerifyFootnoteRow, @NonNull ImageView phoneVerifyHeroImage,
      @NonNull TextView phoneVerifyHeroSubtitle, @NonNull TextView phoneVerifyHeroTitle,
      @NonNull TextView phoneVerifyInfoBody, @NonNull TextView phoneVerifyInfoTitle,
      @NonNull ProgressCircula progressBar, @NonNull TextView resendCodeButton,
      @NonNull Button submitVerificationButton, @NonNull EditText verificationCodeInput,
      @NonNull TextView verificationCodeLabel) {
    this.rootView = rootView;
    this.codeInputRow = codeInputRow;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.editText = editText;
    this.issueIcon = issueIcon;
    this.issueLabel = issueLabel;
    this.issueRow = issueRow;
    this.phoneCountryCode = phoneCountryCode;
    this.phoneCountryFlagImage = phoneCountryFlagImage;
    this.phoneInputRow = phoneInputRow;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneVerificationInfoBox = phoneVerificationInfoBox;
    this.phoneVerificationKeyboardDismissOverlay = phoneVerificationKeyboardDismissOverlay;
    this.phoneVerificationMainColumn = phoneVerificationMainColumn;
    this.phoneVerificationScroll = phoneVerificationScroll;
    this.phoneVerificationTapToDismissArea = phoneVerificationTapToDismissArea;
    this.phoneVerifyFootnoteRow = phoneVerifyFootnoteRow;
    this.phoneVerifyHeroImage = phoneVerifyHeroImage;
    this.phoneVerifyHeroSubtitle = phoneVerifyHeroSubtitle;
    this.phoneVerifyHeroTitle = phoneVerifyHeroTitle;
    this.phoneVerifyInfoBody = phoneVerifyInfoBody;
    this.phoneVerifyInfoTitle = phoneVerifyInfoTitle;
    this.progressBar = progressBar;
    this.resendCodeButton = resendCodeButton;
    this.submitVerificationButton = submitVerificationButton;
    this.verificationCodeInput = verificationCodeInput;
    this.verificationCodeLabel = verificationCodeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, since attach is always false. Attaching is done
    // by hand next, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_phone_verification, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each of the twenty-seven lookups sets id first, so a break leaves id naming the view that
    // failed. For example, with issue_row and progressBar both absent, issue_row is reported and
    // progressBar is never searched.
    missingId: {
      id = R.id.code_input_row;
      FrameLayout codeInputRow = ViewBindings.findChildViewById(rootView, id);
      if (codeInputRow == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      // Taken as a Toolbar directly rather than wrapped in a DarkTitleBarBinding, so the view
      // under dark_tool_bar must itself be a Toolbar.
      Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar_title;
      TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBarTitle == null) {
        break missingId;
      }

      // This id and verification_code_input are separate, and each must exist; bind fails if
      // either is missing.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.issue_icon;
      TextView issueIcon = ViewBindings.findChildViewById(rootView, id);
      if (issueIcon == null) {
        break missingId;
      }

      id = R.id.issueLabel;
      TextView issueLabel = ViewBindings.findChildViewById(rootView, id);
      if (issueLabel == null) {
        break missingId;
      }

      id = R.id.issue_row;
      LinearLayout issueRow = ViewBindings.findChildViewById(rootView, id);
      if (issueRow == null) {
        break missingId;
      }

      id = R.id.phone_country_code;
      TextView phoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryCode == null) {
        break missingId;
      }

      id = R.id.phone_country_flag_image;
      ImageView phoneCountryFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryFlagImage == null) {
        break missingId;
      }

      id = R.id.phone_input_row;
      LinearLayout phoneInputRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputRow == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_verification_info_box;
      LinearLayout phoneVerificationInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationInfoBox == null) {
        break missingId;
      }

      // Assigned to View, so this lookup can fail only by the id being absent, never by type.
      id = R.id.phone_verification_keyboard_dismiss_overlay;
      View phoneVerificationKeyboardDismissOverlay = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationKeyboardDismissOverlay == null) {
        break missingId;
      }

      id = R.id.phone_verification_main_column;
      LinearLayout phoneVerificationMainColumn = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationMainColumn == null) {
        break missingId;
      }

      id = R.id.phone_verification_scroll;
      ScrollView phoneVerificationScroll = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationScroll == null) {
        break missingId;
      }

      id = R.id.phone_verification_tap_to_dismiss_area;
      View phoneVerificationTapToDismissArea = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationTapToDismissArea == null) {
        break missingId;
      }

      id = R.id.phone_verify_footnote_row;
      LinearLayout phoneVerifyFootnoteRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyFootnoteRow == null) {
        break missingId;
      }

      id = R.id.phone_verify_hero_image;
      ImageView phoneVerifyHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyHeroImage == null) {
        break missingId;
      }

      id = R.id.phone_verify_hero_subtitle;
      TextView phoneVerifyHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.phone_verify_hero_title;
      TextView phoneVerifyHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyHeroTitle == null) {
        break missingId;
      }

      id = R.id.phone_verify_info_body;
      TextView phoneVerifyInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyInfoBody == null) {
        break missingId;
      }

      id = R.id.phone_verify_info_title;
      TextView phoneVerifyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyInfoTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_code_button;
      TextView resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.submit_verification_button;
      Button submitVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (submitVerificationButton == null) {
        break missingId;
      }

      id = R.id.verification_code_input;
      EditText verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.verification_code_label;
      TextView verificationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-seven checks pass. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new FragmentPhoneVerificationBinding((RelativeLayout) rootView, codeInputRow,
          darkToolBar, darkToolBarTitle, editText, issueIcon, issueLabel, issueRow, phoneCountryCode,
          phoneCountryFlagImage, phoneInputRow, phoneNumberLabel, phoneVerificationInfoBox,
          phoneVerificationKeyboardDismissOverlay, phoneVerificationMainColumn,
          phoneVerificationScroll, phoneVerificationTapToDismissArea, phoneVerifyFootnoteRow,
          phoneVerifyHeroImage, phoneVerifyHeroSubtitle, phoneVerifyHeroTitle, phoneVerifyInfoBody,
          phoneVerifyInfoTitle, progressBar, resendCodeButton, submitVerificationButton,
          verificationCodeInput, verificationCodeLabel);
    }
    // For example, "com.obrono:id/verification_code_label" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries one id only. Adding that view and running again may expose the next
    // missing view in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
