/*
 * Binds the item_vip_plan_card layout: a LinearLayout root plus four TextViews found under it by
 * id. inflate creates the tree and delegates to bind, which either returns a fully populated
 * binding or throws naming the first absent view. The root is exposed twice, through getRoot and
 * as the public vipPlanCardRoot field.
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

public final class ItemVipPlanCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView, not a separate child, because bind fills it
   * from a cast of the root.
   */
  @NonNull
  public final LinearLayout vipPlanCardRoot;

  @NonNull
  public final TextView vipPlanDiscount;

  @NonNull
  public final TextView vipPlanName;

  @NonNull
  public final TextView vipPlanRate;

  @NonNull
  public final TextView vipPlanTotal;

  private ItemVipPlanCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vipPlanCardRoot, @NonNull TextView vipPlanDiscount,
      @NonNull TextView vipPlanName, @NonNull TextView vipPlanRate, @NonNull TextView vipPlanTotal) {
    this.rootView = rootView;
    this.vipPlanCardRoot = vipPlanCardRoot;
    this.vipPlanDiscount = vipPlanDiscount;
    this.vipPlanName = vipPlanName;
    this.vipPlanRate = vipPlanRate;
    this.vipPlanTotal = vipPlanTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated card itself. It is added to parent
    // afterwards only when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_plan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPlanCardBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is named in the exception.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById never matches the root
      // itself. A root that is not a LinearLayout fails here with ClassCastException before any id
      // is checked.
      LinearLayout vipPlanCardRoot = (LinearLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.vip_plan_discount;
      TextView vipPlanDiscount = ViewBindings.findChildViewById(rootView, id);
      if (vipPlanDiscount == null) {
        break missingId;
      }

      id = R.id.vip_plan_name;
      TextView vipPlanName = ViewBindings.findChildViewById(rootView, id);
      if (vipPlanName == null) {
        break missingId;
      }

      id = R.id.vip_plan_rate;
      TextView vipPlanRate = ViewBindings.findChildViewById(rootView, id);
      if (vipPlanRate == null) {
        break missingId;
      }

      id = R.id.vip_plan_total;
      TextView vipPlanTotal = ViewBindings.findChildViewById(rootView, id);
      if (vipPlanTotal == null) {
        break missingId;
      }

      return new ItemVipPlanCardBinding((LinearLayout) rootView, vipPlanCardRoot, vipPlanDiscount,
          vipPlanName, vipPlanRate, vipPlanTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
