/*
 * Holds the sort order that SearchListFragment sends with each page request.
 */
package com.obrono.activity.search;

public final class SearchSortSession {
    public static SearchSort current = SearchSort.ONLINE;

    private SearchSortSession() {
        // 私有构造函数，防止实例化
    }
}
