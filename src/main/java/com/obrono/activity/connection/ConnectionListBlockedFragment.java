/*
 * Fixes the shared list fragment to the blocked connection type, with the blocked tab string as
 * its toolbar title.
 */
package com.obrono.activity.connection;

import com.obrono.ObronoApplication;
import com.obrono.R;

public class ConnectionListBlockedFragment extends ConnectionListFragment {
    public ConnectionListBlockedFragment() {
        super(ConnectionType.BLOCKED, ObronoApplication.getContext().getString(R.string.connection_tab_blocked));
    }
}
