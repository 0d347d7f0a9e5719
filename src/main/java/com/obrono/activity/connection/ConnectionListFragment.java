/*
 * Shows one connection type as a paged, swipe-to-refresh list of users fetched from the server.
 * loadMore requests the page after the cursor before, appends its users to userList, which the
 * adapter displays, and stores the returned cursor and hasMore flag. The scroll listener calls it
 * when the end is within visibleThreshold rows. onRefresh resets the cursor and sets refreshing,
 * so that the next page replaces the list. isLoading keeps at most one request in flight, and an
 * unlock banner, whose click handler depends on the type, shows when users are hidden.
 */
package com.obrono.activity.connection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.UserCardClickListener;
import com.obrono.activity.common.UserListAdapter;
import com.obrono.server.LVServer;
import com.obrono.server.data.SearchUser;
import com.obrono.server.message.UserSearchResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConnectionListFragment extends ObronoFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private UserListAdapter recyclerViewAdapter;
    private SwipeRefreshLayout swipeLayout;
    private RelativeLayout unlock;



    /**
     * Cursor sent with each request; 0 asks for the first page and is the value reset restores.
     */
    long before = 0;
    boolean hasMore = true;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    int visibleThreshold = 8;
    boolean isLoading = false;
    /**
     * True from a pull-to-refresh until a first page arrives with a body, so that page clears the
     * list instead of appending.
     */
    boolean refreshing = false;

    /**
     * The same instance is handed to the adapter and to the blocked and hidden card listeners, so
     * it is changed in place and never reassigned.
     */
    List<SearchUser> userList = new ArrayList<>();

    ConnectionType type;
    String title;
    /**
     * The no-argument form leaves type and title null.
     */
    public ConnectionListFragment() {
    }

    public ConnectionListFragment(ConnectionType type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void doCreateView() {
        Toolbar myToolbar = root.findViewById(R.id.dark_tool_bar);
        AppCompatActivity app = (AppCompatActivity)getActivity();
        app.setSupportActionBar(myToolbar);
        app.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        app.getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationOnClickListener(v -> onCancel());

        TextView titleTextView = root.findViewById(R.id.dark_tool_bar_title);
        titleTextView.setText(title);
        this.recyclerView = (RecyclerView)root.findViewById(R.id.user_list);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);

        swipeLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);

        unlock = root.findViewById(R.id.unlock);
        if(type == ConnectionType.VISITOR) {
            unlock.setOnClickListener(new InvisibleVisitorCardClickListener(getContext(), this));
        } else if (type == ConnectionType.FOLLOWER) {
            unlock.setOnClickListener(new InvisibleFollowerCardClickListener(getContext(), this));
        } else if (type == ConnectionType.LIKE) {
            unlock.setOnClickListener(new InvisibleLikeCardClickListener(getContext(), this));
        }
        // The first request is enqueued before the adapter exists. Retrofit delivers Android
        // callbacks on the main thread, so the response cannot run until this method has returned
        // and initAdapter has set recyclerViewAdapter.
        loadInitData();
        initAdapter();
        initScrollListener();
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_connection_user_list;
    }

    @Override
    public void onRefresh() {
        // If a page is already in flight, loadMore returns at once, and that page's response sees
        // refreshing and re-requests from the reset cursor.
        refreshing = true;
        reset();
        loadMore();
    }

    /**
     * Only valid after doCreateView has assigned unlock.
     */
    protected boolean isUnlockButtonVisible() {
        return (unlock.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed from the loaded users on every resume: the banner stays hidden unless at
        // least one user is invisible.
        unlock.setVisibility(View.GONE);
        for(SearchUser user : userList) {
            if(user.invisible) {
                unlock.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public void reset() {
        before = 0;
        hasMore = true;
    }

    public void scrollToTopWithAnimation() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private void loadMore() {
        // The swipe spinner is also stopped when nothing will be requested.
        if(isLoading || !hasMore) {
            swipeLayout.setRefreshing(false);
            return;
        }
        isLoading = true;
        // Captured because before may be reset by a refresh while this request is in flight; a
        // value of 0 marks a first-page request.
        final long requestBefore = before;
        LVServer.getConnectionUser(before, type).enqueue(new Callback<UserSearchResponse>() {
            @Override
            public void onResponse(Call<UserSearchResponse> call, Response<UserSearchResponse> response) {
                // A later page that was in flight when a refresh began is dropped; the first page is requested instead.
                if (refreshing && requestBefore != 0) {
                    isLoading = false;
                    loadMore();
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if(refreshing)userList.clear(); // assume refreshing always add from the beginning
                    // before still holds the cursor that was requested, so the server's invisible
                    // count sets the banner only for a first page.
                    if(before == 0) {
                        unlock.setVisibility(response.body().invisibleCount > 0 ?  View.VISIBLE : View.GONE);
                    }
                    userList.addAll(response.body().users);
                    before = response.body().before;
                    hasMore = response.body().hasMore;
                    recyclerViewAdapter.notifyDataSetChanged();
                }
                // Cleared on every outcome, including an unsuccessful status or null body, so a
                // later scroll can request again. A refresh that got no page stays set, so that
                // request replaces the list.
                isLoading = false;
                if(refreshing) {
                    swipeLayout.setRefreshing(false);
                    refreshing = !response.isSuccessful() || response.body() == null;
                }
            }

            @Override
            public void onFailure(Call<UserSearchResponse> call, Throwable t) {
                isLoading = false;
                // The same drop-and-retry applies on failure. A failed first-page refresh leaves
                // refreshing set, so the next successful page replaces the list.
                if (refreshing && requestBefore != 0) {
                    loadMore();
                    return;
                }
                if(refreshing) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount  = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // For example, with 20 items and the last visible index at 12, 20 <= 12 + 8
                // triggers a load. This runs on every scroll event, so isLoading stops duplicate
                // requests.
                if(!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loadMore();
                }
            }
        });

    }

    private void loadInitData() {
        loadMore();
    }

    private void initAdapter() {
        // The blocked and hidden listeners remove from userList directly. Each lambda reads
        // recyclerViewAdapter when a card is bound, after the assignment has completed.
        if(type == ConnectionType.BLOCKED) {
            recyclerViewAdapter = new UserListAdapter(userList, (user, context, position) -> new BlockedUserCardClickListener(user, context, position, userList, recyclerViewAdapter));
        } else if (type == ConnectionType.HIDEES) {
            recyclerViewAdapter = new UserListAdapter(userList, (user, context, position) -> new HiddenUserCardClickListener(user, context, position, userList, recyclerViewAdapter));
        } else {
            recyclerViewAdapter = new UserListAdapter(userList, (user, context, position) -> new UserCardClickListener(user, context));
            // Only the visitor, follower and like lists give invisible users a card that opens the
            // unlock flow.
            if (type == ConnectionType.VISITOR) {
                recyclerViewAdapter.setInvisibleUserClickListenerBuilder((user, context, position) -> new InvisibleVisitorCardClickListener(context, this));
            }
            if (type == ConnectionType.FOLLOWER) {
                recyclerViewAdapter.setInvisibleUserClickListenerBuilder((user, context, position) -> new InvisibleFollowerCardClickListener(context, this));
            }
            if (type == ConnectionType.LIKE) {
                recyclerViewAdapter.setInvisibleUserClickListenerBuilder((user, context, position) -> new InvisibleLikeCardClickListener(context, this));
            }
        }

        recyclerView.setAdapter(recyclerViewAdapter);
    }
}
