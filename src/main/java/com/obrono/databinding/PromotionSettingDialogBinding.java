/*
 * Gives typed access to the seven TextViews of R.layout.promotion_setting_dialog, whose root is a
 * TableLayout. inflate creates the hierarchy and passes its root to bind. bind looks up each child
 * by id in a fixed order and either builds the binding or throws with the resource name of the
 * first id it could not find. The fields are final and set only in the constructor, so a binding
 * stays tied to the views that existed when bind ran.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class PromotionSettingDialogBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final TextView promotionCost;

    @NonNull
    public final TextView promotionDuration;

    @NonNull
    public final TextView promotionEndTime;

    @NonNull
    public final TextView promotionRegion;

    @NonNull
    public final TextView promotionStartTime;

    @NonNull
    public final TextView promotionState;

    @NonNull
    public final TextView promotionViews;

    private PromotionSettingDialogBinding(@NonNull TableLayout rootView,
        @NonNull TextView promotionCost, @NonNull TextView promotionDuration,
        @NonNull TextView promotionEndTime, @NonNull TextView promotionRegion,
        @NonNull TextView promotionStartTime, @NonNull TextView promotionState,
        @NonNull TextView promotionViews) {
        this.rootView = rootView;
        this.promotionCost = promotionCost;
        this.promotionDuration = promotionDuration;
        this.promotionEndTime = promotionEndTime;
        this.promotionRegion = promotionRegion;
        this.promotionStartTime = promotionStartTime;
        this.promotionState = promotionState;
        this.promotionViews = promotionViews;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the layout_ attributes on the root and
        // attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the layout's own root, and the parent is used only for
        // layout params. Asking inflate to attach would make it return the parent, which bind
        // cannot use as this root.
        View root = inflater.inflate(R.layout.promotion_setting_dialog, parent, false);
        // Attaching is done here by hand, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionSettingDialogBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing the earliest one in
            // this sequence is reported. For example, if promotion_region and promotion_state are
            // both absent, id stops at promotion_region.
            id = R.id.promotion_cost;
            // findChildViewById searches below rootView and returns null when no child has the id.
            // The type comes from the assignment, so a view of another class throws
            // ClassCastException instead of breaking out.
            TextView promotionCost = ViewBindings.findChildViewById(rootView, id);
            if (promotionCost == null) {
                break missingId;
            }

            id = R.id.promotion_duration;
            TextView promotionDuration = ViewBindings.findChildViewById(rootView, id);
            if (promotionDuration == null) {
                break missingId;
            }

            id = R.id.promotion_end_time;
            TextView promotionEndTime = ViewBindings.findChildViewById(rootView, id);
            if (promotionEndTime == null) {
                break missingId;
            }

            id = R.id.promotion_region;
            TextView promotionRegion = ViewBindings.findChildViewById(rootView, id);
            if (promotionRegion == null) {
                break missingId;
            }

            id = R.id.promotion_start_time;
            TextView promotionStartTime = ViewBindings.findChildViewById(rootView, id);
            if (promotionStartTime == null) {
                break missingId;
            }

            id = R.id.promotion_state;
            TextView promotionState = ViewBindings.findChildViewById(rootView, id);
            if (promotionState == null) {
                break missingId;
            }

            id = R.id.promotion_views;
            TextView promotionViews = ViewBindings.findChildViewById(rootView, id);
            if (promotionViews == null) {
                break missingId;
            }

            // The root is cast only after every child was found. A root that is not a TableLayout
            // throws ClassCastException rather than the missing-view error.
            return new PromotionSettingDialogBinding((TableLayout) rootView, promotionCost,
                promotionDuration, promotionEndTime, promotionRegion, promotionStartTime,
                promotionState, promotionViews);
        }
        // Reached only through a break. id then holds the failed lookup, and getResourceName turns
        // it into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
