/*
 * Binds the fragment_term layout: a RelativeLayout root holding an included title bar, wrapped in
 * its own DarkTitleBarBinding, and a WebView. The inflate methods produce the view tree and pass
 * it to bind. bind resolves the title bar first and the WebView second before building the
 * instance through the private constructor. A view that is not found ends in a
 * NullPointerException naming its ID.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentTermBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Binding of the included bar, made by DarkTitleBarBinding.bind from the view found under
     * dark_tool_bar.
     */
    @NonNull
    public final DarkTitleBarBinding darkToolBar;

    @NonNull
    public final WebView webContent;

    private FragmentTermBinding(@NonNull RelativeLayout rootView,
                                @NonNull DarkTitleBarBinding darkToolBar, @NonNull WebView webContent) {
        this.rootView = rootView;
        this.darkToolBar = darkToolBar;
        this.webContent = webContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTermBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent supplies LayoutParams only; addView below attaches when asked and throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTermBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dark_tool_bar;
            View darkToolBar = ViewBindings.findChildViewById(rootView, id);
            // When the bar is absent, control leaves the labeled block without a break and falls
            // through to the throw with id still dark_tool_bar; the WebView is then never looked
            // up.
            if (darkToolBar != null) {
                DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);
                id = R.id.web_content;
                WebView webContent = ViewBindings.findChildViewById(rootView, id);
                if (webContent == null) {
                    break missingId;
                }

                return new FragmentTermBinding((RelativeLayout) rootView, binding_darkToolBar,
                        webContent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
