/*
 * A paged, pull-to-refresh list of updates shown in a RecyclerView. The constructor picks the
 * source, and loadMore tries them in order: categories, then a userID above 0, then an explicit ID
 * list. Paging follows a server-returned sequence cursor: loadMore sends it, and handleResponse
 * stores the next one. A zero cursor or an empty page stops further paging. isLoading, refreshing
 * and hasMore are shared by the swipe handler, the scroll listener and the network callbacks, and
 * keep to one request at a time.
 */
package com.obrono.activity.update;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.R;
import com.obrono.server.LVServer;
import com.obrono.server.data.Update;
import com.obrono.server.message.CommentMomentResponse;
import com.obrono.server.message.GetUpdateResponse;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cursor for the next request. 0 asks for the first page, and reset() puts it back to 0 for a
     * refresh.
     */
    long sequence = 0;
    /**
     * Cleared by an empty page or a zero cursor. Afterwards only a refresh can load again.
     */
    boolean hasMore = true;
    /**
     * True from the moment a request is sent until its callback runs, whatever the outcome.
     */
    boolean isLoading = false;
    /**
     * With 20 items, a load starts once the last visible position reaches 12, because 20 <= 12 +
     * 8.
     */
    int visibleThreshold = 8;
    /**
     * While set, the next page that arrives replaces updateList instead of being appended.
     */
    boolean refreshing = false;
    /**
     * Handed to the adapter in initAdapter. Every change here is followed by a matching notify
     * call.
     */
    List<Update> updateList = new ArrayList<>();
    /**
     * 0 means no user source. It is used only when categories is empty.
     */
    long userID = 0;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeLayout;
    private UpdateListAdapter recyclerViewAdapter;
    /**
     * Used only when there are no categories and no userID. This request sends no cursor.
     */
    private List<Long> updateIDs = new ArrayList<>();
    private List<String> categories = new ArrayList<>();


    public UpdateListFragment() {
    }

    public UpdateListFragment(long userID) {
        this.userID = userID;
    }

    public UpdateListFragment(Long[] updateIDs) {
        Collections.addAll(this.updateIDs, updateIDs);
    }

    public UpdateListFragment(String[] categories) {
        Collections.addAll(this.categories, categories);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_list, container,
                false);
        recyclerView = view.findViewById(R.id.update_list);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setItemPrefetchEnabled(true);
        manager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                requireContext(), LinearLayoutManager.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.moment_list_separator);
        // If the drawable fails to resolve, no divider decoration is added at all.
        if (divider != null) {
            itemDecoration.setDrawable(divider);
            recyclerView.addItemDecoration(itemDecoration);
        }


        swipeLayout = view.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);

        // The load starts before the adapter exists. The request is asynchronous, and
        // handleResponse drops a reply that comes while the adapter is still null.
        loadInitData();
        initAdapter(inflater);
        initScrollListener();

        return view;
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while any load is running. The spinner that the swipe layout turned
        // on is switched off at once.
        if (isLoading) {
            swipeLayout.setRefreshing(false);
            return;
        }
        // Set before loadMore so that it bypasses the hasMore check and restarts from cursor 0.
        refreshing = true;
        loadMore();
    }

    /**
     * Does not clear the list. Clearing waits for a reply, so a failed refresh keeps the old items
     * on screen.
     */
    private void reset() {
        sequence = 0;
        hasMore = true;
    }

    public void scrollToTopWithAnimation() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private void handleResponse(GetUpdateResponse response) {
        if (!isAdded()) {
            return;
        }

        if (null == this.recyclerViewAdapter) {
            return;
        }

        // The clear happens only once a body has arrived, so the old items stay visible for the
        // whole request.
        if (refreshing) {
            updateList.clear();
        }
        List<Update> newMoments = response.updates;
        if (newMoments.isEmpty()) {
            // An empty page ends paging. After a refresh the list is now empty, so the adapter is
            // told of a full change.
            hasMore = false;
            if (refreshing) {
                recyclerViewAdapter.notifyDataSetChanged();
                recyclerView.post(() -> {
                    if (isAdded()) {
                        recyclerViewAdapter.preloadImages(response.updates);
                    }
                });
            }
        } else {
            // The returned sequence is the cursor for the next page. A page of 10 items with
            // sequence 0 is still appended, but it is the last.
            sequence = response.sequence;
            if (sequence == 0) {
                hasMore = false;
            }
            // The size is taken before addAll, so the insert range starts at the old end: 20
            // existing plus 10 new gives notifyItemRangeInserted(20, 10).
            int originalSize = updateList.size();
            updateList.addAll(response.updates);
            if (refreshing) {
                // A refresh replaced the whole list, so a full change is reported instead of a
                // range.
                recyclerViewAdapter.notifyDataSetChanged();
            } else {
                int newItemCount = response.updates.size();
                recyclerViewAdapter.notifyItemRangeInserted(originalSize, newItemCount);
            }
            recyclerViewAdapter.preloadImages(newMoments);
        }
    }

    private void loadMore() {
        if (isLoading) {
            return;
        }

        // A refresh goes ahead even when hasMore is false, because it restarts from the first
        // page.
        if (!refreshing && !hasMore) {
            return;
        }

        isLoading = true;
        if (refreshing) {
            // The reset comes before the request is built, so a refresh sends cursor 0.
            reset();
        }

        // Categories win even when userID or updateIDs are also set.
        if (null != categories && categories.size() > 0) {
            LVServer.getUpdates(categories, sequence).enqueue(new retrofit2.Callback<GetUpdateResponse>() {
                @Override
                public void onResponse(Call<GetUpdateResponse> call, Response<GetUpdateResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        handleResponse(response.body());
                    }
                    // Cleared whatever the outcome, so scrolling can retry after a bad response.
                    isLoading = false;
                    // A refresh that got no page stays set, so the next load replaces the list.
                    if (refreshing) {
                        swipeLayout.setRefreshing(false);
                        refreshing = !response.isSuccessful() || response.body() == null;
                    }
                }

                @Override
                public void onFailure(Call<GetUpdateResponse> call, Throwable t) {
                    // refreshing is not cleared here, so after a failed refresh the next load,
                    // even one started by scrolling, also replaces the list.
                    isLoading = false;
                    if (refreshing) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            });
        } else if (userID > 0) {
            // Same handling as the category branch, but the request is keyed by user ID and
            // cursor.
            LVServer.selectUserMoments(userID, sequence).enqueue(new retrofit2.Callback<GetUpdateResponse>() {
                @Override
                public void onResponse(Call<GetUpdateResponse> call, Response<GetUpdateResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        handleResponse(response.body());
                    }
                    isLoading = false;

                    // A refresh that got no page stays set, so the next load replaces the list.
                    if (refreshing) {
                        swipeLayout.setRefreshing(false);
                        refreshing = !response.isSuccessful() || response.body() == null;
                    }
                }

                @Override
                public void onFailure(Call<GetUpdateResponse> call, Throwable t) {
                    isLoading = false;
                    if (refreshing) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            });
        } else if (null != updateIDs && updateIDs.size() > 0) {
            // No cursor is sent, but handleResponse still takes the returned sequence and the
            // empty-page rule for paging.
            LVServer.selectUpdatesByIDs(updateIDs).enqueue(new retrofit2.Callback<GetUpdateResponse>() {
                @Override
                public void onResponse(Call<GetUpdateResponse> call, Response<GetUpdateResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        handleResponse(response.body());
                    }
                    isLoading = false;

                    // A refresh that got no page stays set, so the next load replaces the list.
                    if (refreshing) {
                        swipeLayout.setRefreshing(false);
                        refreshing = !response.isSuccessful() || response.body() == null;
                    }
                }

                @Override
                public void onFailure(Call<GetUpdateResponse> call, Throwable t) {
                    isLoading = false;
                    if (refreshing) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Returns the view's top edge in screen coordinates, so values from different windows, such as
     * the list and the dialog, can be compared.
     */
    private int getCoordinateY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * position indexes updateList and must be in range when the button is pressed, or get()
     * throws. y_item is the item's bottom edge on screen, taken before the dialog opens.
     */
    public void showCommentDialog(View itemView, int position) {
        int y_item = getCoordinateY(itemView) + itemView.getHeight();
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.update_comment_input_dialog, null);
        dialog.setContentView(dialogView);

        // 点击空白处关闭
        View scrollView = dialog.findViewById(R.id.scrollView);
        // Returning true consumes every touch on this area, so only the release dismisses the
        // dialog.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dialog.dismiss();
                }
                return true;
            }
        });

        // 向服务器发送新的评论，并更新对应itemView评论的内容。
        final EditText commentInput = dialogView.findViewById(R.id.comment_input);
        commentInput.requestFocus();
        final Button addCommentButton = dialogView.findViewById(R.id.add_comment_button);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text decides the button state, so input made only of spaces cannot
                // be sent.
                String text = commentInput.getText().toString().trim();
                if (!StringUtil.isEmpty(text)) {
                    addCommentButton.setEnabled(true);
                } else {
                    addCommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        UpdateListFragment fragment = this;
        addCommentButton.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot send the comment twice. The dialog closes
            // before the server answers.
            addCommentButton.setEnabled(false);
            String comment = commentInput.getText().toString().trim();
            dialog.dismiss();
            // The Update object is kept instead of the position, because a refresh may reorder or
            // clear the list before the reply arrives.
            final Update target = updateList.get(position);
            LVServer.commentUpdate(target.updateId, comment).enqueue(new retrofit2.Callback<CommentMomentResponse>() {
                @Override
                public void onResponse(Call<CommentMomentResponse> call, Response<CommentMomentResponse> response) {
                    CommentMomentResponse body = response != null ? response.body() : null;
                    if (body != null && body.success) {
                        // If indexOf no longer finds the target, for example after a refresh
                        // cleared the list, the new comment is not shown.
                        int index = fragment.updateList.indexOf(target);
                        if (index >= 0) {
                            target.appendToComment(body.updateComment);
                            recyclerViewAdapter.notifyItemChanged(index);
                        }
                    } else {
                        // On failure the body may be null, and it is passed to the handler as is.
                        PostResponseHandler.handle(body, fragment);
                    }
                }

                @Override
                public void onFailure(Call<CommentMomentResponse> call, Throwable t) {
                    PostResponseHandler.handle(null, fragment);
                }
            });
        });

        // 显示dialog
        dialog.show();

        // 调整滚动条的高度，使最后一个评论恰好显示在评论输入框的上边沿上面。
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read after the 300 ms delay so the dialog has been laid out and the bar's screen
                // position is valid.
                RelativeLayout input = (RelativeLayout) dialog.findViewById(R.id.add_comment_bar);
                int y_dialog = getCoordinateY(input);
                // Scrolls by the item's bottom minus the bar's top minus 5. For example, 1200 and
                // 900 give a scroll of 295 pixels.
                recyclerView.smoothScrollBy(0, y_item - y_dialog - 5);
            }
        }, 300);

    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // Fires on every scroll, upward too. loadMore still stops itself when hasMore is
                // false.
                if (!isLoading
                        && linearLayoutManager.getItemCount() <= (linearLayoutManager
                        .findLastVisibleItemPosition() + visibleThreshold)) {
                    loadMore();
                }
            }
        });
    }

    private void loadInitData() {
        // The first load runs with refreshing false and cursor 0, so it appends into the empty
        // list.
        loadMore();
    }

    private void initAdapter(LayoutInflater inflater) {
        recyclerViewAdapter = new UpdateListAdapter(updateList, this,
                getActivity(), getContext(),
                inflater, new UpdateClickListenerBuilder());
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Does nothing here. Subclasses override it, and MyMomentListFragment uses it to refresh its
     * account screen.
     */
    public void refreshParent() {

    }
}
