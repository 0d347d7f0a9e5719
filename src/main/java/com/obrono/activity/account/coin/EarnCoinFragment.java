/*
 * doCreateView asks the server for the coin rules and fills in the active-reward line when they
 * arrive. Meanwhile it wires the task rows. openOnClick makes each tap build a fresh screen from
 * its Supplier and add it to the dashboard container, while the contact and follow rows switch the
 * bottom navigation instead. Apart from its views, the fragment keeps no state.
 */
package com.obrono.activity.account.coin;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.AccountFragment;
import com.obrono.activity.account.question.QuestionFragment;
import com.obrono.activity.account.setting.ReferForBonusFragment;
import com.obrono.activity.account.verification.AccountVerificationFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.update.MyMomentMainFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Coin;
import com.obrono.server.message.GetCoinResponse;
import com.obrono.util.FragmentUtil;

import java.util.function.Supplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ways to earn coins, the earn tab of the coin screen. The daily reward for being active is
 * read from the server's coin rules; a task's button opens the screen where the task is done, and
 * the refer row opens the referral page.
 */
public class EarnCoinFragment extends ObronoFragment {
    /**
     * The coin rule (Coin.typeID) of the daily reward for being active.
     */
    private static final int COIN_TYPE_ACTIVE = 1;

    public static EarnCoinFragment newInstance() {
        return new EarnCoinFragment();
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_earn_coin;
    }

    @Override
    public void doCreateView() {
        // Captured by the callback below and filled in when the rules arrive.
        TextView earnActive = root.findViewById(R.id.earn_active);
        LVServer.getCoins().enqueue(new Callback<GetCoinResponse>() {
            @Override
            public void onResponse(Call<GetCoinResponse> call, Response<GetCoinResponse> response) {
                // A null body, for example from an error status, leaves the line as it is in the
                // layout.
                if (response.body() == null) {
                    return;
                }
                // Every matching rule overwrites the text, so the last one wins if there are
                // several. For example, a totalGrant of 10 gives "+10 " followed by the
                // coins_per_day text.
                for (Coin coin : response.body().coins) {
                    if (coin.typeID == COIN_TYPE_ACTIVE) {
                        earnActive.setText("+" + coin.totalGrant + " "
                                + ObronoApplication.getContext().getString(R.string.coins_per_day));
                    }
                }
            }

            // A failed request also leaves the layout's text in place.
            @Override
            public void onFailure(Call<GetCoinResponse> call, Throwable t) {

            }
        });

        // Suppliers rather than instances, so each tap builds a new screen instead of adding one
        // already in use.
        openOnClick(R.id.earn_by_account_verification, () -> AccountVerificationFragment.newInstance(null));
        openOnClick(R.id.earn_by_complete_profile, () -> AccountFragment.newInstance(null));
        // QuestionFragment is given an empty callback, so nothing runs here when it reports back.
        openOnClick(R.id.earn_by_truth, () -> QuestionFragment.getInstance(() -> {}));
        openOnClick(R.id.earn_by_moment, () -> MyMomentMainFragment.newInstance(null, false));
        openOnClick(R.id.refer_bonus_tab, ReferForBonusFragment::new);
        // Members are written to and followed from the Search tab; choosing it closes the pushed screens.
        for (int viewId : new int[]{R.id.earn_by_contact_other, R.id.earn_by_follow}) {
            root.findViewById(viewId).setOnClickListener(view ->
                    ((AHBottomNavigation) getActivity().findViewById(R.id.navigation)).setCurrentItem(0));
        }
    }

    /**
     * Adds the screen built by the Supplier to the dashboard container through
     * FragmentUtil.addFragment, using the hosting activity's fragment manager at the moment of the
     * tap.
     */
    private void openOnClick(int viewId, Supplier<Fragment> screen) {
        root.findViewById(viewId).setOnClickListener(view -> FragmentUtil.addFragment(
                screen.get(),
                getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container,
                true));
    }
}
