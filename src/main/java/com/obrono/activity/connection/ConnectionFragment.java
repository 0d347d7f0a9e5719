/*
 * Hosts six connection lists in a tabbed ViewPager: like, visitor, follower, visitee, followee and
 * blocked, in that index order. The inner adapter creates each list fragment lazily and caches it
 * in this fragment's fields. It records the page on screen as currentFragment, so that a tab-bar
 * tap can scroll that page to the top. For VIP accounts, leaving the like, visitor or follower tab
 * clears the matching dashboard "new" counter, and every page selection sends an analytics event.
 * setCounters stores new counts and, once the view exists, rewrites the first three tab titles
 * with those counts appended.
 */
package com.obrono.activity.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.util.UserOperation;

public class ConnectionFragment extends ObronoFragment {
    ConnectionViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    /**
     * Set by the adapter's setPrimaryItem; it stays null until the pager first shows a page, so
     * onTabBarClick does nothing before then.
     */
    ConnectionListFragment currentFragment = null;

    /**
     * Tab positions used by getItem, getPageTitle and the page listener alike; any reordering must
     * change all of them together and stay within NUM_ITEMS of 6.
     */
    final int LIKE_TAB_INDEX = 0;
    final int VISITOR_TAB_INDEX = 1;
    final int FOLLOWER_TAB_INDEX = 2;
    final int VISITEE_TAB_INDEX = 3;
    final int FOLLOWEE_TAB_INDEX = 4;
    final int BLOCKED_TAB_INDEX = 5;

    ConnectionListVisitorFragment visitorList;
    ConnectionListFollowerFragment followerList;
    ConnectionListVisiteeFragment visiteeList;
    ConnectionListFolloweeFragment followeeList;
    ConnectionListBlockedFragment blockedList;
    ConnectionListLikeFragment likeList;

    /**
     * Counts shown in parentheses in the like, visitor and follower titles. They are stored even
     * before the view exists, so getPageTitle picks them up when the tabs are built.
     */
    int newVisitor = 0;
    int newFollower = 0;
    int newLike = 0;

    public void onTabBarClick() {
        if(currentFragment != null) {
            currentFragment.scrollToTopWithAnimation();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_connection_pager;
    }

    @Override
    public void doCreateView() {
        this.viewPager = root.findViewById(R.id.connection_pager);

        // The child fragment manager ties the list pages' lifecycle to this fragment rather than
        // to the activity.
        this.viewPagerAdapter = new ConnectionViewPagerAdapter(this, getChildFragmentManager(), getContext());
        this.viewPager.setAdapter(this.viewPagerAdapter);

        TabLayout tabLayout = root.findViewById(R.id.connection_tabs);
        // setupWithViewPager builds the tabs from getPageTitle, so the initial titles reflect
        // whatever counters were stored by then.
        tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter cleared belongs to the tab being left, not the one selected. For
                // example, moving from tab 2 to tab 4 resets the follower count, while leaving tab
                // 3, 4 or 5 resets nothing.
                if(UserOperation.getAccount(getContext()).vip) {
                    if(previousTabPosition == LIKE_TAB_INDEX) {
                        Dashboard.getInstance().setTotalNewLike(0);
                    } else if (previousTabPosition == VISITOR_TAB_INDEX) {
                        Dashboard.getInstance().setTotalNewVisitor(0);
                    } else if (previousTabPosition == FOLLOWER_TAB_INDEX) {
                        Dashboard.getInstance().setTotalNewFollower(0);
                    }
                }
                // previousTabPosition starts at 0, so the first move away from the like tab counts
                // as leaving it.
                previousTabPosition = position;
                // A position outside 0 to 5 gives an empty suffix, so the event becomes
                // "connection_".
                String gaSuffix = position == LIKE_TAB_INDEX ? ConnectionType.LIKE.getValue()
                        : position == VISITOR_TAB_INDEX ? ConnectionType.VISITOR.getValue()
                        : position == FOLLOWER_TAB_INDEX ? ConnectionType.FOLLOWER.getValue()
                        : position == VISITEE_TAB_INDEX ? ConnectionType.VISITEE.getValue()
                        : position == FOLLOWEE_TAB_INDEX ? ConnectionType.FOLLOWEE.getValue()
                        : position == BLOCKED_TAB_INDEX ? ConnectionType.BLOCKED.getValue()
                        : "";
                gaTrack("connection_" + gaSuffix);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int previousTabPosition = 0;
    public void setCounters(int newVisitor, int newFollower, int newLike) {
        this.newVisitor = newVisitor;
        this.newFollower = newFollower;
        this.newLike = newLike;
        // Before doCreateView has set root, only the fields change.
        if(root == null) return;
        TabLayout tabLayout = root.findViewById(R.id.connection_tabs);
        String likeTitle = getLikeTabTitle();
        tabLayout.getTabAt(LIKE_TAB_INDEX).setText(likeTitle);
        String visitorTitle = getVisitorTabTitle();
        tabLayout.getTabAt(VISITOR_TAB_INDEX).setText(visitorTitle);
        String followerTitle = getFollowTabTitle();
        tabLayout.getTabAt(FOLLOWER_TAB_INDEX).setText(followerTitle);
    }

    /**
     * The count is appended only when positive. With 3 new visitors the title is the visitor
     * string followed by "(3)", and 0 gives the plain string. It reads the string through the
     * application context rather than this fragment's.
     */
    String getVisitorTabTitle() {
        return ObronoApplication.getContext().getString(R.string.connection_tab_visitor) + (newVisitor > 0 ? "(" + newVisitor +")" : "");
    }

    String getLikeTabTitle() {
        return ObronoApplication.getContext().getString(R.string.connection_tab_like) + (newLike > 0 ? "(" + newLike +")" : "");
    }

    String getFollowTabTitle() {
        return ObronoApplication.getContext().getString(R.string.connection_tab_follower) + (newFollower > 0 ? "(" + newFollower +")" : "");
    }

    @Override
    protected String getGAScreenName() {
        // The screen name is the visitor value whichever tab is showing.
        return ConnectionType.VISITOR.getValue();
    }

    @Override
    protected boolean showNavBar() {
        return true;
    }

    /**
     * A non-static inner class, so it reads the outer index constants, title methods and
     * currentFragment directly.
     */
    public class ConnectionViewPagerAdapter extends FragmentStatePagerAdapter {
        Context context;
        ConnectionFragment connectionFragment;
        private static final int NUM_ITEMS = 6;

        public ConnectionViewPagerAdapter(ConnectionFragment fragment, FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.connectionFragment = fragment;
        }

        /**
         * Returns the cached fragment for the position, creating and storing it on first use. Any
         * position other than 0 to 4 falls through to the blocked list.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == LIKE_TAB_INDEX) {
                if (connectionFragment.likeList == null) {
                    connectionFragment.likeList = new ConnectionListLikeFragment();
                }
                return connectionFragment.likeList;
            } else if (position == VISITOR_TAB_INDEX) {
                if (connectionFragment.visitorList == null) {
                    connectionFragment.visitorList = new ConnectionListVisitorFragment();
                }
                return connectionFragment.visitorList;
            } else if (position == FOLLOWER_TAB_INDEX) {
                if (connectionFragment.followerList == null) {
                    connectionFragment.followerList = new ConnectionListFollowerFragment();
                }
                return connectionFragment.followerList;
            } else if (position == VISITEE_TAB_INDEX) {
                if (connectionFragment.visiteeList == null) {
                    connectionFragment.visiteeList = new ConnectionListVisiteeFragment();
                }
                return connectionFragment.visiteeList;
            } else if (position == FOLLOWEE_TAB_INDEX) {
                if (connectionFragment.followeeList == null) {
                    connectionFragment.followeeList = new ConnectionListFolloweeFragment();
                }
                return connectionFragment.followeeList;
            } else {
                if (connectionFragment.blockedList == null) {
                    connectionFragment.blockedList = new ConnectionListBlockedFragment();
                }
                return connectionFragment.blockedList;
            }
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as removed whenever
         * notifyDataSetChanged is called, so the pages are instantiated again through getItem.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }


        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * The empty body discards the saved page states the pager hands back, so pages come from
         * getItem and the cached fields rather than from restored fragments.
         */
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

        }

        /**
         * Only the first three titles carry counters; the other three are fixed strings from the
         * stored context.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == LIKE_TAB_INDEX) {
                return getLikeTabTitle();
            } else if (position == VISITOR_TAB_INDEX) {
                return getVisitorTabTitle();
            } else if (position == FOLLOWER_TAB_INDEX) {
                return getFollowTabTitle();
            } else if (position == VISITEE_TAB_INDEX) {
                return context.getString(R.string.connection_tab_visitee);
            } else if (position == FOLLOWEE_TAB_INDEX) {
                return context.getString(R.string.connection_tab_followee);
            } else {
                return context.getString(R.string.connection_tab_blocked);
            }
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only list fragments become currentFragment, since scrollToTopWithAnimation exists
            // only on them.
            if (object != null && object instanceof ConnectionListFragment) {
                currentFragment = ((ConnectionListFragment)object);
            }
            super.setPrimaryItem(container, position, object);
        }
    }
}
