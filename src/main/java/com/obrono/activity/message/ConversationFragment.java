/*
 * Shows the user's conversations as a list loaded page by page from LVServer, with the current
 * filter flags sent on every request. doCreateView wires the views and ends with onRefresh, which
 * resets the paging state, bumps loadGeneration and calls loadMore. Scrolling near the end also
 * calls loadMore, and each accepted reply appends its page and moves startFrom to the created time
 * of the last row. A reply from an older generation is ignored, so the newest reload wins. Reads,
 * archives, deletes and page loads all keep totalUnread in step with the Dashboard badge through
 * setTotalUnread.
 */
package com.obrono.activity.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Conversation;
import com.obrono.server.data.Message;
import com.obrono.server.message.GetConversationResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.server.message.ReadConversationResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.StringUtil;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Messages tab: the paged conversation list with pull-to-refresh, a filter (unread, following,
 * unreplied, archived) and swipe actions to archive or delete. A tap opens the chat and marks the
 * conversation read. The instance is shared through getInstance until deleteInstance clears it.
 */
public class ConversationFragment extends ObronoFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so getInstance keeps handing out the same fragment until deleteInstance clears it;
     * the next getInstance after that builds a new one, with filters off and an empty list.
     */
    private static ConversationFragment instance;

    public static ConversationFragment getInstance() {
        if (instance == null) {
            instance = new ConversationFragment();
        }
        return instance;
    }

    public static void deleteInstance() {
        instance = null;
    }

    /** Filter options in the order of the dialog and of getConversations' flags. */
    private static final int FILTER_UNREAD = 0, FILTER_FOLLOW = 1, FILTER_UNREPLIED = 2, FILTER_ARCHIVED = 3;
    /**
     * Its length sizes filters, and each entry's index equals its FILTER_ constant, so reordering
     * one without the other mislabels the dialog and sends the wrong flags.
     */
    private static final int[] FILTER_NAMES = {
            R.string.message_filter_unread, R.string.message_filter_follow,
            R.string.message_filter_unreplied, R.string.message_filter_archived};
    /**
     * All false means no filter. Only the dialog's OK and the view-all button change it, and both
     * reload through onFilterChange.
     */
    private final boolean[] filters = new boolean[FILTER_NAMES.length];

    private SwipeRecyclerView recyclerView;
    private ConversationListAdapter recyclerViewAdapter;
    private SwipeRefreshLayout swipeLayout;
    private View emptyState;
    private TextView filterBadge;
    private TextView filterSubtitle;
    private View topSeparator;
    private View viewAllButton;

    /**
     * The adapter is given this same list, so it is only changed in place, followed by
     * notifyDataSetChanged.
     */
    final List<Conversation> conversationList = new ArrayList<>();
    /**
     * Paging cursor: the created time of the oldest loaded conversation, 0 for the first page.
     */
    long startFrom = 0;
    /**
     * Cleared once the server reports the end or returns an empty page, which stops loadMore until
     * onRefresh sets it again.
     */
    boolean hasMore = true;
    /**
     * Lets only one page request run at a time; loadMore sets it and finishLoading clears it.
     */
    boolean isLoading = false;
    /**
     * Marks that the next successful page belongs to a reload and must replace the list rather
     * than extend it.
     */
    boolean refreshing = false;
    /**
     * With 8, a list of 20 rows starts the next page once row 12 is the last visible one, because
     * 20 <= 12 + 8.
     */
    int visibleThreshold = 8;
    /**
     * Bumped by every reload, so a page requested before it is dropped.
     */
    private int loadGeneration = 0;
    /**
     * Never below 0; setTotalUnread is the only writer.
     */
    private int totalUnread = 0;

    @Override
    protected int getRootResource() {
        return R.layout.fragment_message;
    }

    @Override
    protected boolean showNavBar() {
        return true;
    }

    @Override
    protected String getGAScreenName() {
        return "message";
    }

    @Override
    protected void doCreateView() {
        ((TextView) root.findViewById(R.id.dark_tool_bar_title)).setText(R.string.tab_messages);
        swipeLayout = root.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        emptyState = root.findViewById(R.id.message_empty_state);
        filterBadge = root.findViewById(R.id.message_filter_badge);
        filterSubtitle = root.findViewById(R.id.message_filter_subtitle);
        topSeparator = root.findViewById(R.id.message_top_separator);
        viewAllButton = root.findViewById(R.id.message_view_all_button);
        root.findViewById(R.id.filter_button_container).setOnClickListener(v -> showFilterDialog());
        // Clears every filter at once; onFilterChange then hides the filter chrome and reloads the
        // list.
        viewAllButton.setOnClickListener(v -> {
            Arrays.fill(filters, false);
            onFilterChange();
        });

        recyclerView = root.findViewById(R.id.message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The swipe menu must be set before the adapter, which SwipeRecyclerView wraps.
        // Menus are built once per row view, so both items are always there.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            rightMenu.addMenuItem(menuItem(R.string.archive, R.color.blue_accent));
            rightMenu.addMenuItem(menuItem(R.string.delete, R.color.error_red));
        });
        recyclerView.setOnItemMenuClickListener((bridge, position) -> {
            bridge.closeMenu();
            // A reload or removal can shrink the list while a menu is still open, so a position
            // past its end is ignored.
            if (position < 0 || position >= conversationList.size()) {
                return;
            }
            Conversation conversation = conversationList.get(position);
            // The menu item index follows the order of addMenuItem above: 0 is archive, and
            // anything else is delete.
            if (bridge.getPosition() == 0) {
                archiveConversation(conversation);
            } else {
                confirmDeleteConversation(conversation);
            }
        });
        // The listener factory ignores the context and position and binds each row's click to its
        // own conversation.
        recyclerViewAdapter = new ConversationListAdapter(conversationList,
                (conversation, context, position) -> v -> openConversation(conversation),
                getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Skips the check while a page is in flight; loadMore itself also returns when
                // hasMore is false.
                if (!isLoading && manager.getItemCount() <= manager.findLastVisibleItemPosition() + visibleThreshold) {
                    loadMore();
                }
            }
        });

        updateFilterChrome();
        onRefresh();
    }

    private SwipeMenuItem menuItem(int textRes, int colorRes) {
        Context context = getContext();
        // The width is 80 density-independent pixels converted to pixels; at density 2 that is 160
        // px.
        return new SwipeMenuItem(context)
                .setText(textRes)
                .setTextColor(context.getResources().getColor(R.color.white))
                .setTextSize(15)
                .setBackgroundColorResource(colorRes)
                .setWidth((int) (80 * context.getResources().getDisplayMetrics().density))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onRefresh() {
        // Before doCreateView has run there are no views, so a call from onHiddenChanged does
        // nothing.
        if (swipeLayout == null) {
            return;
        }
        // Clearing isLoading lets the new first page start even if an older request is still
        // pending. The bumped generation makes that older reply be dropped.
        loadGeneration++;
        startFrom = 0;
        hasMore = true;
        isLoading = false;
        refreshing = true;
        swipeLayout.setRefreshing(true);
        loadMore();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back to the tab shows messages that arrived meanwhile.
        if (!hidden) {
            onRefresh();
        }
    }

    private void loadMore() {
        if (isLoading || !hasMore) {
            return;
        }
        isLoading = true;
        // Captured so the reply can tell whether a reload happened after it was sent.
        final int generation = loadGeneration;
        LVServer.getConversations(startFrom, filters[FILTER_UNREAD], filters[FILTER_FOLLOW],
                filters[FILTER_UNREPLIED], filters[FILTER_ARCHIVED]).enqueue(new Callback<GetConversationResponse>() {
            @Override
            public void onResponse(Call<GetConversationResponse> call, Response<GetConversationResponse> response) {
                // A stale reply returns without finishLoading, so it cannot clear the isLoading
                // flag of the newer request.
                if (generation != loadGeneration) {
                    return;
                }
                GetConversationResponse body = response.body();
                if (response.isSuccessful() && body != null) {
                    // A refresh replaces the list with the first page it gets; until then, a failed
                    // one leaves it set, so the next page loaded from the start is not added twice.
                    if (refreshing) {
                        conversationList.clear();
                        refreshing = false;
                    }
                    conversationList.addAll(body.conversations);
                    // With an empty page this is false even if the server did not report the end,
                    // so paging cannot loop on the same cursor.
                    hasMore = !body.end && !body.conversations.isEmpty();
                    if (!conversationList.isEmpty()) {
                        // After an empty first page the list stays empty and startFrom keeps the 0
                        // that onRefresh set.
                        startFrom = conversationList.get(conversationList.size() - 1).created;
                    }
                    setTotalUnread(body.totalUnread);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
                // Also reached on an unsuccessful response. The spinner stops, the list is left as
                // it was, and refreshing stays set.
                finishLoading();
            }

            @Override
            public void onFailure(Call<GetConversationResponse> call, Throwable t) {
                // A failure from an older generation is ignored for the same reason as a stale
                // response.
                if (generation == loadGeneration) {
                    finishLoading();
                }
            }
        });
    }

    private void finishLoading() {
        isLoading = false;
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (emptyState != null) {
            emptyState.setVisibility(conversationList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void openConversation(Conversation conversation) {
        if (getActivity() == null) {
            return;
        }
        // The row is cleared before the request returns. The count is saved first so the badge can
        // still be lowered if the server reports no total.
        if (conversation.totalUnread > 0) {
            int unread = conversation.totalUnread;
            conversation.totalUnread = 0;
            recyclerViewAdapter.notifyDataSetChanged();
            LVServer.readConversation(conversation.conversationID).enqueue(new Callback<ReadConversationResponse>() {
                @Override
                public void onResponse(Call<ReadConversationResponse> call, Response<ReadConversationResponse> response) {
                    ReadConversationResponse body = response.body();
                    if (body != null && body.success) {
                        // With totalUnread 10 and 3 unread here, a reply with totalRead 0 gives 7
                        // and a reply with totalRead 4 gives 6. A failure lowers nothing, and the
                        // row stays at 0.
                        setTotalUnread(totalUnread - (body.totalRead > 0 ? body.totalRead : unread));
                    }
                }

                @Override
                public void onFailure(Call<ReadConversationResponse> call, Throwable t) {
                }
            });
        }
        // The chat opens whether or not the read request succeeds.
        FragmentUtil.addFragment(ChatFragment.getInstance(conversation.conversationID, conversation.user, null),
                getActivity().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
    }

    private void archiveConversation(Conversation conversation) {
        // Archive and delete share one callback, since both remove the row on success.
        LVServer.archiveConversation(conversation.conversationID).enqueue(postCallback(conversation));
    }

    private void confirmDeleteConversation(Conversation conversation) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(ObronoApplication.getContext().getString(R.string.confirm_delete_conversation))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, (d, which) ->
                        LVServer.deleteConversation(conversation.conversationID).enqueue(postCallback(conversation)))
                .create();
        // The positive button is only reachable once the dialog is shown, so it is recoloured in
        // the show listener.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.error_red)));
        dialog.show();
    }

    /** On success the conversation leaves this list; otherwise the server's error is shown. */
    private Callback<PostResponse> postCallback(Conversation conversation) {
        return new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                // Once the fragment has no context, the reply changes nothing.
                if (getContext() == null) {
                    return;
                }
                PostResponse body = response.body();
                if (body != null && body.success) {
                    conversationList.remove(conversation);
                    recyclerViewAdapter.notifyDataSetChanged();
                    // Subtracts whatever this row still counts as unread; a row already opened was
                    // set to 0, so its unread is not taken off twice.
                    setTotalUnread(totalUnread - conversation.totalUnread);
                    // finishLoading is not called on this path, so the empty state is updated
                    // here.
                    emptyState.setVisibility(conversationList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // The server's error text is shown when present; otherwise the generic failure
                    // string is used.
                    DialogUtil.showDialog(getContext(), body != null && !StringUtil.isEmpty(body.error) ? body.error
                            : ObronoApplication.getContext().getString(R.string.operation_failed));
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                if (getContext() != null) {
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.operation_failed));
                }
            }
        };
    }

    private void showFilterDialog() {
        // Edits go to a copy, so Cancel leaves the active filters untouched. OK copies the copy
        // back.
        boolean[] chosen = filters.clone();
        String[] names = new String[FILTER_NAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(FILTER_NAMES[i]);
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.message_filter_title)
                .setMultiChoiceItems(names, chosen, (d, which, isChecked) -> chosen[which] = isChecked)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    System.arraycopy(chosen, 0, filters, 0, filters.length);
                    onFilterChange();
                })
                .show();
    }

    private void onFilterChange() {
        updateFilterChrome();
        onRefresh();
    }

    /** Badge with the number of active filters, their names as subtitle, and "view all" to clear. */
    private void updateFilterChrome() {
        int count = 0;
        StringBuilder subtitle = new StringBuilder();
        for (int i = 0; i < filters.length; i++) {
            if (filters[i]) {
                count++;
                // The separator goes only between names, so two chosen filters read as the first
                // name, the separator, then the second.
                subtitle.append(subtitle.length() == 0 ? "" : " · ").append(getString(FILTER_NAMES[i]));
            }
        }
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        // The badge shows how many filters are chosen. It and the other filter views are hidden
        // when none are chosen.
        filterBadge.setText(Integer.toString(count));
        filterBadge.setVisibility(visibility);
        filterSubtitle.setText(subtitle);
        filterSubtitle.setVisibility(visibility);
        topSeparator.setVisibility(visibility);
        viewAllButton.setVisibility(visibility);
    }

    private void setTotalUnread(int total) {
        // Clamped so an over-large subtraction cannot go negative: 2 minus 3 gives 0.
        totalUnread = Math.max(total, 0);
        // When no Dashboard instance exists, only the local total is kept.
        if (Dashboard.getInstance() != null) {
            Dashboard.getInstance().setTotalUnreadMessage(totalUnread);
        }
    }

    /**
     * Called by the chat after a message went out: its conversation moves to the top with the new
     * summary. A conversation not in the list, or a message without text, reloads the list.
     */
    public void onSendMessage(Message message) {
        if (message == null || recyclerViewAdapter == null) {
            return;
        }
        for (int i = 0; i < conversationList.size(); i++) {
            Conversation conversation = conversationList.get(i);
            // A message with no text does not match here, so it falls through to the full reload.
            if (conversation.conversationID == message.conversationID && !StringUtil.isEmpty(message.messageContent)) {
                conversation.messageSummary = message.messageContent;
                conversation.created = message.created;
                conversationList.remove(i);
                // The row moves to the top in memory; startFrom is left unchanged.
                conversationList.add(0, conversation);
                recyclerViewAdapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached when no loaded row matched, so the list is fetched again from the first page.
        onRefresh();
    }
}
