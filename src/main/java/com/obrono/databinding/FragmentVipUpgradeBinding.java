/*
 * Gives typed access to the views of the fragment_vip_upgrade layout. The inflate overloads and
 * direct callers all end in bind. bind finds nineteen required children under the root and builds
 * nested bindings for the title bar and for the three plan cards. It passes everything to the
 * private constructor. The first missing id stops binding with an exception naming it, so a
 * returned instance always has every field set.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

public final class FragmentVipUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested DarkTitleBarBinding built from the dark_tool_bar child, so title bar widgets are
   * reached through this object's own fields.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final LinearLayout planGroup;

  /**
   * Typed as the ProgressCircula class from its library, so that class's API is available without
   * a cast.
   */
  @NonNull
  public final ProgressCircula progressBar;

  /**
   * The three plan fields share one card binding type; each wraps a different child view, so their
   * fields refer to different widgets.
   */
  @NonNull
  public final ItemVipPlanCardBinding sixMonthPlan;

  @NonNull
  public final ItemVipPlanCardBinding threeMonthPlan;

  @NonNull
  public final ItemVipPlanCardBinding twelveMonthPlan;

  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final LinearLayout vipBottomPanel;

  @NonNull
  public final TextView vipPlanPopularBadge;

  /**
   * Uses the same ids as in FragmentVipPrivilegesBinding, so code that fills the container by id
   * can work against either layout's root.
   */
  @NonNull
  public final LinearLayout vipPrivilegesContainer;

  @NonNull
  public final TextView vipPrivilegesSectionTitle;

  @NonNull
  public final LinearLayout vipTermArea;

  @NonNull
  public final ImageView vipTermChevron;

  @NonNull
  public final TextView vipTermDescription;

  @NonNull
  public final LinearLayout vipTermHeader;

  @NonNull
  public final TextView vipTermTitle;

  @NonNull
  public final TextView vipUpgradeHeroTitle;

  @NonNull
  public final ScrollView vipUpgradeScroll;

  @NonNull
  public final FrameLayout vipUpgradeScrollContainer;

  /**
   * Private so instances exist only through bind, which null-checks every argument before this
   * runs.
   */
  private FragmentVipUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull LinearLayout planGroup,
      @NonNull ProgressCircula progressBar, @NonNull ItemVipPlanCardBinding sixMonthPlan,
      @NonNull ItemVipPlanCardBinding threeMonthPlan,
      @NonNull ItemVipPlanCardBinding twelveMonthPlan, @NonNull Button upgradeButton,
      @NonNull LinearLayout vipBottomPanel, @NonNull TextView vipPlanPopularBadge,
      @NonNull LinearLayout vipPrivilegesContainer, @NonNull TextView vipPrivilegesSectionTitle,
      @NonNull LinearLayout vipTermArea, @NonNull ImageView vipTermChevron,
      @NonNull TextView vipTermDescription, @NonNull LinearLayout vipTermHeader,
      @NonNull TextView vipTermTitle, @NonNull TextView vipUpgradeHeroTitle,
      @NonNull ScrollView vipUpgradeScroll, @NonNull FrameLayout vipUpgradeScrollContainer) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.planGroup = planGroup;
    this.progressBar = progressBar;
    this.sixMonthPlan = sixMonthPlan;
    this.threeMonthPlan = threeMonthPlan;
    this.twelveMonthPlan = twelveMonthPlan;
    this.upgradeButton = upgradeButton;
    this.vipBottomPanel = vipBottomPanel;
    this.vipPlanPopularBadge = vipPlanPopularBadge;
    this.vipPrivilegesContainer = vipPrivilegesContainer;
    this.vipPrivilegesSectionTitle = vipPrivilegesSectionTitle;
    this.vipTermArea = vipTermArea;
    this.vipTermChevron = vipTermChevron;
    this.vipTermDescription = vipTermDescription;
    this.vipTermHeader = vipTermHeader;
    this.vipTermTitle = vipTermTitle;
    this.vipUpgradeHeroTitle = vipUpgradeHeroTitle;
    this.vipUpgradeScroll = vipUpgradeScroll;
    this.vipUpgradeScrollContainer = vipUpgradeScrollContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and inflated without a parent to resolve layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching, when requested, is a separate addView call that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws after the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Resolves each required id in a fixed order and returns only when all are present; any null
   * breaks out of the labelled block with id still naming the failed lookup.
   */
  @NonNull
  public static FragmentVipUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // Built only after the null check so the nested binding never receives a null view.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.plan_group;
      LinearLayout planGroup = ViewBindings.findChildViewById(rootView, id);
      if (planGroup == null) {
        break missingId;
      }

      // The resource id is named progressBar, unlike the underscore-style names of the others, and
      // that exact name must exist in the layout.
      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.six_month_plan;
      // Each plan card is first found as a plain View, and only after the null check is it wrapped
      // in its card binding.
      View sixMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthPlan == null) {
        break missingId;
      }
      ItemVipPlanCardBinding binding_sixMonthPlan = ItemVipPlanCardBinding.bind(sixMonthPlan);

      id = R.id.three_month_plan;
      View threeMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthPlan == null) {
        break missingId;
      }
      ItemVipPlanCardBinding binding_threeMonthPlan = ItemVipPlanCardBinding.bind(threeMonthPlan);

      id = R.id.twelve_month_plan;
      View twelveMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (twelveMonthPlan == null) {
        break missingId;
      }
      ItemVipPlanCardBinding binding_twelveMonthPlan = ItemVipPlanCardBinding.bind(twelveMonthPlan);

      id = R.id.upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.vip_bottom_panel;
      LinearLayout vipBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (vipBottomPanel == null) {
        break missingId;
      }

      id = R.id.vip_plan_popular_badge;
      TextView vipPlanPopularBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipPlanPopularBadge == null) {
        break missingId;
      }

      id = R.id.vip_privileges_container;
      LinearLayout vipPrivilegesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegesContainer == null) {
        break missingId;
      }

      id = R.id.vip_privileges_section_title;
      TextView vipPrivilegesSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegesSectionTitle == null) {
        break missingId;
      }

      id = R.id.vip_term_area;
      LinearLayout vipTermArea = ViewBindings.findChildViewById(rootView, id);
      if (vipTermArea == null) {
        break missingId;
      }

      id = R.id.vip_term_chevron;
      ImageView vipTermChevron = ViewBindings.findChildViewById(rootView, id);
      if (vipTermChevron == null) {
        break missingId;
      }

      id = R.id.vip_term_description;
      TextView vipTermDescription = ViewBindings.findChildViewById(rootView, id);
      if (vipTermDescription == null) {
        break missingId;
      }

      id = R.id.vip_term_header;
      LinearLayout vipTermHeader = ViewBindings.findChildViewById(rootView, id);
      if (vipTermHeader == null) {
        break missingId;
      }

      id = R.id.vip_term_title;
      TextView vipTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTermTitle == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_hero_title;
      TextView vipUpgradeHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeHeroTitle == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_scroll;
      ScrollView vipUpgradeScroll = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeScroll == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_scroll_container;
      FrameLayout vipUpgradeScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeScrollContainer == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. For example, if upgrade_button is absent,
      // the lookups stop at the seventh id, and the error names upgrade_button even when later ids
      // are also missing.
      return new FragmentVipUpgradeBinding((RelativeLayout) rootView, binding_darkToolBar, planGroup,
          progressBar, binding_sixMonthPlan, binding_threeMonthPlan, binding_twelveMonthPlan,
          upgradeButton, vipBottomPanel, vipPlanPopularBadge, vipPrivilegesContainer,
          vipPrivilegesSectionTitle, vipTermArea, vipTermChevron, vipTermDescription, vipTermHeader,
          vipTermTitle, vipUpgradeHeroTitle, vipUpgradeScroll, vipUpgradeScrollContainer);
    }
    // Turns the numeric id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
