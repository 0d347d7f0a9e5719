/*
 * Gives typed access to the views of the fragment_search_pager layout, whose root is a
 * LinearLayout. Both inflate methods create the view tree and hand it to bind, which can also take
 * a tree inflated elsewhere. bind looks up six required children by ID and only then calls the
 * private constructor. An instance therefore exists only when every child was found, and the first
 * child not found ends the lookup with a NullPointerException naming its resource.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentSearchPagerBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the view it receives to LinearLayout, so
     * a root of another type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout editSearch;

    @NonNull
    public final TextView filterBadge;

    @NonNull
    public final TextView filterDot;

    @NonNull
    public final RelativeLayout searchBrowseHeader;

    @NonNull
    public final TextView searchBrowseTitle;

    @NonNull
    public final FrameLayout searchListContainer;

    private FragmentSearchPagerBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout editSearch, @NonNull TextView filterBadge,
                                       @NonNull TextView filterDot, @NonNull RelativeLayout searchBrowseHeader,
                                       @NonNull TextView searchBrowseTitle,
                                       @NonNull FrameLayout searchListContainer) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.filterBadge = filterBadge;
        this.filterDot = filterDot;
        this.searchBrowseHeader = searchBrowseHeader;
        this.searchBrowseTitle = searchBrowseTitle;
        this.searchListContainer = searchListContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is passed only so the inflater can give the root matching LayoutParams.
        // Attaching waits until addView below, and attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_search_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchPagerBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the ID into id before the lookup, so a break leaves id naming the first
        // view not found; for example, a missing filter_badge skips the remaining four lookups.
        missingId:
        {
            id = R.id.edit_search;
            LinearLayout editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.filter_badge;
            TextView filterBadge = ViewBindings.findChildViewById(rootView, id);
            if (filterBadge == null) {
                break missingId;
            }

            id = R.id.filter_dot;
            TextView filterDot = ViewBindings.findChildViewById(rootView, id);
            if (filterDot == null) {
                break missingId;
            }

            id = R.id.search_browse_header;
            RelativeLayout searchBrowseHeader = ViewBindings.findChildViewById(rootView, id);
            if (searchBrowseHeader == null) {
                break missingId;
            }

            id = R.id.search_browse_title;
            TextView searchBrowseTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchBrowseTitle == null) {
                break missingId;
            }

            id = R.id.search_list_container;
            FrameLayout searchListContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchListContainer == null) {
                break missingId;
            }

            return new FragmentSearchPagerBinding((LinearLayout) rootView, editSearch, filterBadge,
                    filterDot, searchBrowseHeader, searchBrowseTitle, searchListContainer);
        }
        // Reached only by a break; getResourceName gives the package, type and entry name of that
        // ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
