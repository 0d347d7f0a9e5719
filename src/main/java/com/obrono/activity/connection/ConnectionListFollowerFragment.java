/*
 * Follower list that also clears the dashboard's new-follower count each time the fragment stops.
 */
package com.obrono.activity.connection;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.util.UserOperation;

public class ConnectionListFollowerFragment extends ConnectionListFragment {
    public ConnectionListFollowerFragment() {
        super(ConnectionType.FOLLOWER, ObronoApplication.getContext().getString(R.string.connection_tab_follower));
    }
    @Override
    public void onStop() {
        super.onStop();
        // For non-VIP accounts the count is kept while the unlock banner shows, that is while some
        // loaded followers are hidden. In every other case it is reset to 0.
        if(!UserOperation.getAccount(getContext()).vip && isUnlockButtonVisible()) {
            return;
        }
        Dashboard.getInstance().setTotalNewFollower(0);
    }
}
