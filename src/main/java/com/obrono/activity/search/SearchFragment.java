/*
 * Hosts the search tab: it binds the header, places a SearchListFragment child in
 * search_list_container and keeps a filter badge in step with the saved UserSearch. doCreateView
 * draws the badge from whatever is already known, then fetches the saved search from LVServer and
 * redraws it when the answer comes. EditSearchFragment is opened from the header with this
 * fragment as its target and reports saves through onSearchUpdated, which redraws the badge and
 * refreshes the list. renderFilterCount needs binding, so it does nothing between onDestroyView
 * and the next doCreateView.
 */
package com.obrono.activity.search;

import android.view.View;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.activity.search.edit.EditSearchFragment;
import com.obrono.databinding.FragmentSearchPagerBinding;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.UserSearch;
import com.obrono.util.FragmentUtil;
import com.obrono.util.UserOperation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The search tab: a header with the filter button and its badge above the search result list.
 * Only one instance is shared, held in a static field.
 */
public class SearchFragment extends ObronoFragment {
    /**
     * Keeps the fragment object alive across view destruction, so userSearch and
     * searchListFragment outlive a destroyed view; only binding is dropped in onDestroyView.
     */
    static SearchFragment instance = null;

    /**
     * Builds the fragment on the first call and returns the same object on every later call until
     * deleteInstance runs.
     */
    public static SearchFragment getInstance() {
        if (instance == null)
            instance = new SearchFragment();
        return instance;
    }

    /**
     * Only drops the static reference and does not detach or destroy the fragment itself.
     */
    public static void deleteInstance() {
        instance = null;
    }

    private FragmentSearchPagerBinding binding;
    private SearchListFragment searchListFragment;
    /**
     * The saved filters, only used for the badge. Null until the first load answers.
     */
    private UserSearch userSearch;

    @Override
    protected boolean showNavBar() {
        return true;
    }

    @Override
    protected String getGAScreenName() {
        return "search";
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_search_pager;
    }

    @Override
    protected void doCreateView() {
        binding = FragmentSearchPagerBinding.bind(root);
        // The editor goes into the activity's dashboard container, not this fragment's child
        // manager, and receives this fragment so that it can call onSearchUpdated after a save.
        binding.editSearch.setOnClickListener(new SingleClickListener(v -> FragmentUtil.addFragment(
                EditSearchFragment.newInstance(this), getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container, true)));

        // A list kept by the child fragment manager across view re-creation is reused.
        searchListFragment = (SearchListFragment) getChildFragmentManager()
                .findFragmentById(R.id.search_list_container);
        if (searchListFragment == null) {
            searchListFragment = new SearchListFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.search_list_container, searchListFragment)
                    .commit();
        }

        // Draws immediately from the retained userSearch: after a view re-creation the earlier
        // counts show at once, and on the first creation the badge and dot stay hidden until the
        // load answers.
        renderFilterCount();
        LVServer.getUserSearch().enqueue(new Callback<UserSearch>() {
            @Override
            public void onResponse(Call<UserSearch> call, Response<UserSearch> response) {
                // The userSearch == null check stops this load, if it answers late, from
                // overwriting a search that onSearchUpdated already delivered.
                if (response.isSuccessful() && response.body() != null && userSearch == null) {
                    userSearch = response.body();
                    renderFilterCount();
                }
            }

            // A failed load leaves userSearch null, so the badge stays hidden until a later save
            // or view creation.
            @Override
            public void onFailure(Call<UserSearch> call, Throwable t) {
            }
        });
    }

    /**
     * Called after the filters or the sort were saved: updates the badge and reloads the list
     * from its first page.
     */
    public void onSearchUpdated(UserSearch search) {
        if (search != null) {
            userSearch = search;
        }
        renderFilterCount();
        // A list whose view is not created, or is already destroyed, is not refreshed; only the
        // badge changes then.
        if (searchListFragment != null && searchListFragment.getView() != null) {
            searchListFragment.onRefresh();
        }
    }

    /**
     * The badge counts the filters in effect: VIP filters only count for a VIP account. A non-VIP
     * account with saved VIP filters gets the dot instead, since those filters are not applied.
     */
    private void renderFilterCount() {
        if (binding == null) {
            return;
        }
        Account account = UserOperation.getAccount(getContext());
        boolean vip = account != null && account.vip;
        // Example: while userSearch is still null the count is 0, so the badge is GONE and the dot
        // condition is false as well.
        int count = userSearch == null ? 0 :
                (vip ? userSearch.activeFilterCount() : userSearch.basicActiveFilterCount());
        binding.filterBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.filterBadge.setText(Integer.toString(count));
        binding.filterDot.setVisibility(
                userSearch != null && !vip && userSearch.vipActiveFilterCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late load answer or onSearchUpdated after the view is gone returns
        // early in renderFilterCount and never touches views of a destroyed layout.
        binding = null;
    }
}
