/*
 * Full-screen, swipeable profile viewer over the search results, built from a SearchListFragment,
 * its user list and a starting position. doCreateView fills the pager from a
 * UserDetailPagerAdapter and registers that adapter with the list fragment, so later result pages
 * are appended. Each page change scrolls the list to match and updates currentPosition. A
 * back-stack listener makes the status bar transparent while this fragment or a profile sits in
 * the dashboard container, and restores the white bar otherwise. onDestroyView unregisters the
 * pager and the listener and restores the bar.
 */
package com.obrono.activity.search;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.server.data.SearchUser;

import java.util.List;

public class UserDetailPagerFragment extends ObronoFragment {


    UserDetailPagerAdapter userDetailPagerAdapter;

    ViewPager2 viewPager;
    List<SearchUser> userList;

    /**
     * Starts as the page to open on and then tracks the page shown; the removal callback removes
     * this index from the list.
     */
    int currentPosition = 0;

    SearchListFragment searchListFragment;

    /**
     * Leaves userList and searchListFragment unset.
     */
    public UserDetailPagerFragment() {
    }



    @Override
    protected int getRootResource(){
        return R.layout.fragment_user_detail_pager;
    }




    public UserDetailPagerFragment(List<SearchUser> searchUserList, int position,
                                   SearchListFragment searchListFragment) {
        userList = searchUserList;
        currentPosition = position;
        this.searchListFragment = searchListFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops the list from appending pages to a pager that no longer has a view.
        searchListFragment.registerDetailPager(null);
        if(backStackListener != null){
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        restoreStatusBar();
    }

    // 透明状态栏，内容延伸到状态栏下方
    void setInitStatusBar(){
        if(getActivity() == null){
            return;
        }
        Window window = getActivity().getWindow();
        if(window == null){
            return;
        }
        View decorView = window.getDecorView();
        // The layout flags let content draw under the status bar, and the translucent flag is
        // cleared so that the fully transparent color set below is what shows.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(0,0,0,0));
    }


    @Override
    protected boolean shouldApplySystemInset(){
        // Hands insets back to the pager untouched and returns false to the base class.
        viewPager.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            return windowInsets;
        });
        return false;
    }


    private FragmentManager.OnBackStackChangedListener backStackListener;
    @Override
    protected void doCreateView() {
        viewPager = root.findViewById(R.id.user_detail_pager);
        userDetailPagerAdapter = new UserDetailPagerAdapter(getActivity(), userList,
                () -> searchListFragment.removeItem(currentPosition));
        viewPager.setAdapter(userDetailPagerAdapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        // Jumps to the starting page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the list scrolled to the profile being viewed.
                searchListFragment.scrollToPosition(position);
                currentPosition = position;
            }
        });
        searchListFragment.registerDetailPager(userDetailPagerAdapter);
        
        // After each back-stack change, checks which fragment now fills the dashboard container
        // and picks the status bar style to match.
        backStackListener = () -> {
                Fragment currentFragment = getParentFragmentManager()
                        .findFragmentById(R.id.dashboard_fragment_container);
            if(getActivity() == null){
                return;
            }
            if(currentFragment instanceof UserDetailPagerFragment
                || currentFragment instanceof UserProfileFragment){
                setInitStatusBar();
                // The shown profile then adjusts the bar for its own scroll offset.
                UserProfileFragment userProfileFragment = getCurrentFragment();
                if(userProfileFragment != null){
                    userProfileFragment.adjustStatusBarOnScrollChanged();
                }
            }

            else{
                restoreStatusBar();
            }

        };
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
    }



    public UserProfileFragment getCurrentFragment(){
        // Returns null when the current pager item has no fragment in the adapter.
        int position = viewPager.getCurrentItem();
        return userDetailPagerAdapter.getFragment(position);
    }




    private void restoreStatusBar(){
        if(getActivity() == null){
            return;
        }
        Window window = getActivity().getWindow();
        if(window == null){
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // An opaque white bar; a light status bar appearance gives it dark icons.
        window.setStatusBarColor(Color.WHITE);
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
    }

}
