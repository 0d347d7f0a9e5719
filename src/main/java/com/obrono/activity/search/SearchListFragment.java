/*
 * Shows a paged list of searched users and fetches more pages from the server as the user scrolls
 * or pulls to refresh. onCreateView builds the list, starts the first fetch and then attaches the
 * adapter and the scroll listener. loadMore runs one request at a time, using the before/startID
 * cursor, and appends each page to userList, which the list adapter, the card click listeners and
 * any registered detail pager all draw from. A pull to refresh cancels the pending request, resets
 * the cursor and makes the next successful page replace the list instead of extending it. An
 * optional VIP promotion row sits above the users, so user indices shift by one while it shows.
 */
package com.obrono.activity.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.R;
import com.obrono.activity.common.UserCardClickListenerV2;
import com.obrono.activity.common.UserListAdapterV2;
import com.obrono.activity.search.edit.EditSearchFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.SearchUser;
import com.obrono.server.message.UserSearchResponse;
import com.obrono.util.FragmentUtil;
import com.obrono.util.UserOperation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchListFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;

    private RecyclerView recyclerView;
    private UserListAdapterV2 recyclerViewAdapter;
    UserDetailPagerAdapter userDetailPagerAdapter;
    SearchSort sort = SearchSort.ONLINE;
    public SearchListFragment(SearchSort sort) {
        this.sort = sort;
    }

    /**
     * A public no-argument constructor lets the fragment manager re-create this fragment; it falls
     * back to the ONLINE sort.
     */
    public SearchListFragment() {
        this(SearchSort.ONLINE);
    }


    /**
     * Paging cursor sent with each request: before is copied from the last response and startID is
     * the accountID of the last listed user; both are 0 for the first page.
     */
    long before = 0;
    long startID = 0;
    /**
     * Cleared when the server reports no further pages; loadMore then stops requesting and the
     * end-of-list footer can show.
     */
    boolean hasMore = true;

    /**
     * Prefetch distance in adapter rows: with 40 rows, a load starts once row 32 is the last
     * visible one, because 40 <= 32 + 8.
     */
    int visibleThreshold = 8;

    /**
     * Blocks overlapping requests; set by loadMore and cleared when the call answers or fails, or
     * when a refresh cancels it.
     */
    boolean isLoading = false;
    /**
     * While true, the next successful page replaces userList instead of being appended.
     */
    boolean refreshing = false;
    /**
     * The latest request; callbacks from any other call are ignored, so a cancelled or superseded
     * response cannot touch the list.
     */
    private Call<UserSearchResponse> pendingCall;
    /**
     * Passed to the adapter and to each card click listener; every change here is followed by an
     * adapter notification.
     */
    List<SearchUser> userList = new ArrayList<>();
    private boolean showVIPPromotion = false;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.user_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setItemPrefetchEnabled(true);
        linearLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);

        // 设置 ViewHolder 缓存
        recyclerView.setItemViewCacheSize(20); // 增加cache大小
        recyclerView.setItemAnimator(null); // 禁用默认动画

        // 启用绘制缓存
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // SwipeRefreshLayout
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);

        // The first fetch starts before the adapter exists; its callback arrives later on the main
        // thread, by which time initAdapter has set recyclerViewAdapter.
        loadInitData();
        initAdapter();
        initScrollListener();

        // 预先异步加载详情页布局
        new AsyncLayoutInflater(getContext()).inflate(R.layout.fragment_user_detail, null,
                (view1, resid, parent) -> {
                });

        return view;
    }


    // 下拉刷新
    @Override
    public void onRefresh() {
        // Cancelling the pending call and clearing isLoading lets loadMore start a fresh request
        // at once; the old call's callback is then ignored because pendingCall points to the new
        // one.
        refreshing = true;
        if (pendingCall != null) {
            pendingCall.cancel();
            isLoading = false;
        }
        reset();
        loadMore();
        recyclerView.scrollToPosition(0);
    }

    public void scrollToTopWithAnimation(){
        if(recyclerView != null){
            recyclerView.smoothScrollToPosition(0);
        }
    }


    /**
     * Returns the cursor to the first page; userList is only cleared when the refreshed page
     * arrives, so the old rows stay visible in the meantime.
     */
    private void reset() {
        before = 0;
        startID = 0;
        hasMore = true;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.setShowEndOfListFooter(false);
        }

    }


    public void registerDetailPager(UserDetailPagerAdapter adapter) {
        userDetailPagerAdapter = adapter;
    }

    public void onRelaxFilters() {
        // The support fragment manager needs an AppCompatActivity host; under any other host this
        // does nothing.
        if (!(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        // 打开搜索条件编辑页
        FragmentUtil.addFragment(EditSearchFragment.newInstance(SearchFragment.getInstance()),
                fragmentManager, R.id.dashboard_fragment_container, true);
    }


    private void updateEndOfListFooter() {

        if (recyclerViewAdapter == null) {
            return;
        }
        // The footer shows only when the server has no more pages and no request is running.
        recyclerViewAdapter.setShowEndOfListFooter(!this.hasMore && !this.isLoading);

    }


    private void loadMore() {

        // Nothing to fetch: still stop any refresh spinner and bring the footer up to date.
        if (isLoading || !hasMore) {
            swipeLayout.setRefreshing(false);
            updateEndOfListFooter();
            return;
        }
        isLoading = true;

        // Null on the first call from onCreateView, which runs before initAdapter.
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.setShowEndOfListFooter(false);
        }

        // Asks for 16 users after the cursor, with the sort taken from the shared
        // SearchSortSession.
        Call<UserSearchResponse> call = LVServer.searchUser(before, startID,
                SearchSortSession.current, 16);
        pendingCall = call;
        call.enqueue(new Callback<UserSearchResponse>() {
            @Override
            public void onResponse(Call<UserSearchResponse> call,
                                   Response<UserSearchResponse> response) {
                // Responses from a cancelled or superseded call are dropped, leaving isLoading as
                // the newer call set it.
                if (call != pendingCall) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (refreshing) {
                        userList.clear();
                    }
                    // The insert position is taken in adapter rows before appending: with the VIP
                    // row shown and 20 users listed, new rows start at row 21.
                    int itemCount = userRowToTableRow(userList.size());
                    List<SearchUser> newUsers = response.body().users;
                    userList.addAll(newUsers);
                    before = response.body().before;
                    hasMore = response.body().hasMore;
                    // The next page continues after the last listed user; an empty list restarts
                    // from 0.
                    startID = userList.isEmpty() ? 0 :
                            userList.get(userList.size() - 1).accountID;

                    if (refreshing) {
                        // A refresh replaced the whole list, so everything is rebound; image
                        // preloading waits for a posted run after that and is skipped if the
                        // fragment is no longer added.
                        recyclerViewAdapter.notifyDataSetChanged();
                        recyclerView.post(() -> {
                            if (!isAdded()) {
                                return;
                            }
                            recyclerViewAdapter.preLoadUserImages(response.body().users);
                        });
                    } else {
                        recyclerViewAdapter.notifyItemRangeInserted(itemCount, newUsers.size());
                        recyclerViewAdapter.preLoadUserImages(response.body().users);
                    }

                    // Appends the same users to an open detail pager.
                    if (userDetailPagerAdapter != null && !newUsers.isEmpty()) {
                        userDetailPagerAdapter.addMoreUsers(response.body().users);
                    }

                }
                // Cleared on every outcome so later scrolling can try again. A refresh that got no
                // page stays set, so the next load from the start replaces the list.
                isLoading = false;
                updateEndOfListFooter();
                if (refreshing) {
                    swipeLayout.setRefreshing(false);
                    refreshing = !response.isSuccessful() || response.body() == null;
                }
            }

            @Override
            public void onFailure(Call<UserSearchResponse> call, Throwable t) {
                if (call != pendingCall) {
                    return;
                }
                // A failure keeps hasMore, the cursor and a refresh, so the same page is requested
                // next time.
                isLoading = false;
                updateEndOfListFooter();
                if (refreshing) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }


    private void initScrollListener() {
        // On each scroll, if no request is running and the last visible row is within
        // visibleThreshold of the end, loadMore is asked for the next page; loadMore itself stops
        // once hasMore is false.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    if (linearLayoutManager.getItemCount()
                            <= (linearLayoutManager.findLastVisibleItemPosition()
                            + visibleThreshold)) {
                        loadMore();
                    }
                }
            }
        });
    }


    /**
     * Called by the detail pager whenever its page changes.
     */
    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    private void loadInitData() {
        loadMore();
    }

    private void initAdapter() {
        // Each card gets a click listener that holds userList and this fragment.
        recyclerViewAdapter = new UserListAdapterV2(this, userList,
                (searchUser, context, viewHolder) -> {
                    return new UserCardClickListenerV2(searchUser, context,
                            userList, this);
                });

        // The VIP flag read here fixes the row offset used by userRowToTableRow until
        // onCloseVIPHint clears it.
        showVIPPromotion = UserOperation.shouldShowVIPHint(getContext());
        recyclerViewAdapter.setShowVIPPromotion(showVIPPromotion);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    // VIP 推广条占据列表第一行
    private int userRowToTableRow(int userRow) {
        // User row 3 becomes table row 4 while the promotion shows, and stays 3 otherwise.
        return userRow + (showVIPPromotion ? 1 : 0);
    }

    private int tableRowToUserRow(int tableRow) {
        return tableRow - (showVIPPromotion ? 1 : 0);
    }

    public void onCloseVIPHint() {
        // The flag is cleared before row 0 is reported removed, so later index conversions match
        // the adapter; the stored setting keeps later lists from showing the promotion.
        showVIPPromotion = false;
        recyclerViewAdapter.setShowVIPPromotion(false);
        recyclerViewAdapter.notifyItemRemoved(0);
        UserOperation.setShouldShowVIPHint(false);
    }

    public void removeItem(int position) {
        // position is a user index; values at or past the list size are ignored, and the adapter
        // row is shifted past the VIP row.
        if (userList != null && userList.size() > position) {
            userList.remove(position);
            int row = userRowToTableRow(position);
            recyclerViewAdapter.notifyItemRemoved(row);
        }
    }
}
