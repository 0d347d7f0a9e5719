/*
 * Handles the tap on one search result card. It keeps the tapped SearchUser, the host context, the
 * list shared with the adapter, and the list fragment. On click it adds a UserDetailPagerFragment
 * to dashboard_fragment_container.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrono.R;
import com.obrono.activity.search.SearchListFragment;
import com.obrono.activity.search.UserDetailPagerFragment;
import com.obrono.server.data.SearchUser;
import com.obrono.util.FragmentUtil;

import java.util.List;

/**
 * Opens the swipeable detail pager at the tapped user. The position is looked up in the shared
 * list at click time, so rows removed or added since binding are accounted for. The context must
 * be an AppCompatActivity.
 */
public class UserCardClickListenerV2 implements View.OnClickListener {
    SearchUser user;
    Context context;
    List<SearchUser> userList;
    SearchListFragment searchListFragment;

    public UserCardClickListenerV2(SearchUser user, Context context, List<SearchUser> userList,
                                   SearchListFragment searchListFragment) {
        this.user = user;
        this.context = context;
        this.userList = userList;
        this.searchListFragment = searchListFragment;
    }

    @Override
    public void onClick(View v) {
        // indexOf compares with equals and returns the first match, or -1 when the user is absent.
        int position = userList.indexOf(user);
        // A user no longer in the list (hidden or blocked meanwhile) opens nothing.
        if (position < 0) {
            return;
        }
        // The pager gets the same list instance and the index just found, so swiping moves through
        // the list as it is now.
        FragmentUtil.addFragment(new UserDetailPagerFragment(userList, position, searchListFragment),
                ((AppCompatActivity) context).getSupportFragmentManager(),
                R.id.dashboard_fragment_container, true);
    }
}
