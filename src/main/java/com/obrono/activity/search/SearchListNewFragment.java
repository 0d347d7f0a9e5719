/*
 * Search user list fixed to the NEW sort order.
 */
package com.obrono.activity.search;

public class SearchListNewFragment extends SearchListFragment {
    public SearchListNewFragment() {
        super(SearchSort.NEW);
    }
}
