/*
 * doCreateView hides the cards and shows the cached balance, then the refreshed one, and requests
 * the plans. showPlans fills one card per plan and selects the first. select records selectedPlan,
 * which redeem reads. redeem checks the cached balance first and offers the buy tab if it is
 * short. Otherwise it calls the server and then brings the cached coins, the account, the coin
 * screen's callback and a dialog up to date. The exchange button is off until a plan is selected
 * and while a redeem is pending.
 */
package com.obrono.activity.account.coin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.RedeemVIPPlan;
import com.obrono.server.message.GetRedeemVIPPlanResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.UserOperation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Exchanges coins for VIP, the redeem tab of the coin screen. Up to three plans from the server
 * are shown as cards; the chosen one is redeemed with redeemVIP, which takes the coins and grants
 * the plan on the server.
 */
public class RedeemVIPFragment extends ObronoFragment {
    /**
     * Parallel arrays: index i names card i's container, title and description. Their length of 3
     * caps how many plans are shown.
     */
    private static final int[] CARDS = {R.id.card_vip_1, R.id.card_vip_2, R.id.card_vip_3};
    private static final int[] TITLES = {R.id.card_vip_1_title, R.id.card_vip_2_title, R.id.card_vip_3_title};
    private static final int[] DESCRIPTIONS = {R.id.card_vip_1_description, R.id.card_vip_2_description,
            R.id.card_vip_3_description};

    /**
     * Replaced as a whole by the server's list. It starts empty, so select's loop does nothing
     * before the plans arrive.
     */
    List<RedeemVIPPlan> plans = new ArrayList<>();
    /**
     * Null until a plan is selected; redeem does nothing while it is null.
     */
    RedeemVIPPlan selectedPlan;
    TextView coinBalance;
    Button exchange;

    @Override
    protected int getRootResource() {
        return R.layout.fragment_redeem_vip;
    }

    @Override
    public void doCreateView() {
        coinBalance = root.findViewById(R.id.coin_balance);
        exchange = root.findViewById(R.id.btn_exchange);
        exchange.setEnabled(false);
        exchange.setOnClickListener(view -> redeem());
        // Every card starts hidden and only cards with a plan are shown. With 2 plans, card 3
        // stays hidden.
        for (int card : CARDS) {
            root.findViewById(card).setVisibility(View.GONE);
        }
        // The cached balance shows at once; the refresh shows it again when the updated account
        // arrives.
        showBalance(UserOperation.getAccount(getContext()));
        UserOperation.refreshAccount(getContext(), this::showBalance);

        LVServer.getRedeemVIPPlans().enqueue(new Callback<GetRedeemVIPPlanResponse>() {
            @Override
            public void onResponse(Call<GetRedeemVIPPlanResponse> call, Response<GetRedeemVIPPlanResponse> response) {
                // getContext() is null once the fragment is detached, so late plans are not drawn
                // into a view that has gone.
                if (response.body() != null && response.body().plans != null && getContext() != null) {
                    plans = response.body().plans;
                    showPlans();
                }
            }

            @Override
            public void onFailure(Call<GetRedeemVIPPlanResponse> call, Throwable t) {

            }
        });
    }

    private void showBalance(Account account) {
        if (account != null && coinBalance != null) {
            coinBalance.setText(Integer.toString(account.totalCoin));
        }
    }

    private void showPlans() {
        // Bounded by both, so extra plans beyond three are ignored and missing plans leave cards
        // hidden.
        for (int i = 0; i < CARDS.length && i < plans.size(); i++) {
            RedeemVIPPlan plan = plans.get(i);
            CardView card = root.findViewById(CARDS[i]);
            card.setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(TITLES[i])).setText(plan.planName);
            ((TextView) root.findViewById(DESCRIPTIONS[i])).setText(
                    plan.totalCoin + " " + ObronoApplication.getContext().getString(R.string.coin));
            // Each card's listener captures its own plan.
            card.setOnClickListener(view -> select(plan));
        }
        // The first plan is preselected so the exchange button works without a tap on a card.
        if (!plans.isEmpty()) {
            select(plans.get(0));
        }
    }

    /**
     * Marks the chosen card in the accent colour and the others in the normal text colours.
     */
    private void select(RedeemVIPPlan plan) {
        selectedPlan = plan;
        exchange.setEnabled(true);
        int accent = getResources().getColor(R.color.primaryAccent);
        for (int i = 0; i < CARDS.length && i < plans.size(); i++) {
            // Compared by identity, which works because select only ever receives objects taken
            // from plans.
            boolean selected = plans.get(i) == plan;
            root.findViewById(CARDS[i]).setSelected(selected);
            ((TextView) root.findViewById(TITLES[i])).setTextColor(
                    selected ? accent : getResources().getColor(R.color.light_black));
            ((TextView) root.findViewById(DESCRIPTIONS[i])).setTextColor(
                    selected ? accent : getResources().getColor(R.color.text_gray));
        }
    }

    private void redeem() {
        RedeemVIPPlan plan = selectedPlan;
        Account account = UserOperation.getAccount(getContext());
        if (plan == null || account == null) {
            return;
        }
        // The check uses the cached balance. For example, with 50 coins and an 80-coin plan, the
        // dialog appears and no request is sent.
        if (account.totalCoin < plan.totalCoin) {
            offerToBuyCoins();
            return;
        }
        // Disabled while the request runs so a second tap cannot redeem twice; both answers turn
        // it back on.
        exchange.setEnabled(false);
        LVServer.redeemVIP(plan.planID).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                exchange.setEnabled(true);
                PostResponse body = response.body();
                if (body == null || !body.success) {
                    PostResponseHandler.handle(body, RedeemVIPFragment.this);
                    return;
                }
                // A negative amount takes the plan's coins off the cached balance (80 becomes
                // -80), and the next line shows the new balance before the refresh arrives.
                UserOperation.onCoinPurchase(-plan.totalCoin, ObronoApplication.getContext());
                showBalance(UserOperation.getAccount(ObronoApplication.getContext()));
                // The server has made the account VIP; the refreshed account carries that.
                UserOperation.refreshAccount(ObronoApplication.getContext(), RedeemVIPFragment.this::showBalance);
                // The coin screen this page sits in runs the callback its opener gave, as a purchase does.
                Fragment coinScreen = getParentFragmentManager().findFragmentById(R.id.dashboard_fragment_container);
                // The check covers both no fragment and some other fragment in the container; then
                // no callback runs.
                if (coinScreen instanceof CoinFragment && ((CoinFragment) coinScreen).buyCoinCallback != null) {
                    ((CoinFragment) coinScreen).buyCoinCallback.callback();
                }
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.upgrade_to_vip_successfully));
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                exchange.setEnabled(true);
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.operation_failed));
            }
        });
    }

    /**
     * Too few coins: offers the buy tab of the coin screen, the pager this page sits in.
     */
    private void offerToBuyCoins() {
        // The negative button only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(ObronoApplication.getContext().getString(R.string.insufficient_coin))
                .setNegativeButton(R.string.think_about_it, (dialog, which) -> {
                })
                .setPositiveButton(R.string.go_and_buy, (dialog, which) -> {
                    // Page 0 is the buy tab. The check skips the switch when this page is not held
                    // directly by a ViewPager.
                    if (root.getParent() instanceof ViewPager) {
                        ((ViewPager) root.getParent()).setCurrentItem(0);
                    }
                })
                .show();
    }
}
