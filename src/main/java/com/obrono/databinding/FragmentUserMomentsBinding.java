/*
 * Holds the views of the fragment_user_moments layout under a RelativeLayout root: a Toolbar, its
 * title TextView, a main content LinearLayout and a ViewPager. The inflate methods create the tree
 * and pass it to bind. bind finds the four children by ID in order and calls the private
 * constructor only when all exist. Otherwise it throws a NullPointerException naming the first ID
 * not found.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrono.R;

public final class FragmentUserMomentsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * dark_tool_bar is bound here as a plain Toolbar, and its title is a separate field found by
     * its own ID rather than through a nested binding.
     */
    @NonNull
    public final Toolbar darkToolBar;

    @NonNull
    public final TextView darkToolBarTitle;

    /**
     * Found as a descendant under the main_content ID, so it is a view distinct from getRoot and
     * must exist in the layout for bind to succeed.
     */
    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final ViewPager updatePager;

    private FragmentUserMomentsBinding(@NonNull RelativeLayout rootView,
                                       @NonNull Toolbar darkToolBar, @NonNull TextView darkToolBarTitle,
                                       @NonNull LinearLayout mainContent,
                                       @NonNull ViewPager updatePager) {
        this.rootView = rootView;
        this.darkToolBar = darkToolBar;
        this.darkToolBarTitle = darkToolBarTitle;
        this.mainContent = mainContent;
        this.updatePager = updatePager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserMomentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserMomentsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent gives LayoutParams only; addView below attaches on request and throws
        // NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.fragment_user_moments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserMomentsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first view not found; with the
        // title absent, main_content and update_pager are never searched.
        missingId:
        {
            id = R.id.dark_tool_bar;
            Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
            if (darkToolBar == null) {
                break missingId;
            }

            id = R.id.dark_tool_bar_title;
            TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (darkToolBarTitle == null) {
                break missingId;
            }

            id = R.id.main_content;
            LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.update_pager;
            ViewPager updatePager = ViewBindings.findChildViewById(rootView, id);
            if (updatePager == null) {
                break missingId;
            }

            return new FragmentUserMomentsBinding((RelativeLayout) rootView, darkToolBar,
                    darkToolBarTitle, mainContent, updatePager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
