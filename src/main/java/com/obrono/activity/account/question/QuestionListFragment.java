/*
 * Shows one category's answered questions as a paged, pull-to-refresh list backed by the adapter.
 * The fragment and its adapter share answerList. Each response is appended to the list, and the
 * adapter is then notified. Paging uses a cursor: the questionID of the last loaded answer is sent
 * with the next request. A page arrives either when scrolling comes near the end of the list or
 * after a swipe refresh, which resets the paging state first. Only the latest call's callback is
 * acted on, so replies from superseded requests are dropped.
 */
package com.obrono.activity.account.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.R;
import com.obrono.server.LVServer;
import com.obrono.server.data.Answer;
import com.obrono.server.message.QuestionListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;

    private RecyclerView recyclerView;
    private QuestionListAdapter recyclerViewAdapter;

    List<Answer> answerList = new ArrayList<>();

    /**
     * isLoading blocks overlapping page requests; hasMore turns false once the server returns an
     * empty page.
     */
    boolean isLoading = false;
    boolean hasMore = true;
    /**
     * Set by reset so the next successful reply replaces the list instead of extending it, and so
     * the spinner is stopped.
     */
    boolean reloading = false;
    int startQuestionID = 0;
    /**
     * Number of items left below the last visible one at which the next page is requested.
     */
    final int visibleThreshold = 8;

    String category;

    private Call<QuestionListResponse> currentCall;

    public QuestionListFragment() {
    }

    public static QuestionListFragment newInstance(String category) {
        QuestionListFragment fragment = new QuestionListFragment();
        // The category is sent with every page request.
        fragment.category = category;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_question_list, container, false);

        // init recycle view
        recyclerView = view.findViewById(R.id.question_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // init swipe container
        swipeLayout = view.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);

        // init scroll to reload
        initAdapter();
        initScrollListener();

        return view;
    }

    @Override
    public void onRefresh() {
        reset();
        loadData();
    }

    private void reset(){
        reloading = true;
        startQuestionID = 0;
        hasMore = true;
        // Clearing isLoading lets a refresh start even while a page request is in flight; the
        // older reply is then ignored because currentCall no longer matches it.
        isLoading = false;
    }

    private void loadData(){
        if(!isLoading && hasMore){
            isLoading = true;
            currentCall = LVServer.selectQuestion(startQuestionID,category);
            currentCall.enqueue( new Callback<QuestionListResponse>() {
                @Override
                public void onResponse(@NonNull Call<QuestionListResponse> call, @NonNull Response<QuestionListResponse> response) {
                    if(call != currentCall) return;
                    if(response.isSuccessful() && response.body() != null){
                        if(reloading){
                            // The list is cleared only once a successful reply arrives, so a
                            // failed refresh keeps the old items.
                            answerList.clear();
                        }
                        answerList.addAll(response.body().answers);
                        hasMore = !response.body().answers.isEmpty();
                        // With answers ending in questionIDs 40, 37, 35, the cursor becomes 35 for
                        // the next request; an empty list resets it to 0.
                        startQuestionID = answerList.isEmpty() ? 0 : answerList.get(answerList.size() -1).question.questionID;
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                    isLoading = false;
                    if(reloading){
                        swipeLayout.setRefreshing(false);
                        reloading = false;
                    }
                }
                @Override
                public void onFailure(@NonNull Call<QuestionListResponse> call,@NonNull  Throwable t) {
                    if(call != currentCall) return;
                    isLoading = false;
                    if(reloading){
                        swipeLayout.setRefreshing(false);
                        reloading = false;
                    }
                }
            });
        }
    }

    private void initAdapter(){
        // Both callbacks redraw only the clicked card, using the position captured when that card
        // was bound.
        recyclerViewAdapter = new QuestionListAdapter(answerList, (answer,context,position) -> new QuestionCardClickListener(
                answer,
                context,
                position,
                ()->recyclerViewAdapter.notifyItemChanged(position),
                ()-> recyclerViewAdapter.notifyItemChanged(position)));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager
                        = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!isLoading) {
                    // With 20 items and item 12 the last visible, 20 <= 12 + 8 holds, so the next
                    // page is requested.
                    if (layoutManager.getItemCount() <= (layoutManager.findLastVisibleItemPosition()
                            + visibleThreshold)) {
                        loadData();
                    }
                }
            }
        });
    }
}
