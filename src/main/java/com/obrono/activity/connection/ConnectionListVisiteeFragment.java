/*
 * Fixes the shared list fragment to the visitee connection type, titled with the visitee tab
 * string.
 */
package com.obrono.activity.connection;

import com.obrono.ObronoApplication;
import com.obrono.R;

public class ConnectionListVisiteeFragment extends ConnectionListFragment {
    public ConnectionListVisiteeFragment() {
        super(ConnectionType.VISITEE, ObronoApplication.getContext().getString(R.string.connection_tab_visitee));
    }
}
