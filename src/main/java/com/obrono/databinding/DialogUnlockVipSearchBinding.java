/*
 * Binds the dialog_unlock_vip_search layout, which holds two TextViews and five included feature
 * rows, each row wrapped in its own DialogUnlockVipSearchFeatureRowBinding. inflate builds the
 * view tree and hands it to bind. bind finds each child by id, turns each row view into a nested
 * binding, and passes everything to the private constructor. The row bindings point at views
 * inside this dialog's tree, so a change made through a row binding shows up in this dialog.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DialogUnlockVipSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unlockVipSearchDismiss;

  @NonNull
  public final TextView unlockVipSearchUpgrade;

  /**
   * All five row fields share one binding type. The outer id of each row view is what tells them
   * apart, because the icon, title and subtitle ids repeat in every row.
   */
  @NonNull
  public final DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureEducation;

  @NonNull
  public final DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureHeight;

  @NonNull
  public final DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureImmigration;

  @NonNull
  public final DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureIncome;

  @NonNull
  public final DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureSign;

  private DialogUnlockVipSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unlockVipSearchDismiss, @NonNull TextView unlockVipSearchUpgrade,
      @NonNull DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureEducation,
      @NonNull DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureHeight,
      @NonNull DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureImmigration,
      @NonNull DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureIncome,
      @NonNull DialogUnlockVipSearchFeatureRowBinding vipSearchFeatureSign) {
    this.rootView = rootView;
    this.unlockVipSearchDismiss = unlockVipSearchDismiss;
    this.unlockVipSearchUpgrade = unlockVipSearchUpgrade;
    this.vipSearchFeatureEducation = vipSearchFeatureEducation;
    this.vipSearchFeatureHeight = vipSearchFeatureHeight;
    this.vipSearchFeatureImmigration = vipSearchFeatureImmigration;
    this.vipSearchFeatureIncome = vipSearchFeatureIncome;
    this.vipSearchFeatureSign = vipSearchFeatureSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockVipSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockVipSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only provides layout params; addView then attaches
    // the view, and this needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_unlock_vip_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockVipSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Walks the ids in field order and breaks out on the first lookup that returns null; id keeps
    // that value for the message below.
    missingId: {
      id = R.id.unlock_vip_search_dismiss;
      TextView unlockVipSearchDismiss = ViewBindings.findChildViewById(rootView, id);
      if (unlockVipSearchDismiss == null) {
        break missingId;
      }

      id = R.id.unlock_vip_search_upgrade;
      TextView unlockVipSearchUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (unlockVipSearchUpgrade == null) {
        break missingId;
      }

      id = R.id.vip_search_feature_education;
      View vipSearchFeatureEducation = ViewBindings.findChildViewById(rootView, id);
      if (vipSearchFeatureEducation == null) {
        break missingId;
      }
      // The row bind searches only inside the row view it is given. Because of that, the icon,
      // subtitle and title ids shared by all five rows resolve to this row's own children and not
      // to the first match in the dialog. If any of them is absent, that bind throws right here,
      // before the later rows are looked up.
      DialogUnlockVipSearchFeatureRowBinding binding_vipSearchFeatureEducation = DialogUnlockVipSearchFeatureRowBinding.bind(vipSearchFeatureEducation);

      id = R.id.vip_search_feature_height;
      // The same find, null-check, then nested-bind sequence repeats for the height, immigration,
      // income and sign rows, so a missing row is reported by its outer id.
      View vipSearchFeatureHeight = ViewBindings.findChildViewById(rootView, id);
      if (vipSearchFeatureHeight == null) {
        break missingId;
      }
      DialogUnlockVipSearchFeatureRowBinding binding_vipSearchFeatureHeight = DialogUnlockVipSearchFeatureRowBinding.bind(vipSearchFeatureHeight);

      id = R.id.vip_search_feature_immigration;
      View vipSearchFeatureImmigration = ViewBindings.findChildViewById(rootView, id);
      if (vipSearchFeatureImmigration == null) {
        break missingId;
      }
      DialogUnlockVipSearchFeatureRowBinding binding_vipSearchFeatureImmigration = DialogUnlockVipSearchFeatureRowBinding.bind(vipSearchFeatureImmigration);

      id = R.id.vip_search_feature_income;
      View vipSearchFeatureIncome = ViewBindings.findChildViewById(rootView, id);
      if (vipSearchFeatureIncome == null) {
        break missingId;
      }
      DialogUnlockVipSearchFeatureRowBinding binding_vipSearchFeatureIncome = DialogUnlockVipSearchFeatureRowBinding.bind(vipSearchFeatureIncome);

      id = R.id.vip_search_feature_sign;
      View vipSearchFeatureSign = ViewBindings.findChildViewById(rootView, id);
      if (vipSearchFeatureSign == null) {
        break missingId;
      }
      DialogUnlockVipSearchFeatureRowBinding binding_vipSearchFeatureSign = DialogUnlockVipSearchFeatureRowBinding.bind(vipSearchFeatureSign);

      // The cast assumes a LinearLayout root; any other root type fails with ClassCastException
      // instead of the missing-view message.
      return new DialogUnlockVipSearchBinding((LinearLayout) rootView, unlockVipSearchDismiss,
          unlockVipSearchUpgrade, binding_vipSearchFeatureEducation, binding_vipSearchFeatureHeight,
          binding_vipSearchFeatureImmigration, binding_vipSearchFeatureIncome,
          binding_vipSearchFeatureSign);
    }
    // Converts the id of the first missing child into its package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
