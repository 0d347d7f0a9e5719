/*
 * Binds the dashboard layout: a ConstraintLayout root holding a CoordinatorLayout and an
 * AHBottomNavigation view. Callers inflate through the overloads or pass an existing view to bind.
 * bind resolves both children and builds the immutable holder, or throws naming the first one that
 * is absent.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.obrono.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout dashboardFragmentContainer;

  @NonNull
  public final AHBottomNavigation navigation;

  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull CoordinatorLayout dashboardFragmentContainer,
      @NonNull AHBottomNavigation navigation) {
    this.rootView = rootView;
    this.container = container;
    this.dashboardFragmentContainer = dashboardFragmentContainer;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done afterwards with addView so the
    // returned view stays the inflated layout.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dashboard_fragment_container;
      CoordinatorLayout dashboardFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation;
      AHBottomNavigation navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((ConstraintLayout) rootView, container,
          dashboardFragmentContainer, navigation);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
