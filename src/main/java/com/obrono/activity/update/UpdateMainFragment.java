/*
 * Shows a five-tab pager of update lists (all, followed, local, own moments, system) and keeps one
 * shared instance behind a static getInstance until deleteInstance clears it. doCreateView wires
 * the inner adapter, which creates each page fragment the first time the pager asks for it and
 * stores it in this fragment's fields. Those same cached objects are what onSearchModification
 * refreshes and what the camera button opens. The adapter's setPrimaryItem records the visible
 * list as currentFragment, which onTabBarClick then scrolls back to the top.
 */
package com.obrono.activity.update;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.base.ObronoFragment;

public class UpdateMainFragment extends ObronoFragment {

    /**
     * Returns the cached instance, creating it on the first call; after deleteInstance the next
     * call builds a fresh fragment.
     */
    public static UpdateMainFragment getInstance() {
        if (instance == null) {
            instance = new UpdateMainFragment();
        }
        return instance;
    }
    private static UpdateMainFragment instance;
    public static void deleteInstance() {
        instance = null;
    }
    @Override
    protected boolean showNavBar() {
        return true;
    }

    public static String UPDATE_CATEGORY_FRIEND = "friend";
    public static String UPDATE_CATEGORY_LOCAL = "local";
    public static String UPDATE_CATEGORY_SYSTEM = "system";
    public static String UPDATE_CATEGORY_SELF = "self";

    /**
     * Only the all and local lists are refreshed, and each only if the adapter has already created
     * it, so pages never shown are skipped.
     */
    public void onSearchModification() {
        if (allUpdateList != null) {
            allUpdateList.onRefresh();
        }
        if (localUpdateList != null) {
            localUpdateList.onRefresh();
        }
    }

    ViewPager viewPager;
    UpdatePagerAdapter viewPagerAdapter;

    /**
     * Pager position of the own-moments page; onCreateMoment, getItem and getPageTitle all use it
     * so they agree on which page that is.
     */
    private final int MY_MOMENT_INDEX = 3;

    /**
     * Each page fragment stays null until the adapter's getItem first asks for its position, and
     * is then reused for the life of this fragment.
     */
    UpdateListAllFragment allUpdateList = null;
    UpdateListFriendFragment friendUpdateList = null;
    UpdateListLocalFragment localUpdateList = null;
    MyMomentListFragment myUpdateList = null;
    UpdateListSystemFragment systemUpdateList = null;
    /**
     * Set by setPrimaryItem and read by onTabBarClick; stays null until the pager has set a
     * primary page.
     */
    private UpdateListFragment currentFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_circle;
    }

    public void doCreateView() {
        viewPager = root.findViewById(R.id.update_pager);
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        viewPagerAdapter = new UpdatePagerAdapter(viewPager, this, getChildFragmentManager(), getContext());
        viewPager.setAdapter(viewPagerAdapter);

        TabLayout updateTabs = root.findViewById(R.id.update_tabs);
        // Posting defers linking the tabs to the pager until after doCreateView returns and the UI
        // thread handles the queued task.
        updateTabs.post(()->{updateTabs.setupWithViewPager(viewPager);});
        root.findViewById(R.id.camera).setOnClickListener(view -> onCreateMoment());

        Dashboard.setUpdateCount(false);
    }

    private void onCreateMoment() {
        // Switches to page 3 with a smooth scroll, then gets the page through getMyMomentList so
        // it is the same object the adapter returns for that position.
        viewPager.setCurrentItem(MY_MOMENT_INDEX, true);
        getMyMomentList().onCreateMoment();
    }

    /**
     * Both the camera path and the adapter call this, so whichever runs first creates the fragment
     * and both then share it.
     */
    private MyMomentListFragment getMyMomentList() {
        if (myUpdateList == null) {
            myUpdateList = new MyMomentListFragment(null);
        }
        return myUpdateList;
    }

    public void onTabBarClick() {
        if (currentFragment != null) {
            currentFragment.scrollToTopWithAnimation();
        }
    }

    @Override
    protected String getGAScreenName() {
        return "circle";
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Holds a fixed count of 5 pages, positions 0 to 4, and returns the outer fragment's cached
     * page objects rather than its own copies.
     */
    public class UpdatePagerAdapter extends FragmentPagerAdapter {
        private static final int NUM_ITEMS = 5;

        Context context;
        UpdateMainFragment updateFragment;
        ViewPager viewPager;

        public UpdatePagerAdapter(ViewPager viewPager, UpdateMainFragment updateFragment, FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.updateFragment = updateFragment;
            this.viewPager = viewPager;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (allUpdateList == null) {
                    allUpdateList = new UpdateListAllFragment();
                }
                return allUpdateList;
            } else if (position == 1) {
                if (friendUpdateList == null) {
                    friendUpdateList = new UpdateListFriendFragment();
                }
                return friendUpdateList;
            } else if (position == 2) {
                if (localUpdateList == null) {
                    localUpdateList = new UpdateListLocalFragment();
                }
                return localUpdateList;
            } else if (position == MY_MOMENT_INDEX) { /* self */
                return getMyMomentList();
            } else {
                if (systemUpdateList == null) {
                    systemUpdateList = new UpdateListSystemFragment();
                }
                return systemUpdateList;
            }
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * Position 4 gives the system title, and any other unknown position falls back to the
         * all-updates title.
         */
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return context.getString(R.string.all_updates);
            } else if (position == 1) {
                return context.getString(R.string.follow_updates);
            } else if (position == 2) {
                return context.getString(R.string.local_updates);
            } else if (position == MY_MOMENT_INDEX) {
                return context.getString(R.string.self_updates);
            } else if (position == 4) { /* system */
                return context.getString(R.string.system_updates);
            } else {
                return context.getString(R.string.all_updates);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // A primary page that is not an UpdateListFragment leaves currentFragment at its
            // previous value; the null check is redundant because instanceof is false for null.
            if (object != null && object instanceof UpdateListFragment) {
                currentFragment = (UpdateListFragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }
    }
}
