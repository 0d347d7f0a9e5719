/*
 * Wraps the user_profile_fullscreen_overlay layout, whose root RelativeLayout is exposed both as
 * getRoot() and as fullscreenOverlay, plus a required pageNum TextView. inflate builds the tree,
 * and bind checks for pageNum, throwing NullPointerException with its resource name if it is
 * absent.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class UserProfileFullscreenOverlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout fullscreenOverlay;

    @NonNull
    public final TextView pageNum;

    private UserProfileFullscreenOverlayBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout fullscreenOverlay, @NonNull TextView pageNum) {
        this.rootView = rootView;
        this.fullscreenOverlay = fullscreenOverlay;
        this.pageNum = pageNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileFullscreenOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileFullscreenOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is this layout's root, not parent;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.user_profile_fullscreen_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileFullscreenOverlayBinding bind(@NonNull View rootView) {
        // The cast runs first, so a root that is not a RelativeLayout throws ClassCastException
        // before pageNum is looked for.
        RelativeLayout fullscreenOverlay = (RelativeLayout) rootView;

        // With a single lookup, no labeled block is needed; the throw sits directly in the null
        // branch.
        int id;
        id = R.id.pageNum;
        TextView pageNum = ViewBindings.findChildViewById(rootView, id);
        if (pageNum == null) {
            // For example, "Missing required view with ID: com.obrono:id/pageNum".
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new UserProfileFullscreenOverlayBinding((RelativeLayout) rootView, fullscreenOverlay,
                pageNum);
    }
}
