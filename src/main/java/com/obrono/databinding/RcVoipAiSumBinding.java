/*
 * Binds R.layout.rc_voip_ai_sum: a FrameLayout root with an ImageView, an io.rong.callkit
 * MarkdownTypewriterView, a Switch and two TextViews. The root doubles as the main field. bind
 * looks up the five children in order, casting the root between the first and second lookups, and
 * throws with the resource name of the first missing id. inflate only creates the hierarchy and
 * delegates to bind.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

import io.rong.callkit.MarkdownTypewriterView;

public final class RcVoipAiSumBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Same object as getRoot; bind assigns it from the root instead of finding it by id.
     */
    @NonNull
    public final FrameLayout main;

    @NonNull
    public final MarkdownTypewriterView markdownView;

    @NonNull
    public final Switch switchSummary;

    @NonNull
    public final TextView tvDestLang;

    @NonNull
    public final TextView tvRefresh;

    private RcVoipAiSumBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
        @NonNull FrameLayout main, @NonNull MarkdownTypewriterView markdownView,
        @NonNull Switch switchSummary, @NonNull TextView tvDestLang, @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.main = main;
        this.markdownView = markdownView;
        this.switchSummary = switchSummary;
        this.tvDestLang = tvDestLang;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcVoipAiSumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcVoipAiSumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the layout's FrameLayout root, which bind casts, while
        // the parent supplies layout params. When attachToParent is true the parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.rc_voip_ai_sum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcVoipAiSumBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // This is a cast, not a lookup, so id keeps iv_close's value until the next
            // assignment. A root that is not a FrameLayout throws ClassCastException here.
            FrameLayout main = (FrameLayout) rootView;

            id = R.id.markdown_view;
            MarkdownTypewriterView markdownView = ViewBindings.findChildViewById(rootView, id);
            if (markdownView == null) {
                break missingId;
            }

            id = R.id.switch_summary;
            // The child must be an android.widget.Switch or a subclass of it. Any other class
            // throws ClassCastException instead of the missing-view error.
            Switch switchSummary = ViewBindings.findChildViewById(rootView, id);
            if (switchSummary == null) {
                break missingId;
            }

            id = R.id.tv_dest_lang;
            TextView tvDestLang = ViewBindings.findChildViewById(rootView, id);
            if (tvDestLang == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // tvDestLang and tvRefresh are both TextViews, so swapping them in this call would
            // compile and bind each field to the other view.
            return new RcVoipAiSumBinding((FrameLayout) rootView, ivClose, main, markdownView,
                switchSummary, tvDestLang, tvRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
