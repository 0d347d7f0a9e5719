/*
 * Gives typed access to the views of the fragment_verification layout, so callers do not look up
 * ids by hand. Both inflate overloads end in bind, and callers that already hold an inflated root
 * can call bind directly. bind finds nineteen required children under the root and wraps the four
 * row areas in ItemVerificationRowBinding objects. It then hands everything to the private
 * constructor. If any id is absent it throws instead of returning a partial binding, so a returned
 * instance always has every field set and never changes afterwards.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentVerificationBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind casts the supplied root to RelativeLayout, so the layout's top
   * element has to be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound directly as a Toolbar widget here, whereas the other bindings in this package bind the
   * same dark_tool_bar id as a nested DarkTitleBarBinding.
   */
  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  /**
   * A nested binding rather than a view: its own fields point at the children inside the email
   * row. locationArea, phoneArea and photoArea below work the same way for their rows.
   */
  @NonNull
  public final ItemVerificationRowBinding emailArea;

  @NonNull
  public final ItemVerificationRowBinding locationArea;

  @NonNull
  public final ItemVerificationRowBinding phoneArea;

  @NonNull
  public final ItemVerificationRowBinding photoArea;

  @NonNull
  public final ImageView verificationBadgePreview;

  @NonNull
  public final LinearLayout verificationProgressBar;

  @NonNull
  public final TextView verificationProgressCompletedCount;

  @NonNull
  public final LinearLayout verificationProgressCountRow;

  @NonNull
  public final TextView verificationProgressDescription;

  @NonNull
  public final TextView verificationProgressFraction;

  @NonNull
  public final TextView verificationProgressRemaining;

  /**
   * The four segments are typed as plain View, so only View members such as visibility or
   * background are reachable without a cast.
   */
  @NonNull
  public final View verificationProgressSegment1;

  @NonNull
  public final View verificationProgressSegment2;

  @NonNull
  public final View verificationProgressSegment3;

  @NonNull
  public final View verificationProgressSegment4;

  @NonNull
  public final TextView verificationProgressTitle;

  @NonNull
  public final LinearLayout verificationWhyVerify;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself just stores the references.
   */
  private FragmentVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar darkToolBar, @NonNull TextView darkToolBarTitle,
      @NonNull ItemVerificationRowBinding emailArea,
      @NonNull ItemVerificationRowBinding locationArea,
      @NonNull ItemVerificationRowBinding phoneArea,
      @NonNull ItemVerificationRowBinding photoArea,
      @NonNull ImageView verificationBadgePreview,
      @NonNull LinearLayout verificationProgressBar,
      @NonNull TextView verificationProgressCompletedCount,
      @NonNull LinearLayout verificationProgressCountRow,
      @NonNull TextView verificationProgressDescription,
      @NonNull TextView verificationProgressFraction,
      @NonNull TextView verificationProgressRemaining, @NonNull View verificationProgressSegment1,
      @NonNull View verificationProgressSegment2, @NonNull View verificationProgressSegment3,
      @NonNull View verificationProgressSegment4, @NonNull TextView verificationProgressTitle,
      @NonNull LinearLayout verificationWhyVerify) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.emailArea = emailArea;
    this.locationArea = locationArea;
    this.phoneArea = phoneArea;
    this.photoArea = photoArea;
    this.verificationBadgePreview = verificationBadgePreview;
    this.verificationProgressBar = verificationProgressBar;
    this.verificationProgressCompletedCount = verificationProgressCompletedCount;
    this.verificationProgressCountRow = verificationProgressCountRow;
    this.verificationProgressDescription = verificationProgressDescription;
    this.verificationProgressFraction = verificationProgressFraction;
    this.verificationProgressRemaining = verificationProgressRemaining;
    this.verificationProgressSegment1 = verificationProgressSegment1;
    this.verificationProgressSegment2 = verificationProgressSegment2;
    this.verificationProgressSegment3 = verificationProgressSegment3;
    this.verificationProgressSegment4 = verificationProgressSegment4;
    this.verificationProgressTitle = verificationProgressTitle;
    this.verificationWhyVerify = verificationWhyVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, without any lookup or copying.
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent here only supplies layout
    // parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if an id is missing the exception is thrown with
    // the view already added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order; the labelled block lets any failed lookup jump
   * straight to the error path with id still holding the id that failed.
   */
  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      // findChildViewById searches below rootView; a null result means no view in the tree carries
      // this id.
      Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar_title;
      TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBarTitle == null) {
        break missingId;
      }

      id = R.id.email_area;
      // Found as a plain View first so the null check runs before the nested row binding is built
      // from it.
      View emailArea = ViewBindings.findChildViewById(rootView, id);
      if (emailArea == null) {
        break missingId;
      }
      ItemVerificationRowBinding binding_emailArea = ItemVerificationRowBinding.bind(emailArea);

      id = R.id.location_area;
      View locationArea = ViewBindings.findChildViewById(rootView, id);
      if (locationArea == null) {
        break missingId;
      }
      ItemVerificationRowBinding binding_locationArea = ItemVerificationRowBinding.bind(locationArea);

      id = R.id.phone_area;
      View phoneArea = ViewBindings.findChildViewById(rootView, id);
      if (phoneArea == null) {
        break missingId;
      }
      ItemVerificationRowBinding binding_phoneArea = ItemVerificationRowBinding.bind(phoneArea);

      id = R.id.photo_area;
      View photoArea = ViewBindings.findChildViewById(rootView, id);
      if (photoArea == null) {
        break missingId;
      }
      ItemVerificationRowBinding binding_photoArea = ItemVerificationRowBinding.bind(photoArea);

      id = R.id.verification_badge_preview;
      ImageView verificationBadgePreview = ViewBindings.findChildViewById(rootView, id);
      if (verificationBadgePreview == null) {
        break missingId;
      }

      id = R.id.verification_progress_bar;
      LinearLayout verificationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressBar == null) {
        break missingId;
      }

      id = R.id.verification_progress_completed_count;
      TextView verificationProgressCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressCompletedCount == null) {
        break missingId;
      }

      id = R.id.verification_progress_count_row;
      LinearLayout verificationProgressCountRow = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressCountRow == null) {
        break missingId;
      }

      id = R.id.verification_progress_description;
      TextView verificationProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressDescription == null) {
        break missingId;
      }

      id = R.id.verification_progress_fraction;
      TextView verificationProgressFraction = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressFraction == null) {
        break missingId;
      }

      id = R.id.verification_progress_remaining;
      TextView verificationProgressRemaining = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressRemaining == null) {
        break missingId;
      }

      id = R.id.verification_progress_segment_1;
      View verificationProgressSegment1 = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressSegment1 == null) {
        break missingId;
      }

      id = R.id.verification_progress_segment_2;
      View verificationProgressSegment2 = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressSegment2 == null) {
        break missingId;
      }

      id = R.id.verification_progress_segment_3;
      View verificationProgressSegment3 = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressSegment3 == null) {
        break missingId;
      }

      id = R.id.verification_progress_segment_4;
      View verificationProgressSegment4 = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressSegment4 == null) {
        break missingId;
      }

      id = R.id.verification_progress_title;
      TextView verificationProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationProgressTitle == null) {
        break missingId;
      }

      id = R.id.verification_why_verify;
      LinearLayout verificationWhyVerify = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyVerify == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. For example, if both dark_tool_bar and
      // photo_area were absent, the first break fires at dark_tool_bar, and only that name reaches
      // the message.
      return new FragmentVerificationBinding((RelativeLayout) rootView, darkToolBar,
          darkToolBarTitle, binding_emailArea, binding_locationArea, binding_phoneArea,
          binding_photoArea, verificationBadgePreview, verificationProgressBar,
          verificationProgressCompletedCount, verificationProgressCountRow,
          verificationProgressDescription, verificationProgressFraction,
          verificationProgressRemaining, verificationProgressSegment1, verificationProgressSegment2,
          verificationProgressSegment3, verificationProgressSegment4, verificationProgressTitle,
          verificationWhyVerify);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, so the message
    // names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
