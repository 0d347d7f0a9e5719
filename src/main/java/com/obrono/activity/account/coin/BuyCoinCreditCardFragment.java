/*
 * Shows three coin bundles. Tapping one pushes a credit-card payment screen for that bundle into
 * the dashboard fragment container and passes the caller's purchase callback along. newInstance
 * stores the callback before any view exists. onCreateView inflates the layout, hides the
 * dashboard nav bar, wires the buttons through initActions and logs a Firebase add-to-cart event.
 * Each tap writes the bundle's transaction code into coinTransactionType right before the payment
 * fragment is built, so the code passed on is always the one for the button just tapped.
 */
package com.obrono.activity.account.coin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.util.FragmentUtil;

public class BuyCoinCreditCardFragment extends Fragment {
    View root;
    LinearLayout buy250Coin;
    LinearLayout buy550Coin;
    LinearLayout buy1250Coin;
    private int coinTransactionType;
    /**
     * Handed on unchanged to every payment fragment this screen opens, and may be null if the
     * factory received null.
     */
    SimpleAdapter buyCoinCallback = null;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of this fragment.
     */
    public static BuyCoinCreditCardFragment newInstance(SimpleAdapter buyCoinCallback) {
        BuyCoinCreditCardFragment fragment = new BuyCoinCreditCardFragment();
        // Stored as a plain field rather than in fragment arguments, so only instances created by
        // this factory carry it.
        fragment.buyCoinCallback = buyCoinCallback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_buy_coin, container, false);
        Dashboard.showNavBar(false);

        buy250Coin = root.findViewById(R.id.buy_250_coin);
        buy550Coin = root.findViewById(R.id.buy_550_coin);
        buy1250Coin = root.findViewById(R.id.buy_1250_coin);

        // Must come after the three findViewById calls, because initActions dereferences those
        // fields.
        initActions();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null);
        return root;
    }

    private void initActions() {
        // The 250, 550 and 1250 buttons send codes 15, 10 and 11 respectively. All three pass the
        // same container id and the same trailing true to addFragment.
        this.buy250Coin.setOnClickListener(view -> {
            this.coinTransactionType = 15;
            FragmentUtil.addFragment(
                    CreditCardPaymentForCoinFragment.newInstance(this.coinTransactionType, buyCoinCallback),
                    getFragmentManager(), R.id.dashboard_fragment_container, true
            );

        });

        this.buy550Coin.setOnClickListener(view -> {
            this.coinTransactionType = 10;
            FragmentUtil.addFragment(
                    CreditCardPaymentForCoinFragment.newInstance(this.coinTransactionType, buyCoinCallback),
                    getFragmentManager(), R.id.dashboard_fragment_container, true
            );

        });

        this.buy1250Coin.setOnClickListener(view -> {
            this.coinTransactionType = 11;
            FragmentUtil.addFragment(
                    CreditCardPaymentForCoinFragment.newInstance(this.coinTransactionType, buyCoinCallback),
                    getFragmentManager(), R.id.dashboard_fragment_container, true
            );

        });
    }
}
