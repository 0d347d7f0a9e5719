/*
 * Holds a Toolbar root from the dark_title_bar layout together with its title TextView. inflate
 * hands the inflated root to bind, which casts it and looks up the title. darkToolBar and getRoot
 * return the same Toolbar instance.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DarkTitleBarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar darkToolBar;

    @NonNull
    public final TextView darkToolBarTitle;

    private DarkTitleBarBinding(@NonNull Toolbar rootView, @NonNull Toolbar darkToolBar,
            @NonNull TextView darkToolBarTitle) {
        this.rootView = rootView;
        this.darkToolBar = darkToolBar;
        this.darkToolBarTitle = darkToolBarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static DarkTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DarkTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. parent only supplies layout params, and
        // a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dark_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DarkTitleBarBinding bind(@NonNull View rootView) {
        // The cast comes before the title lookup, so a root of another type fails with
        // ClassCastException before any ID check.
        Toolbar darkToolBar = (Toolbar) rootView;

        // With one required child there is no labeled block: an absent title throws immediately,
        // naming the dark_tool_bar_title resource.
        int id = R.id.dark_tool_bar_title;
        TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
        if (darkToolBarTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DarkTitleBarBinding((Toolbar) rootView, darkToolBar, darkToolBarTitle);
    }
}
