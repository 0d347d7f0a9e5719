/*
 * Holds the views of the dialog_create_moment layout in one object: a title and subtitle, a cancel
 * TextView, and two LinearLayout rows for uploading from the camera or the gallery. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds the five children in a fixed
 * order and casts the root to LinearLayout. A missing child ends binding with a
 * NullPointerException that names its resource.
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

public final class DialogCreateMomentBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView createMomentCancel;

    @NonNull
    public final TextView createMomentDialogSubtitle;

    @NonNull
    public final TextView createMomentDialogTitle;

    @NonNull
    public final LinearLayout uploadFromCamera;

    @NonNull
    public final LinearLayout uploadFromGallery;

    /**
     * Private, so every instance comes from bind with all five child views already confirmed
     * present.
     */
    private DialogCreateMomentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView createMomentCancel, @NonNull TextView createMomentDialogSubtitle,
            @NonNull TextView createMomentDialogTitle, @NonNull LinearLayout uploadFromCamera,
            @NonNull LinearLayout uploadFromGallery) {
        this.rootView = rootView;
        this.createMomentCancel = createMomentCancel;
        this.createMomentDialogSubtitle = createMomentDialogSubtitle;
        this.createMomentDialogTitle = createMomentDialogTitle;
        this.uploadFromCamera = uploadFromCamera;
        this.uploadFromGallery = uploadFromGallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateMomentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params, so the caller decides where to
        // add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. parent only supplies layout params, and the addView below
        // attaches if requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_create_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateMomentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its ID into id, so after a break id identifies the first absent
        // view. Lookups run cancel, subtitle, title, camera, gallery, and only the first gap is
        // reported. Example: with the first three present and upload_from_camera absent, id equals
        // R.id.upload_from_camera, and the gallery row is never searched.
        missingId: {
            id = R.id.create_moment_cancel;
            TextView createMomentCancel = ViewBindings.findChildViewById(rootView, id);
            if (createMomentCancel == null) {
                break missingId;
            }

            id = R.id.create_moment_dialog_subtitle;
            TextView createMomentDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (createMomentDialogSubtitle == null) {
                break missingId;
            }

            id = R.id.create_moment_dialog_title;
            TextView createMomentDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (createMomentDialogTitle == null) {
                break missingId;
            }

            id = R.id.upload_from_camera;
            LinearLayout uploadFromCamera = ViewBindings.findChildViewById(rootView, id);
            if (uploadFromCamera == null) {
                break missingId;
            }

            id = R.id.upload_from_gallery;
            LinearLayout uploadFromGallery = ViewBindings.findChildViewById(rootView, id);
            if (uploadFromGallery == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The LinearLayout cast throws
            // ClassCastException if the root is another type.
            return new DialogCreateMomentBinding((LinearLayout) rootView, createMomentCancel,
                    createMomentDialogSubtitle, createMomentDialogTitle, uploadFromCamera,
                    uploadFromGallery);
        }
        // Maps the recorded ID to its resource name so the error shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
