/*
 * Like list that also clears the dashboard's new-like count each time the fragment stops.
 */
package com.obrono.activity.connection;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.util.UserOperation;

public class ConnectionListLikeFragment extends ConnectionListFragment {
    public ConnectionListLikeFragment() {
        super(ConnectionType.LIKE, ObronoApplication.getContext().getString(R.string.connection_tab_like));
    }
    @Override
    public void onStop() {
        super.onStop();
        // Non-VIP accounts keep the count while the unlock banner shows some hidden likers; all
        // other cases reset it to 0.
        if(!UserOperation.getAccount(getContext()).vip && isUnlockButtonVisible()) {
            return;
        }
        Dashboard.getInstance().setTotalNewLike(0);
    }
}
