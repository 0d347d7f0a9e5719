/*
 * Search user list fixed to the ONLINE sort order.
 */
package com.obrono.activity.search;

public class SearchListOnlineFragment extends SearchListFragment {
    public SearchListOnlineFragment() {
        super(SearchSort.ONLINE);
    }
}
