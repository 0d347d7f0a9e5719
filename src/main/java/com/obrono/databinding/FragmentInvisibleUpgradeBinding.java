/*
 * Binds the fragment_invisible_upgrade layout: a RelativeLayout root with an included title bar, a
 * ViewPager and a PageIndicatorView, a progress view, a planGroup LinearLayout, three plan
 * LinearLayouts, nine TextViews and an upgrade Button. inflate builds the tree, can attach it, and
 * hands it to bind. bind resolves all eighteen ids in a fixed order, builds the nested title-bar
 * binding and returns the holder. The first absent id stops the search and is reported in a
 * NullPointerException, so a layout missing several views reports only one of them.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;
import com.rd.PageIndicatorView;

public final class FragmentInvisibleUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  /**
   * Linked to invisibleUpgradePager only by the layout, since nothing here connects the indicator
   * to the pager's page count or position.
   */
  @NonNull
  public final PageIndicatorView invisibleUpgradePageIndicator;

  @NonNull
  public final ViewPager invisibleUpgradePager;

  /**
   * name1, name12 and name6 map to name_1, name_12 and name_6. The same 1, 12 and 6 suffixes run
   * through the rate and total fields, giving three TextViews per suffix.
   */
  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name12;

  @NonNull
  public final TextView name6;

  /**
   * planGroup and the three plan LinearLayouts are bound separately, and bind does not check that
   * the plans sit inside planGroup.
   */
  @NonNull
  public final LinearLayout planGroup;

  /**
   * A ProgressCircula from an outside library, bound to R.id.progressBar.
   */
  @NonNull
  public final ProgressCircula progressBar;

  @NonNull
  public final TextView rate1;

  @NonNull
  public final TextView rate12;

  @NonNull
  public final TextView rate6;

  @NonNull
  public final LinearLayout sixMonthPlan;

  @NonNull
  public final LinearLayout threeMonthPlan;

  @NonNull
  public final TextView total1;

  @NonNull
  public final TextView total12;

  @NonNull
  public final TextView total6;

  @NonNull
  public final LinearLayout twelveMonthPlan;

  /**
   * Looked up last, so its absence is reported only when all seventeen earlier ids were found.
   */
  @NonNull
  public final Button upgradeButton;

  /**
   * Takes only views that are already resolved, and only bind calls it, after all eighteen lookups
   * succeed, so no field is ever null.
   */
  private FragmentInvisibleUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull PageIndicatorView invisibleUpgradePageIndicator,
      @NonNull ViewPager invisibleUpgradePager, @NonNull TextView name1, @NonNull TextView name12,
      @NonNull TextView name6, @NonNull LinearLayout planGroup,
      @NonNull ProgressCircula progressBar, @NonNull TextView rate1, @NonNull TextView rate12,
      @NonNull TextView rate6, @NonNull LinearLayout sixMonthPlan,
      @NonNull LinearLayout threeMonthPlan, @NonNull TextView total1, @NonNull TextView total12,
      @NonNull TextView total6, @NonNull LinearLayout twelveMonthPlan,
      @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.invisibleUpgradePageIndicator = invisibleUpgradePageIndicator;
    this.invisibleUpgradePager = invisibleUpgradePager;
    this.name1 = name1;
    this.name12 = name12;
    this.name6 = name6;
    this.planGroup = planGroup;
    this.progressBar = progressBar;
    this.rate1 = rate1;
    this.rate12 = rate12;
    this.rate6 = rate6;
    this.sixMonthPlan = sixMonthPlan;
    this.threeMonthPlan = threeMonthPlan;
    this.total1 = total1;
    this.total12 = total12;
    this.total6 = total6;
    this.twelveMonthPlan = twelveMonthPlan;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvisibleUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvisibleUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment set to false, because the explicit addView below attaches it.
    // parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invisible_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvisibleUpgradeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // Builds the nested title-bar binding right after finding its view, before the pager and
      // plan lookups.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.invisible_upgrade_page_indicator;
      PageIndicatorView invisibleUpgradePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (invisibleUpgradePageIndicator == null) {
        break missingId;
      }

      id = R.id.invisible_upgrade_pager;
      ViewPager invisibleUpgradePager = ViewBindings.findChildViewById(rootView, id);
      if (invisibleUpgradePager == null) {
        break missingId;
      }

      id = R.id.name_1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name_12;
      TextView name12 = ViewBindings.findChildViewById(rootView, id);
      if (name12 == null) {
        break missingId;
      }

      id = R.id.name_6;
      TextView name6 = ViewBindings.findChildViewById(rootView, id);
      if (name6 == null) {
        break missingId;
      }

      id = R.id.plan_group;
      LinearLayout planGroup = ViewBindings.findChildViewById(rootView, id);
      if (planGroup == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this id is spelled progressBar, and the layout id
      // must keep that exact spelling for the lookup to match.
      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rate_1;
      TextView rate1 = ViewBindings.findChildViewById(rootView, id);
      if (rate1 == null) {
        break missingId;
      }

      id = R.id.rate_12;
      TextView rate12 = ViewBindings.findChildViewById(rootView, id);
      if (rate12 == null) {
        break missingId;
      }

      id = R.id.rate_6;
      TextView rate6 = ViewBindings.findChildViewById(rootView, id);
      if (rate6 == null) {
        break missingId;
      }

      id = R.id.six_month_plan;
      LinearLayout sixMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthPlan == null) {
        break missingId;
      }

      id = R.id.three_month_plan;
      LinearLayout threeMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthPlan == null) {
        break missingId;
      }

      id = R.id.total_1;
      TextView total1 = ViewBindings.findChildViewById(rootView, id);
      if (total1 == null) {
        break missingId;
      }

      id = R.id.total_12;
      TextView total12 = ViewBindings.findChildViewById(rootView, id);
      if (total12 == null) {
        break missingId;
      }

      id = R.id.total_6;
      TextView total6 = ViewBindings.findChildViewById(rootView, id);
      if (total6 == null) {
        break missingId;
      }

      id = R.id.twelve_month_plan;
      LinearLayout twelveMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (twelveMonthPlan == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException only here, after all lookups have passed.
      return new FragmentInvisibleUpgradeBinding((RelativeLayout) rootView, binding_darkToolBar,
          invisibleUpgradePageIndicator, invisibleUpgradePager, name1, name12, name6, planGroup,
          progressBar, rate1, rate12, rate6, sixMonthPlan, threeMonthPlan, total1, total12, total6,
          twelveMonthPlan, upgradeButton);
    }
    // Example: if every view up to rate_12 exists but rate_6 is absent, id is R.id.rate_6 and the
    // later ids are never searched. The message then ends with the package:id/rate_6 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
