/*
 * Holds the two TextViews of the dialog_narrow_search_filter layout, cancel and confirm, under a
 * FrameLayout root. inflate passes the inflated root to bind. bind looks up both children in order
 * and builds the instance only when both exist. Otherwise it throws a NullPointerException naming
 * the missing ID.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DialogNarrowSearchFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView narrowFilterCancel;

    @NonNull
    public final TextView narrowFilterConfirm;

    /**
     * Private. bind calls it only after confirming that both text views exist.
     */
    private DialogNarrowSearchFilterBinding(@NonNull FrameLayout rootView,
            @NonNull TextView narrowFilterCancel, @NonNull TextView narrowFilterConfirm) {
        this.rootView = rootView;
        this.narrowFilterCancel = narrowFilterCancel;
        this.narrowFilterConfirm = narrowFilterConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNarrowSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNarrowSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. addView performs the attach instead, and
        // it fails if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_narrow_search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNarrowSearchFilterBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so on a break it holds the missing child's ID.
        // Example: if narrow_filter_cancel is found but narrow_filter_confirm is not, id is
        // R.id.narrow_filter_confirm when the block exits.
        missingId: {
            id = R.id.narrow_filter_cancel;
            TextView narrowFilterCancel = ViewBindings.findChildViewById(rootView, id);
            if (narrowFilterCancel == null) {
                break missingId;
            }

            id = R.id.narrow_filter_confirm;
            TextView narrowFilterConfirm = ViewBindings.findChildViewById(rootView, id);
            if (narrowFilterConfirm == null) {
                break missingId;
            }

            // Both children were found. The cast throws ClassCastException if the root is not a
            // FrameLayout.
            return new DialogNarrowSearchFilterBinding((FrameLayout) rootView, narrowFilterCancel,
                    narrowFilterConfirm);
        }
        // Looks up the resource name of the ID left by the break for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
