/*
 * Opens the profile of the given user in the dashboard fragment container when a card is clicked.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrono.R;
import com.obrono.server.data.SimpleUser;
import com.obrono.util.FragmentUtil;

public class UserCardClickListener implements View.OnClickListener {
    SimpleUser user;
    Context context;

    public UserCardClickListener(SimpleUser user, Context context) {
        this.user = user;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // The context must be an AppCompatActivity, because its support fragment manager performs
        // the transaction.
        FragmentUtil.addFragment(UserProfileFragment.newInstance(user), ((AppCompatActivity) context).getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
    }
}
