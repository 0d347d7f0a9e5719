/*
 * Shows three coin-bundle options and opens a card-payment screen when one is tapped. The factory
 * stores the callback. onCreateView inflates the layout, hides the dashboard nav bar, binds the
 * three rows, wires their clicks and logs an add-to-cart analytics event. Each click sets the
 * shared transaction-type field, then adds a CreditCardPaymentForCoinFragment to the dashboard
 * container with that type and the same callback.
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

public class BuyCoinFragment extends Fragment {
    /**
     * Stays null unless set through newInstance, and is passed unchanged to every payment screen.
     */
    SimpleAdapter buyCoinCallback = null;
    /**
     * Overwritten by each click just before it is read, so it holds only the latest selection.
     */
    private int coinTransactionType;

    LinearLayout buy250Coin;
    LinearLayout buy550Coin;
    LinearLayout buy1250Coin;

    View root;



    public static BuyCoinFragment newInstance(SimpleAdapter buyCoinCallback) {
        BuyCoinFragment fragment = new BuyCoinFragment();
        fragment.buyCoinCallback = buyCoinCallback;
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Passing false for attachToRoot lets the fragment manager attach the view itself.
        root = inflater.inflate(R.layout.fragment_buy_coin, container, false);
        Dashboard.showNavBar(false);


        buy250Coin = root.findViewById(R.id.buy_250_coin);
        buy550Coin = root.findViewById(R.id.buy_550_coin);
        buy1250Coin = root.findViewById(R.id.buy_1250_coin);


        initActions();

        FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null);

                return root;
    }



    /**
     * Must run after the three rows are found, or setOnClickListener would be called on null
     * fields.
     */
    private void initActions(){
        buy250Coin.setOnClickListener(view->{
            coinTransactionType =15;
            FragmentUtil.addFragment(CreditCardPaymentForCoinFragment.newInstance(coinTransactionType, buyCoinCallback), getFragmentManager(), R.id.dashboard_fragment_container, true);
        });
        buy550Coin.setOnClickListener(view->{
            coinTransactionType =10;
            FragmentUtil.addFragment(CreditCardPaymentForCoinFragment.newInstance(coinTransactionType, buyCoinCallback), getFragmentManager(), R.id.dashboard_fragment_container, true);
        });
        buy1250Coin.setOnClickListener(view->{
            coinTransactionType =11;
            FragmentUtil.addFragment(CreditCardPaymentForCoinFragment.newInstance(coinTransactionType, buyCoinCallback), getFragmentManager(), R.id.dashboard_fragment_container, true);
        });

    }




}
