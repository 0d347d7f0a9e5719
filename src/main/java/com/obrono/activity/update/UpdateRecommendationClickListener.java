/*
 * On tap, collects the account IDs of the users in the update's recommendation and opens a
 * UserListOfIDsFragment for those IDs in the dashboard's fragment container.
 */
package com.obrono.activity.update;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrono.R;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.data.Update;
import com.obrono.util.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

public class UpdateRecommendationClickListener implements View.OnClickListener {
    private Update update;
    private Context context;

    UpdateRecommendationClickListener(Update update, Context context) {
        this.update = update;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        List<Long> userIDs = new ArrayList<>();
        // Copies each user's account ID into a List<Long> in the order the recommendation lists
        // them.
        for (SimpleUser user : update.newRecommendUpdate.users) {
            userIDs.add(Long.valueOf(user.accountID));
        }
        // The context must be an AppCompatActivity, because the cast is what gives access to the
        // fragment manager.
        FragmentUtil.addFragment(UserListOfIDsFragment.newInstance(userIDs),
        ((AppCompatActivity)context).getSupportFragmentManager(),
                R.id.dashboard_fragment_container, true);
    }
}
