/*
 * Shows one user's moments in a single-page pager under a dark toolbar titled with that user's
 * name. The DetailedUser given to the constructor supplies the title and the account ID for the
 * one UpdateListFragment the adapter returns. doCreateView connects the toolbar's up button to
 * onCancel and installs the adapter. It then forces an opaque white status bar with dark icons,
 * and onResume repeats this so the bar is restored whenever the fragment comes back to the front.
 */
package com.obrono.activity.update;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.data.DetailedUser;

public class UserMomentMainFragment extends ObronoFragment {

    /**
     * user must not be null: its accountID is read here and its name later in doCreateView, and
     * the list fragment is built once, up front.
     */
    public UserMomentMainFragment(final DetailedUser user) {
        this.user = user;
        this.userUpdateFrame = new UpdateListFragment(user.accountID);
    }

    public UserMomentMainFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_user_moments;
    }

    @Override
    public void doCreateView() {
        viewPager = root.findViewById(R.id.update_pager);

        final Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener((view) -> onCancel());
        final TextView title = (TextView) root.findViewById(R.id.dark_tool_bar_title);
        // The title is a format string filled with the user's name, resolved through the
        // application context rather than the fragment's own.
        title.setText(ObronoApplication.getContext().getString(R.string.user_moments, user.name));

        // The child fragment manager ties the page fragment's lifetime to this fragment rather
        // than to the hosting activity.
        viewPagerAdapter = new UpdatePagerAdapter(viewPager, getChildFragmentManager(), getContext());
        viewPager.setAdapter(viewPagerAdapter);

        restoreOpaqueStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreOpaqueStatusBar();
    }

    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
     * needed for setStatusBarColor to take effect. A light appearance switches the status icons to
     * dark so they stay visible on white. The method returns quietly when the fragment is detached
     * or has no window.
     */
    private void restoreOpaqueStatusBar() {
        if (getActivity() == null) {
            return;
        }
        @Nullable Window window = getActivity().getWindow();
        if (window == null) {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
    }

    @Override
    protected String getGAScreenName() {
        return "circle_user_moment";
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected boolean shouldApplySystemInset() {
        return false;
    }

    UpdateListFragment userUpdateFrame;
    DetailedUser user;

    @Override
    protected boolean showNavBar() {
        return false;
    }

    ViewPager viewPager;
    UpdatePagerAdapter viewPagerAdapter;

    /**
     * getItem returns the same userUpdateFrame instance for every position, so the pager has
     * exactly one page, backed by the fragment built in the constructor.
     */
    public class UpdatePagerAdapter extends FragmentPagerAdapter {
        Context context;
        ViewPager viewPager;

        public UpdatePagerAdapter(ViewPager viewPager, FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.viewPager = viewPager;
        }

        @Override
        public Fragment getItem(int position) {
            return userUpdateFrame;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
