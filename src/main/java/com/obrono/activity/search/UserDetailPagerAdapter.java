/*
 * Supplies one UserProfileFragment per searched user to a ViewPager2. Fragments are built up
 * front, first from the initial list and then from each later page passed to addMoreUsers. Each
 * one is set up as an embedded page that reports removal through the shared onRemove callback. All
 * of them are kept in one list that createFragment, getFragment and getItemCount read by position.
 */
package com.obrono.activity.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obrono.activity.common.SimpleAdapter;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.server.data.SearchUser;

import java.util.ArrayList;
import java.util.List;

public class UserDetailPagerAdapter extends FragmentStateAdapter {


    List<UserProfileFragment> userProfileFragmentList = new ArrayList<>();
    SimpleAdapter onRemove;

    public UserDetailPagerAdapter(FragmentActivity fragmentActivity, List<SearchUser> initUsers,
                                  SimpleAdapter onRemove) {
        super(fragmentActivity);
        this.onRemove = onRemove;
        addMoreUsers(initUsers);
    }

    public void addMoreUsers(List<SearchUser> users){
        // A null page is ignored, so a pager opened with no users starts empty.
        if(users == null){
            return;
        }

        // Pages keep the order of the given users, so page index equals the user's index in the
        // lists passed so far.
        for(SearchUser user : users){
            UserProfileFragment profileFragment = UserProfileFragment.newInstance(user);
            profileFragment.setStandAlone(false);
            profileFragment.setOnRemove(onRemove);
            userProfileFragmentList.add(profileFragment);
        }
    }


    @Override
    public Fragment createFragment(int position) {
        return userProfileFragmentList.get(position);
    }

    public UserProfileFragment getFragment(int position){
        // Returns null rather than throwing for positions past the end.
        if(position < userProfileFragmentList.size()){
            return userProfileFragmentList.get(position);
        }
        return null;
    }


    @Override
    public int getItemCount() {
        return userProfileFragmentList.size();
    }
}
