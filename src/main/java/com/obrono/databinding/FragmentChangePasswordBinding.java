/*
 * Gives typed references to the views of the change-password layout, so screen code reads fields
 * instead of searching the view tree. inflate builds R.layout.fragment_change_password, optionally
 * adds it to a parent, and hands the root to bind. bind finds each required child by ID, wraps the
 * dark_tool_bar child in a DarkTitleBarBinding, and only then calls the private constructor. If
 * any lookup returns null, bind throws an exception naming that ID, so no instance exists with a
 * missing view.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText confirmNewPassword;

  @NonNull
  public final AppCompatImageButton confirmNewPasswordVisibility;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final Button editApply;

  @NonNull
  public final Button editCancel;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final AppCompatImageButton newPasswordVisibility;

  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText confirmNewPassword,
      @NonNull AppCompatImageButton confirmNewPasswordVisibility,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull Button editApply,
      @NonNull Button editCancel, @NonNull EditText newPassword,
      @NonNull AppCompatImageButton newPasswordVisibility) {
    this.rootView = rootView;
    this.confirmNewPassword = confirmNewPassword;
    this.confirmNewPasswordVisibility = confirmNewPasswordVisibility;
    this.darkToolBar = darkToolBar;
    this.editApply = editApply;
    this.editCancel = editCancel;
    this.newPassword = newPassword;
    this.newPasswordVisibility = newPasswordVisibility;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so inflate still returns the layout
    // root and not the parent; attachToParent true requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the search, so a break leaves the ID of the first
    // missing view for the message after the block.
    missingId: {
      id = R.id.confirm_new_password;
      EditText confirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPassword == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_visibility;
      AppCompatImageButton confirmNewPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so its root is bound again and exposed as a nested
      // binding rather than a raw View.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.edit_apply;
      Button editApply = ViewBindings.findChildViewById(rootView, id);
      if (editApply == null) {
        break missingId;
      }

      id = R.id.edit_cancel;
      Button editCancel = ViewBindings.findChildViewById(rootView, id);
      if (editCancel == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_visibility;
      AppCompatImageButton newPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordVisibility == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, confirmNewPassword,
          confirmNewPasswordVisibility, binding_darkToolBar, editApply, editCancel, newPassword,
          newPasswordVisibility);
    }
    // getResourceName turns the numeric ID into a readable name such as com.obrono:id/edit_apply
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
