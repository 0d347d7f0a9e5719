/*
 * Lists the three member search sort orders with their numeric wire values.
 */
package com.obrono.activity.search;

/**
 * Sort order of the member search. numVal is the value sent as the "sort" query parameter.
 */
public enum SearchSort {
    NEW(0),
    ONLINE(1),
    POPULARITY(2);

    public final int numVal;

    SearchSort(int numVal) {
        this.numVal = numVal;
    }
}
