/*
 * Organization coin store paid by credit card. Three bundles each open a credit-card payment
 * fragment in the dashboard container, carrying one of three named transaction codes. The factory
 * stores the callback. onCreateView inflates the organization layout, hides the nav bar, wires the
 * buttons, logs an add-to-cart event and returns the root view. The chosen code is written into
 * coinTransactionType on each tap and read straight back for the payment fragment.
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

public class BuyCoinOrganizationCreditCardFragment extends Fragment {
    View root;
    /**
     * buyCoin1, buyCoin2 and buyCoin3 are bound in order to the buy_500_coin, buy_2000_coin and
     * buy_8000_coin views.
     */
    LinearLayout buyCoin1;
    LinearLayout buyCoin2;
    LinearLayout buyCoin3;
    /**
     * Codes 31, 32 and 33 are what CreditCardPaymentForCoinFragment receives.
     * BuyCoinOrganizationGooglePlayFragment declares the same values, so both organization screens
     * send the same code for the same bundle.
     */
    private static final int TRANSACTION_TYPE_500_COINS = 31;
    private static final int TRANSACTION_TYPE_2000_COINS = 32;
    private static final int TRANSACTION_TYPE_8000_COINS = 33;
    private int coinTransactionType;
    /**
     * Passed unchanged to each payment fragment; null when the factory was given null.
     */
    SimpleAdapter buyCoinCallback = null;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of this fragment.
     */
    public static BuyCoinOrganizationCreditCardFragment newInstance(SimpleAdapter buyCoinCallback) {
        BuyCoinOrganizationCreditCardFragment fragment = new BuyCoinOrganizationCreditCardFragment();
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
        // Uses the organization layout, which must contain the three buy_*_coin ids looked up
        // below or initActions will hit a null field.
        root = inflater.inflate(R.layout.fragment_buy_coin_organization, container, false);
        Dashboard.showNavBar(false);

        buyCoin1 = root.findViewById(R.id.buy_500_coin);
        buyCoin2 = root.findViewById(R.id.buy_2000_coin);
        buyCoin3 = root.findViewById(R.id.buy_8000_coin);

        // Runs after the lookups because each listener is attached to a field assigned just above.
        initActions();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null);
        return root;
    }

    private void initActions() {
        // Tapping the first, second or third bundle sends 31, 32 or 33. The field always holds the
        // code of the most recent tap.
        this.buyCoin1.setOnClickListener(view -> {
            this.coinTransactionType = TRANSACTION_TYPE_500_COINS;
            FragmentUtil.addFragment(
                    CreditCardPaymentForCoinFragment.newInstance(this.coinTransactionType, buyCoinCallback),
                    getFragmentManager(), R.id.dashboard_fragment_container, true
            );
        });

        this.buyCoin2.setOnClickListener(view -> {
            this.coinTransactionType = TRANSACTION_TYPE_2000_COINS;
            FragmentUtil.addFragment(
                    CreditCardPaymentForCoinFragment.newInstance(this.coinTransactionType, buyCoinCallback),
                    getFragmentManager(), R.id.dashboard_fragment_container, true
            );
        });

        this.buyCoin3.setOnClickListener(view -> {
            this.coinTransactionType = TRANSACTION_TYPE_8000_COINS;
            FragmentUtil.addFragment(
                    CreditCardPaymentForCoinFragment.newInstance(this.coinTransactionType, buyCoinCallback),
                    getFragmentManager(), R.id.dashboard_fragment_container, true
            );
        });
    }
}
