/*
 * Holds the views of the fragment_text_input layout under a RelativeLayout root: an apply
 * ImageView, an EditText, a Toolbar and a title TextView. Inflating runs through bind, which finds
 * the four children by ID in a fixed order and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first ID not found.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentTextInputBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView applyButton;

    @NonNull
    public final EditText content;

    /**
     * The dark_tool_bar ID is bound here directly as a Toolbar rather than through a nested
     * binding, so the view under that ID must be a Toolbar or a ClassCastException follows.
     */
    @NonNull
    public final Toolbar darkToolBar;

    @NonNull
    public final TextView title;

    /**
     * Private; bind calls it only after every argument has passed its null check.
     */
    private FragmentTextInputBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ImageView applyButton, @NonNull EditText content,
                                     @NonNull Toolbar darkToolBar, @NonNull TextView title) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.content = content;
        this.darkToolBar = darkToolBar;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is given for LayoutParams only; attaching happens in the next step and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextInputBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in the order apply_button, content, dark_tool_bar, title. If both content
        // and title are absent, the error names content, because id is set before each lookup and
        // the first break stops the rest.
        missingId:
        {
            id = R.id.apply_button;
            ImageView applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.content;
            EditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dark_tool_bar;
            Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
            if (darkToolBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentTextInputBinding((RelativeLayout) rootView, applyButton, content,
                    darkToolBar, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
