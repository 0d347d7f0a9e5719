/*
 * Fixes the shared list fragment to the hidden-users type, titled with the hidden tab string.
 */
package com.obrono.activity.connection;

import com.obrono.ObronoApplication;
import com.obrono.R;

public class ConnectionListHiddenFragment extends ConnectionListFragment {
    public ConnectionListHiddenFragment() {
        super(ConnectionType.HIDEES, ObronoApplication.getContext().getString(R.string.connection_tab_hidden));
    }
}
