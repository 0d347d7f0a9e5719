/*
 * Lists the users whose account IDs are passed in, fetched in one server request and shown as user
 * cards in a vertical RecyclerView. The toolbar carries the recommended_user title and a back
 * arrow that calls onCancel. doCreateView starts the request before it creates the adapter.
 * Retrofit's enqueue delivers its callbacks later on the Android main thread, so the adapter
 * already exists when the response arrives. The adapter wraps userList itself, so appending to the
 * list and notifying the adapter is what makes the fetched users appear.
 */
package com.obrono.activity.update;

import android.os.Bundle;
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

public class UserListOfIDsFragment extends ObronoFragment {

    List<Long> userIDs;
    private RecyclerView recyclerView;
    private UserListAdapter recyclerViewAdapter;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Guards loadMore so a second request cannot start while one is in flight; both the response
     * and the failure callbacks clear it.
     */
    boolean isLoading = false;

    List<SearchUser> userList = new ArrayList<>();

    /**
     * Stores the IDs directly in a field rather than in the fragment's arguments Bundle.
     */
    public static UserListOfIDsFragment newInstance(List<Long> userIDs) {UserListOfIDsFragment fragment = new UserListOfIDsFragment();
        fragment.userIDs = userIDs;
        return fragment;
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_user_list_by_ids;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doCreateView() {
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onCancel());
        TextView headerText = root.findViewById(R.id.dark_tool_bar_title);
        headerText.setText(R.string.recommended_user);

        recyclerView = root.findViewById(R.id.user_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        loadInitData();
        initAdapter();
    }



    private void loadMore() {
        if (isLoading) return;
        isLoading = true;
        // Sends the whole userIDs list in one call. A successful response with a body appends its
        // users to the shared userList; any other response or a failure adds nothing and only
        // clears isLoading.
        LVServer.getUserByIDs(userIDs).enqueue(new Callback<UserSearchResponse>() {
            @Override
            public void onResponse(Call<UserSearchResponse> call, Response<UserSearchResponse> response) {
                if (response.isSuccessful() && response.body()!= null) {
                    userList.addAll(response.body().users);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
                isLoading = false;
            }

            @Override
            public void onFailure(Call<UserSearchResponse> call, Throwable t) {
                isLoading = false;
            }
        });
    }

    /**
     * The only caller of loadMore, which runs once from doCreateView.
     */
    private void loadInitData() {
        loadMore();
    }

    private void initAdapter() {
        // Each card gets a UserCardClickListener for its user; the VIP indicator id the factory
        // receives is not used.
        recyclerViewAdapter = new UserListAdapter(userList,
                (user, context, vipFeatureIndicatorId) ->
                        new UserCardClickListener(user, context));
        recyclerView.setAdapter(recyclerViewAdapter);
    }


    @Override
    protected String getGAScreenName() {
        return "circle_user";
    }
}
