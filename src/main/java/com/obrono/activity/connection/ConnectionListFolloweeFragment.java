/*
 * Fixes the shared list fragment to the followee connection type, titled with the followee tab
 * string.
 */
package com.obrono.activity.connection;

import com.obrono.ObronoApplication;
import com.obrono.R;

public class ConnectionListFolloweeFragment extends ConnectionListFragment {
    public ConnectionListFolloweeFragment() {
        super(ConnectionType.FOLLOWEE, ObronoApplication.getContext().getString(R.string.connection_tab_followee));
    }
}
