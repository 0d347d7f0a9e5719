/*
 * Base fragment that inflates a subclass layout, toggles the Dashboard navigation bar, fits the
 * root below the status bar and reports an analytics screen view. onCreateView runs these steps in
 * a fixed order: inflate root, record and set nav bar visibility, call doCreateView, install the
 * inset listener, then track. On detach the keyboard is hidden and the nav bar visibility recorded
 * at creation is restored.
 */
package com.obrono.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obrono.ObronoApplication;
import com.obrono.activity.Dashboard;
import com.obrono.util.FragmentUtil;
import com.obrono.util.SystemBarInsetUtil;

public abstract class ObronoFragment extends Fragment {

    private final static String GA_SCREEN_PREFIX = "android_";

    protected ViewGroup container;
    protected View root;
    protected LayoutInflater inflater;
    /**
     * Defaults to true, so the nav bar is shown again on detach unless the host is a Dashboard
     * that recorded a different visibility.
     */
    protected boolean restoreNavBar = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // root must exist before doCreateView, because subclasses look up their views from it.
        root = inflater.inflate(getRootResource(), container, false);
        if(getActivity() instanceof Dashboard) {
            // The visibility is read before showNavBar() changes it, so onDetach can put back what
            // the previous screen had.
            restoreNavBar = Dashboard.getNavBarVisibility();
            Dashboard.showNavBar(showNavBar());
        }
        doCreateView();
        if (shouldApplySystemInset()) {
            applySystemInset();
        }
        gaTrack();
        return root;
    }
    /**
     * Whether system window insets are applied to the root view of the fragment.
     * Override it and return false to skip applying them.
     */
    protected boolean shouldApplySystemInset() {
        return true;
    }

    /* The method apply insets to status bar and navigation bar to view.
       Override it if you want to customize the way inset is applied.
    */
    protected void applySystemInset() {

        // The listener casts the root's layout params to MarginLayoutParams, so the root must sit
        // in a parent whose params carry margins.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            int topInset = insets.getSystemWindowInsetTop();
            // Layout params are reset only when the top inset actually changed, which avoids
            // requesting a new layout on every inset dispatch.
            if (layoutParams.topMargin != topInset) {
                layoutParams.topMargin = topInset;
                v.setLayoutParams(layoutParams);
            }
            // When a manual bottom inset is needed, only the status bar part is removed and the
            // bottom insets still reach child views; otherwise all system window insets are
            // consumed and children get none.
            if (SystemBarInsetUtil.needsManualBottomInset()) {
                return insets.inset(insets.getInsets(WindowInsetsCompat.Type.statusBars()));
            }
            return insets.consumeSystemWindowInsets();
        });
    }
    protected boolean restoreNavBar() {
        return restoreNavBar;
    }
    protected boolean showNavBar() {
        return false;
    }
    protected abstract void doCreateView();
    protected abstract int getRootResource();

    protected void gaTrack() {
        gaTrack(getGAScreenName());
    }

    /**
     * Defaults to null, which makes gaTrack send nothing.
     */
    protected String getGAScreenName() {
        return null;
    }

    /**
     * Uses getActivity(), so it can only be called while the fragment is attached.
     */
    public void gaTrack(String screenName) {
        if (screenName == null) return;
        ObronoApplication application = (ObronoApplication) getActivity().getApplication();
        Tracker tracker = application.getDefaultTracker();
        if (tracker != null) {
            tracker.setScreenName(GA_SCREEN_PREFIX + screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    protected void onCancel() {
        if(getActivity() != null)
            FragmentUtil.popupBackStack(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onDetach() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Called statically whatever the host activity, with the value recorded in onCreateView or
        // the default true.
        Dashboard.showNavBar(restoreNavBar());
        super.onDetach();
    }

    protected void hideKeyboard(){

        // Uses root's window token, so it works only after onCreateView has inflated root.
        InputMethodManager inputMethodManager = (InputMethodManager) root.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(root.getWindowToken(), 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Re-dispatches insets when the fragment is shown again, so the listener from
            // applySystemInset reapplies the top margin.
            ViewCompat.requestApplyInsets(getView());
        }
    }
}
