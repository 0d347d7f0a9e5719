/*
 * One page of user search results: hasMore, invisibleCount and a long before value accompany a
 * list that starts empty.
 */
package com.obrono.server.message;

import com.obrono.server.data.SearchUser;

import java.util.ArrayList;
import java.util.List;

public class UserSearchResponse {
    public List<SearchUser> users=new ArrayList<>();
    public boolean hasMore;
    public int invisibleCount;
    public long before;
}
