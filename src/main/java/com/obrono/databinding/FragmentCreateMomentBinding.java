/*
 * Binds the fragment_create_moment layout to final typed fields. The layout has a RelativeLayout
 * root and twenty-five required children: the description editor, hint and cancel/publish texts, a
 * photo RecyclerView, a ProgressCircula from a third-party library, and a group of promotion rows
 * with toggle, icons, titles, contents, arrows and hints. inflate builds the view tree and passes
 * its root to bind. bind looks up every child by id in a fixed order and hands the full set to the
 * private constructor. If any lookup fails, bind throws an exception naming the first missing id,
 * so a binding is either complete or not created.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

public final class FragmentCreateMomentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a TextView rather than a Button. Click handling, if any, is attached to this text
   * view by its user.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final RecyclerView photoList;

  /**
   * Its type comes from an external library. The view in the layout with this id must be that
   * class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final ProgressCircula progressBar;

  /**
   * The area, cost and duration rows are separate fields from their icon, title and content
   * children. Each child is looked up on its own and is not reached through its row.
   */
  @NonNull
  public final RelativeLayout promotionArea;

  @NonNull
  public final ImageView promotionAreaArrow;

  @NonNull
  public final TextView promotionAreaContent;

  @NonNull
  public final ImageView promotionAreaIcon;

  @NonNull
  public final TextView promotionAreaTitle;

  @NonNull
  public final RelativeLayout promotionCost;

  @NonNull
  public final TextView promotionCostContent;

  @NonNull
  public final ImageView promotionCostIcon;

  @NonNull
  public final TextView promotionCostTitle;

  @NonNull
  public final RelativeLayout promotionDuration;

  @NonNull
  public final ImageView promotionDurationArrow;

  @NonNull
  public final TextView promotionDurationContent;

  @NonNull
  public final ImageView promotionDurationHint;

  @NonNull
  public final ImageView promotionDurationIcon;

  @NonNull
  public final TextView promotionDurationTitle;

  @NonNull
  public final LinearLayout promotionSection;

  @NonNull
  public final CheckBox promotionToggle;

  @NonNull
  public final ImageView promotionToggleHint;

  @NonNull
  public final TextView publishMoment;

  /**
   * Private, so the only way to get an instance is through bind once all twenty-five views are
   * found. The constructor takes twenty-six arguments in a fixed order that must stay in step with
   * the call in bind. Neighbouring parameters share types, for example several ImageViews in a
   * row, so a swap would still compile but would bind the wrong widget.
   */
  private FragmentCreateMomentBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull EditText description, @NonNull TextView hint, @NonNull ScrollView mainScrollView,
      @NonNull RecyclerView photoList, @NonNull ProgressCircula progressBar,
      @NonNull RelativeLayout promotionArea, @NonNull ImageView promotionAreaArrow,
      @NonNull TextView promotionAreaContent, @NonNull ImageView promotionAreaIcon,
      @NonNull TextView promotionAreaTitle, @NonNull RelativeLayout promotionCost,
      @NonNull TextView promotionCostContent, @NonNull ImageView promotionCostIcon,
      @NonNull TextView promotionCostTitle, @NonNull RelativeLayout promotionDuration,
      @NonNull ImageView promotionDurationArrow, @NonNull TextView promotionDurationContent,
      @NonNull ImageView promotionDurationHint, @NonNull ImageView promotionDurationIcon,
      @NonNull TextView promotionDurationTitle, @NonNull LinearLayout promotionSection,
      @NonNull CheckBox promotionToggle, @NonNull ImageView promotionToggleHint,
      @NonNull TextView publishMoment) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.hint = hint;
    this.mainScrollView = mainScrollView;
    this.photoList = photoList;
    this.progressBar = progressBar;
    this.promotionArea = promotionArea;
    this.promotionAreaArrow = promotionAreaArrow;
    this.promotionAreaContent = promotionAreaContent;
    this.promotionAreaIcon = promotionAreaIcon;
    this.promotionAreaTitle = promotionAreaTitle;
    this.promotionCost = promotionCost;
    this.promotionCostContent = promotionCostContent;
    this.promotionCostIcon = promotionCostIcon;
    this.promotionCostTitle = promotionCostTitle;
    this.promotionDuration = promotionDuration;
    this.promotionDurationArrow = promotionDurationArrow;
    this.promotionDurationContent = promotionDurationContent;
    this.promotionDurationHint = promotionDurationHint;
    this.promotionDurationIcon = promotionDurationIcon;
    this.promotionDurationTitle = promotionDurationTitle;
    this.promotionSection = promotionSection;
    this.promotionToggle = promotionToggle;
    this.promotionToggleHint = promotionToggleHint;
    this.publishMoment = publishMoment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, suitable to hand back as the fragment's
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentCreateMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated on its own and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own top view. When
    // attachToParent is true, the view is added to parent afterwards, and parent must then be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_create_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMomentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // All lookups share one exit. Each one sets id first, so a null result can break out of the
    // labelled block with id naming the view that was not found. The scan stops at the first
    // failure: if both hint and photo_list are absent, only hint is reported.
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches every descendant of rootView. Views such as the promotion
      // titles and icons are therefore found no matter which container they sit in.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup casts its result on assignment. If the view with this id is not a
      // ProgressCircula, this line throws ClassCastException rather than breaking to the
      // missing-id path.
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promotion_area;
      RelativeLayout promotionArea = ViewBindings.findChildViewById(rootView, id);
      if (promotionArea == null) {
        break missingId;
      }

      id = R.id.promotion_area_arrow;
      ImageView promotionAreaArrow = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaArrow == null) {
        break missingId;
      }

      id = R.id.promotion_area_content;
      TextView promotionAreaContent = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaContent == null) {
        break missingId;
      }

      id = R.id.promotion_area_icon;
      ImageView promotionAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaIcon == null) {
        break missingId;
      }

      id = R.id.promotion_area_title;
      TextView promotionAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionAreaTitle == null) {
        break missingId;
      }

      id = R.id.promotion_cost;
      RelativeLayout promotionCost = ViewBindings.findChildViewById(rootView, id);
      if (promotionCost == null) {
        break missingId;
      }

      id = R.id.promotion_cost_content;
      TextView promotionCostContent = ViewBindings.findChildViewById(rootView, id);
      if (promotionCostContent == null) {
        break missingId;
      }

      id = R.id.promotion_cost_icon;
      ImageView promotionCostIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionCostIcon == null) {
        break missingId;
      }

      id = R.id.promotion_cost_title;
      TextView promotionCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionCostTitle == null) {
        break missingId;
      }

      id = R.id.promotion_duration;
      RelativeLayout promotionDuration = ViewBindings.findChildViewById(rootView, id);
      if (promotionDuration == null) {
        break missingId;
      }

      id = R.id.promotion_duration_arrow;
      ImageView promotionDurationArrow = ViewBindings.findChildViewById(rootView, id);
      if (promotionDurationArrow == null) {
        break missingId;
      }

      id = R.id.promotion_duration_content;
      TextView promotionDurationContent = ViewBindings.findChildViewById(rootView, id);
      if (promotionDurationContent == null) {
        break missingId;
      }

      id = R.id.promotion_duration_hint;
      ImageView promotionDurationHint = ViewBindings.findChildViewById(rootView, id);
      if (promotionDurationHint == null) {
        break missingId;
      }

      id = R.id.promotion_duration_icon;
      ImageView promotionDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionDurationIcon == null) {
        break missingId;
      }

      id = R.id.promotion_duration_title;
      TextView promotionDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionDurationTitle == null) {
        break missingId;
      }

      // The promotion section container is looked up after all the row children it may hold.
      // Lookup order follows the field order and does not depend on nesting.
      id = R.id.promotion_section;
      LinearLayout promotionSection = ViewBindings.findChildViewById(rootView, id);
      if (promotionSection == null) {
        break missingId;
      }

      id = R.id.promotion_toggle;
      CheckBox promotionToggle = ViewBindings.findChildViewById(rootView, id);
      if (promotionToggle == null) {
        break missingId;
      }

      id = R.id.promotion_toggle_hint;
      ImageView promotionToggleHint = ViewBindings.findChildViewById(rootView, id);
      if (promotionToggleHint == null) {
        break missingId;
      }

      id = R.id.publish_moment;
      TextView publishMoment = ViewBindings.findChildViewById(rootView, id);
      if (publishMoment == null) {
        break missingId;
      }

      // Runs only after all twenty-five lookups succeed. Casting the root assumes the layout's top
      // element is a RelativeLayout; any other type throws ClassCastException.
      return new FragmentCreateMomentBinding((RelativeLayout) rootView, cancel, description, hint,
          mainScrollView, photoList, progressBar, promotionArea, promotionAreaArrow,
          promotionAreaContent, promotionAreaIcon, promotionAreaTitle, promotionCost,
          promotionCostContent, promotionCostIcon, promotionCostTitle, promotionDuration,
          promotionDurationArrow, promotionDurationContent, promotionDurationHint,
          promotionDurationIcon, promotionDurationTitle, promotionSection, promotionToggle,
          promotionToggleHint, publishMoment);
    }
    // Resolves the id that caused the break into its full package:type/entry resource name, so the
    // error shows a readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. The binding is never built, so callers get
    // either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
