/*
 * Shows a fixed set of answers, given by their ids, compared with one guest user. doCreateView
 * sets the title from the guest's name, builds the adapter, and then makes one LVServer request
 * with every id and the guest's account id. The answers in a successful reply are added to the
 * list the adapter draws. There is no paging or refresh.
 */
package com.obrono.activity.account.question;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Answer;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.message.QuestionListResponse;
import com.obrono.util.UserOperation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionCompareOfIDsFragment extends ObronoFragment {

    @Override
    protected String getGAScreenName() {
        return "circle_question";
    }

    private RecyclerView recyclerView;
    private CompareQuestionListAdapter recyclerViewAdapter;
    SimpleUser guestUser;
    /**
     * Passed as given to the server in a single request.
     */
    List<Long> answerIDs;
    List<Answer> answerList = new ArrayList<>();
    boolean isLoading = false;

    public static QuestionCompareOfIDsFragment newInstance(SimpleUser guestUser, List<Long> answerIDs) {
        QuestionCompareOfIDsFragment fragment = new QuestionCompareOfIDsFragment();
        fragment.guestUser = guestUser;
        fragment.answerIDs = answerIDs;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_compare_question_by_ids;
    }

    @Override
    public void doCreateView() {

        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onCancel());
        TextView title = root.findViewById(R.id.dark_tool_bar_title);
        // guestUser must not be null; its name is read here and its accountID in loadData.
        title.setText(ObronoApplication.getContext().getString(R.string.truth_answer_of_user, guestUser.name));

        recyclerView = root.findViewById(R.id.question_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created before loading, because the reply callback notifies it.
        initAdapter();
        loadData();
    }

    private void loadData() {
        // Only stops a second request while the first is in flight.
        if (isLoading) {
            return;
        }
        isLoading = true;
        LVServer.selectQuestionByIDsForCompare(answerIDs, guestUser.accountID).enqueue(new Callback<QuestionListResponse>() {
            @Override
            public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Adds to the list without clearing it.
                    answerList.addAll(response.body().answers);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
                // After a failure or an unsuccessful reply the list stays as it was and nothing
                // retries.
                isLoading = false;
            }

            @Override
            public void onFailure(Call<QuestionListResponse> call, Throwable t) {
                isLoading = false;
            }
        });
    }

    private void initAdapter() {
        Account account = UserOperation.getAccount(getContext());
        // Both callbacks of each card's click listener redraw only that card's row.
        recyclerViewAdapter = new CompareQuestionListAdapter(answerList, (answer, context, index)
                -> new QuestionCardClickListener(answer, context, index,
                () ->  { recyclerViewAdapter.notifyItemChanged(index);},
                () ->  { recyclerViewAdapter.notifyItemChanged(index);}),
                account, guestUser);
        recyclerView.setAdapter(recyclerViewAdapter);
    }
}
