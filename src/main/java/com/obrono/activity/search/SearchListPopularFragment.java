/*
 * Search user list fixed to the POPULARITY sort order.
 */
package com.obrono.activity.search;

public class SearchListPopularFragment extends SearchListFragment {
    public SearchListPopularFragment() {
        super(SearchSort.POPULARITY);
    }
}
