/*
 * Binds R.layout.rc_voip_activity_select_member: a LinearLayout root holding two TextViews and a
 * ListView. bind finds the three children in order and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class RcVoipActivitySelectMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rcBtnCancel;

    @NonNull
    public final TextView rcBtnOk;

    @NonNull
    public final ListView rcListviewSelectMember;

    private RcVoipActivitySelectMemberBinding(@NonNull LinearLayout rootView,
        @NonNull TextView rcBtnCancel, @NonNull TextView rcBtnOk,
        @NonNull ListView rcListviewSelectMember) {
        this.rootView = rootView;
        this.rcBtnCancel = rcBtnCancel;
        this.rcBtnOk = rcBtnOk;
        this.rcListviewSelectMember = rcListviewSelectMember;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcVoipActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcVoipActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the layout's LinearLayout root, which bind needs, while
        // the parent supplies layout params. When attachToParent is true the parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.rc_voip_activity_select_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcVoipActivitySelectMemberBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The two TextView ids come from io.rong.imkit.R, while the ListView id comes from the
            // app's R. The layout must use these same id resources for the lookups to succeed.
            id = io.rong.imkit.R.id.rc_btn_cancel;
            TextView rcBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (rcBtnCancel == null) {
                break missingId;
            }

            id = io.rong.imkit.R.id.rc_btn_ok;
            TextView rcBtnOk = ViewBindings.findChildViewById(rootView, id);
            if (rcBtnOk == null) {
                break missingId;
            }

            // Checked last, so it appears in the error only when both TextViews were found.
            id = R.id.rc_listview_select_member;
            ListView rcListviewSelectMember = ViewBindings.findChildViewById(rootView, id);
            if (rcListviewSelectMember == null) {
                break missingId;
            }

            // The root cast runs after every child was found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new RcVoipActivitySelectMemberBinding((LinearLayout) rootView, rcBtnCancel,
                rcBtnOk, rcListviewSelectMember);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
