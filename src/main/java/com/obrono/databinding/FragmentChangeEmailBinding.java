/*
 * Binds the fragment_change_email layout, which holds three panels (a hub, a change-email form and
 * a verify-code form) plus a title bar, a scroll container, a progress indicator and a keyboard
 * overlay. Either inflate overload creates the tree and passes it to bind. bind runs 33 id lookups
 * in a fixed order, builds a nested DarkTitleBarBinding for the title bar, and throws a
 * NullPointerException naming the first id it cannot find. Only after every lookup succeeds is the
 * root cast to RelativeLayout and the holder built, with each field final and set once in the
 * constructor.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.king.view.splitedittext.SplitEditText;
import com.obrono.R;
import com.obrono.activity.account.setting.KeyboardDismissScrollView;

public final class FragmentChangeEmailBinding implements ViewBinding {
  /**
   * Not found by id: bind passes in the view it searched, and getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeBackLink;

  @NonNull
  public final TextView changeCodeFooter;

  @NonNull
  public final TextView changeCodeLabel;

  @NonNull
  public final LinearLayout changeCodeRow;

  /**
   * The one EditText in the layout, an ordinary text field, unlike the two split code inputs
   * below.
   */
  @NonNull
  public final EditText changeNewEmailInput;

  /**
   * The change panel, the hub and the verify panel each have their own username and email text
   * views, as separate objects under separate ids, so text set on one does not show in the others.
   */
  @NonNull
  public final TextView changePanelCurrentEmail;

  @NonNull
  public final TextView changePanelUsername;

  @NonNull
  public final TextView changePanelVerifiedBadge;

  @NonNull
  public final TextView changeResendLink;

  @NonNull
  public final Button changeSaveButton;

  @NonNull
  public final LinearLayout changeSecurityBlock;

  /**
   * Two separate SplitEditText views, one in the change panel and one in the verify panel; each
   * needs its own reads and listeners.
   */
  @NonNull
  public final SplitEditText changeSplitCode;

  /**
   * Holds the nested binding built from the toolbar view, not the view itself, so the toolbar's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final ProgressCircula emailMgmtProgress;

  /**
   * Typed as the app's own scroll view class, so only a view of that class, or a subclass, can
   * fill this field.
   */
  @NonNull
  public final KeyboardDismissScrollView emailMgmtScroll;

  @NonNull
  public final LinearLayout emailPanelChangeEmail;

  @NonNull
  public final LinearLayout emailPanelHub;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup, and only View
   * methods are reachable without a cast.
   */
  @NonNull
  public final View emailPanelKeyboardOverlay;

  @NonNull
  public final LinearLayout emailPanelVerifyCode;

  @NonNull
  public final LinearLayout hubBtnModifyEmail;

  @NonNull
  public final LinearLayout hubBtnVerifyEmail;

  @NonNull
  public final TextView hubEmailBadge;

  @NonNull
  public final TextView hubEmailSectionLabel;

  @NonNull
  public final TextView hubEmailText;

  @NonNull
  public final LinearLayout hubInfoBox;

  @NonNull
  public final TextView hubUsernameText;

  @NonNull
  public final TextView verifyBackLink;

  @NonNull
  public final Button verifyCompleteButton;

  @NonNull
  public final TextView verifyPanelBadge;

  @NonNull
  public final TextView verifyPanelEmail;

  @NonNull
  public final TextView verifyPanelUsername;

  @NonNull
  public final TextView verifyResendLink;

  @NonNull
  public final SplitEditText verifySplitCode;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null check.
   */
  private FragmentChangeEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeBackLink, @NonNull TextView changeCodeFooter,
      @NonNull TextView changeCodeLabel, @NonNull LinearLayout changeCodeRow,
      @NonNull EditText changeNewEmailInput, @NonNull TextView changePanelCurrentEmail,
      @NonNull TextView changePanelUsername, @NonNull TextView changePanelVerifiedBadge,
      @NonNull TextView changeResendLink, @NonNull Button changeSaveButton,
      @NonNull LinearLayout changeSecurityBlock, @NonNull SplitEditText changeSplitCode,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull ProgressCircula emailMgmtProgress,
      @NonNull KeyboardDismissScrollView emailMgmtScroll,
      @NonNull LinearLayout emailPanelChangeEmail, @NonNull LinearLayout emailPanelHub,
      @NonNull View emailPanelKeyboardOverlay, @NonNull LinearLayout emailPanelVerifyCode,
      @NonNull LinearLayout hubBtnModifyEmail, @NonNull LinearLayout hubBtnVerifyEmail,
      @NonNull TextView hubEmailBadge, @NonNull TextView hubEmailSectionLabel,
      @NonNull TextView hubEmailText, @NonNull LinearLayout hubInfoBox,
      @NonNull TextView hubUsernameText, @NonNull TextView verifyBackLink,
      @NonNull Button verifyCompleteButton, @NonNull TextView verifyPanelBadge,
      @NonNull TextView verifyPanelEmail, @NonNull TextView verifyPanelUsername,
      @NonNull TextView verifyResendLink, @NonNull SplitEditText verifySplitCode) {
    this.rootView = rootView;
    this.changeBackLink = changeBackLink;
    this.changeCodeFooter = changeCodeFooter;
    this.changeCodeLabel = changeCodeLabel;
    this.changeCodeRow = changeCodeRow;
    this.changeNewEmailInput = changeNewEmailInput;
    this.changePanelCurrentEmail = changePanelCurrentEmail;
    this.changePanelUsername = changePanelUsername;
    this.changePanelVerifiedBadge = changePanelVerifiedBadge;
    this.changeResendLink = changeResendLink;
    this.changeSaveButton = changeSaveButton;
    this.changeSecurityBlock = changeSecurityBlock;
    this.changeSplitCode = changeSplitCode;
    this.darkToolBar = darkToolBar;
    this.emailMgmtProgress = emailMgmtProgress;
    this.emailMgmtScroll = emailMgmtScroll;
    this.emailPanelChangeEmail = emailPanelChangeEmail;
    this.emailPanelHub = emailPanelHub;
    this.emailPanelKeyboardOverlay = emailPanelKeyboardOverlay;
    this.emailPanelVerifyCode = emailPanelVerifyCode;
    this.hubBtnModifyEmail = hubBtnModifyEmail;
    this.hubBtnVerifyEmail = hubBtnVerifyEmail;
    this.hubEmailBadge = hubEmailBadge;
    this.hubEmailSectionLabel = hubEmailSectionLabel;
    this.hubEmailText = hubEmailText;
    this.hubInfoBox = hubInfoBox;
    this.hubUsernameText = hubUsernameText;
    this.verifyBackLink = verifyBackLink;
    this.verifyCompleteButton = verifyCompleteButton;
    this.verifyPanelBadge = verifyPanelBadge;
    this.verifyPanelEmail = verifyPanelEmail;
    this.verifyPanelUsername = verifyPanelUsername;
    this.verifyResendLink = verifyResendLink;
    this.verifySplitCode = verifySplitCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done just below, and only when
    // asked, which then requires a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step writes id before its lookup and breaks out on null, so only the first gap is
    // reported: with change_save_button and verify_split_code both absent, the message names
    // change_save_button.
    missingId: {
      id = R.id.change_back_link;
      TextView changeBackLink = ViewBindings.findChildViewById(rootView, id);
      if (changeBackLink == null) {
        break missingId;
      }

      id = R.id.change_code_footer;
      TextView changeCodeFooter = ViewBindings.findChildViewById(rootView, id);
      if (changeCodeFooter == null) {
        break missingId;
      }

      id = R.id.change_code_label;
      TextView changeCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeCodeLabel == null) {
        break missingId;
      }

      id = R.id.change_code_row;
      LinearLayout changeCodeRow = ViewBindings.findChildViewById(rootView, id);
      if (changeCodeRow == null) {
        break missingId;
      }

      id = R.id.change_new_email_input;
      EditText changeNewEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (changeNewEmailInput == null) {
        break missingId;
      }

      id = R.id.change_panel_current_email;
      TextView changePanelCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (changePanelCurrentEmail == null) {
        break missingId;
      }

      id = R.id.change_panel_username;
      TextView changePanelUsername = ViewBindings.findChildViewById(rootView, id);
      if (changePanelUsername == null) {
        break missingId;
      }

      id = R.id.change_panel_verified_badge;
      TextView changePanelVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (changePanelVerifiedBadge == null) {
        break missingId;
      }

      id = R.id.change_resend_link;
      TextView changeResendLink = ViewBindings.findChildViewById(rootView, id);
      if (changeResendLink == null) {
        break missingId;
      }

      id = R.id.change_save_button;
      Button changeSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSaveButton == null) {
        break missingId;
      }

      id = R.id.change_security_block;
      LinearLayout changeSecurityBlock = ViewBindings.findChildViewById(rootView, id);
      if (changeSecurityBlock == null) {
        break missingId;
      }

      id = R.id.change_split_code;
      SplitEditText changeSplitCode = ViewBindings.findChildViewById(rootView, id);
      if (changeSplitCode == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      // Looked up as a plain View because the field is filled with a binding built from this view,
      // not with the view itself.
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so anything DarkTitleBarBinding.bind throws propagates
      // from here before email_mgmt_progress is ever looked up.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.email_mgmt_progress;
      ProgressCircula emailMgmtProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailMgmtProgress == null) {
        break missingId;
      }

      id = R.id.email_mgmt_scroll;
      // findChildViewById is generic, so the cast to KeyboardDismissScrollView happens on
      // assignment: a view of another class under this id gives a ClassCastException, not the
      // missing-view message.
      KeyboardDismissScrollView emailMgmtScroll = ViewBindings.findChildViewById(rootView, id);
      if (emailMgmtScroll == null) {
        break missingId;
      }

      id = R.id.email_panel_change_email;
      LinearLayout emailPanelChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (emailPanelChangeEmail == null) {
        break missingId;
      }

      id = R.id.email_panel_hub;
      LinearLayout emailPanelHub = ViewBindings.findChildViewById(rootView, id);
      if (emailPanelHub == null) {
        break missingId;
      }

      id = R.id.email_panel_keyboard_overlay;
      // Assigned to View, so no cast can fail here; the only error possible is a missing id.
      View emailPanelKeyboardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (emailPanelKeyboardOverlay == null) {
        break missingId;
      }

      id = R.id.email_panel_verify_code;
      LinearLayout emailPanelVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (emailPanelVerifyCode == null) {
        break missingId;
      }

      id = R.id.hub_btn_modify_email;
      LinearLayout hubBtnModifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (hubBtnModifyEmail == null) {
        break missingId;
      }

      id = R.id.hub_btn_verify_email;
      LinearLayout hubBtnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (hubBtnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.hub_email_badge;
      TextView hubEmailBadge = ViewBindings.findChildViewById(rootView, id);
      if (hubEmailBadge == null) {
        break missingId;
      }

      id = R.id.hub_email_section_label;
      TextView hubEmailSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (hubEmailSectionLabel == null) {
        break missingId;
      }

      id = R.id.hub_email_text;
      TextView hubEmailText = ViewBindings.findChildViewById(rootView, id);
      if (hubEmailText == null) {
        break missingId;
      }

      id = R.id.hub_info_box;
      LinearLayout hubInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (hubInfoBox == null) {
        break missingId;
      }

      id = R.id.hub_username_text;
      TextView hubUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (hubUsernameText == null) {
        break missingId;
      }

      id = R.id.verify_back_link;
      TextView verifyBackLink = ViewBindings.findChildViewById(rootView, id);
      if (verifyBackLink == null) {
        break missingId;
      }

      id = R.id.verify_complete_button;
      Button verifyCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyCompleteButton == null) {
        break missingId;
      }

      id = R.id.verify_panel_badge;
      TextView verifyPanelBadge = ViewBindings.findChildViewById(rootView, id);
      if (verifyPanelBadge == null) {
        break missingId;
      }

      id = R.id.verify_panel_email;
      TextView verifyPanelEmail = ViewBindings.findChildViewById(rootView, id);
      if (verifyPanelEmail == null) {
        break missingId;
      }

      id = R.id.verify_panel_username;
      TextView verifyPanelUsername = ViewBindings.findChildViewById(rootView, id);
      if (verifyPanelUsername == null) {
        break missingId;
      }

      id = R.id.verify_resend_link;
      TextView verifyResendLink = ViewBindings.findChildViewById(rootView, id);
      if (verifyResendLink == null) {
        break missingId;
      }

      id = R.id.verify_split_code;
      SplitEditText verifySplitCode = ViewBindings.findChildViewById(rootView, id);
      if (verifySplitCode == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all 33 lookups and the nested binding
      // succeed, so a root of another type that holds every child fails here with a
      // ClassCastException.
      return new FragmentChangeEmailBinding((RelativeLayout) rootView, changeBackLink,
          changeCodeFooter, changeCodeLabel, changeCodeRow, changeNewEmailInput,
          changePanelCurrentEmail, changePanelUsername, changePanelVerifiedBadge, changeResendLink,
          changeSaveButton, changeSecurityBlock, changeSplitCode, binding_darkToolBar,
          emailMgmtProgress, emailMgmtScroll, emailPanelChangeEmail, emailPanelHub,
          emailPanelKeyboardOverlay, emailPanelVerifyCode, hubBtnModifyEmail, hubBtnVerifyEmail,
          hubEmailBadge, hubEmailSectionLabel, hubEmailText, hubInfoBox, hubUsernameText,
          verifyBackLink, verifyCompleteButton, verifyPanelBadge, verifyPanelEmail,
          verifyPanelUsername, verifyResendLink, verifySplitCode);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName
    // expands it to the full resource name, so a caller that wants to recover must catch
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
