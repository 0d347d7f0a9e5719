/*
 * Binds dialog_verification_why, whose root is a FrameLayout, holding four benefit items, a close
 * ImageButton and a confirm TextView. Each benefit view found by id is handed to
 * ItemVerificationWhyBenefitBinding.bind, and only that result is kept, so the benefit views are
 * reached through those nested bindings. The inflate overloads create the tree and delegate to
 * bind, which fills the final fields through the private constructor or throws on the first
 * missing id.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DialogVerificationWhyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four benefit fields share one type and are numbered to match the ids
   * verification_why_benefit_1 through verification_why_benefit_4; those ids alone decide which
   * benefit is which.
   */
  @NonNull
  public final ItemVerificationWhyBenefitBinding verificationWhyBenefit1;

  @NonNull
  public final ItemVerificationWhyBenefitBinding verificationWhyBenefit2;

  @NonNull
  public final ItemVerificationWhyBenefitBinding verificationWhyBenefit3;

  @NonNull
  public final ItemVerificationWhyBenefitBinding verificationWhyBenefit4;

  @NonNull
  public final ImageButton verificationWhyDialogClose;

  @NonNull
  public final TextView verificationWhyDialogConfirm;

  private DialogVerificationWhyBinding(@NonNull FrameLayout rootView,
      @NonNull ItemVerificationWhyBenefitBinding verificationWhyBenefit1,
      @NonNull ItemVerificationWhyBenefitBinding verificationWhyBenefit2,
      @NonNull ItemVerificationWhyBenefitBinding verificationWhyBenefit3,
      @NonNull ItemVerificationWhyBenefitBinding verificationWhyBenefit4,
      @NonNull ImageButton verificationWhyDialogClose,
      @NonNull TextView verificationWhyDialogConfirm) {
    this.rootView = rootView;
    this.verificationWhyBenefit1 = verificationWhyBenefit1;
    this.verificationWhyBenefit2 = verificationWhyBenefit2;
    this.verificationWhyBenefit3 = verificationWhyBenefit3;
    this.verificationWhyBenefit4 = verificationWhyBenefit4;
    this.verificationWhyDialogClose = verificationWhyDialogClose;
    this.verificationWhyDialogConfirm = verificationWhyDialogConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationWhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; the addView below attaches
    // the root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_verification_why, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationWhyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Checks the ids in field order: the four benefits, then close, then confirm. The break leaves
    // id set to the first one not found.
    missingId: {
      id = R.id.verification_why_benefit_1;
      View verificationWhyBenefit1 = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyBenefit1 == null) {
        break missingId;
      }
      // The nested bind runs at once, so a failure inside benefit 1 surfaces as whatever that bind
      // throws. In that case benefits 2 to 4, the close button and the confirm text are never
      // checked.
      ItemVerificationWhyBenefitBinding binding_verificationWhyBenefit1 = ItemVerificationWhyBenefitBinding.bind(verificationWhyBenefit1);

      id = R.id.verification_why_benefit_2;
      View verificationWhyBenefit2 = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyBenefit2 == null) {
        break missingId;
      }
      ItemVerificationWhyBenefitBinding binding_verificationWhyBenefit2 = ItemVerificationWhyBenefitBinding.bind(verificationWhyBenefit2);

      id = R.id.verification_why_benefit_3;
      View verificationWhyBenefit3 = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyBenefit3 == null) {
        break missingId;
      }
      ItemVerificationWhyBenefitBinding binding_verificationWhyBenefit3 = ItemVerificationWhyBenefitBinding.bind(verificationWhyBenefit3);

      id = R.id.verification_why_benefit_4;
      View verificationWhyBenefit4 = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyBenefit4 == null) {
        break missingId;
      }
      ItemVerificationWhyBenefitBinding binding_verificationWhyBenefit4 = ItemVerificationWhyBenefitBinding.bind(verificationWhyBenefit4);

      id = R.id.verification_why_dialog_close;
      // Unlike the benefits, the close and confirm views are stored directly, with no nested
      // binding.
      ImageButton verificationWhyDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyDialogClose == null) {
        break missingId;
      }

      id = R.id.verification_why_dialog_confirm;
      TextView verificationWhyDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyDialogConfirm == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a LinearLayout or other root here throws
      // ClassCastException and not the missing-view error.
      return new DialogVerificationWhyBinding((FrameLayout) rootView, binding_verificationWhyBenefit1,
          binding_verificationWhyBenefit2, binding_verificationWhyBenefit3,
          binding_verificationWhyBenefit4, verificationWhyDialogClose, verificationWhyDialogConfirm);
    }
    // Converts the failing id into its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
