/*
 * Fills in the three hooks of CreditCardPaymentFragment: the title, how the new subscription is
 * stored, and the class name of the screen to return to. The card entry, tokenizing and server
 * call are all inherited unchanged.
 */
package com.obrono.activity.account.invisible;

import com.obrono.R;
import com.obrono.activity.account.vip.CreditCardPaymentFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.server.data.Subscription;
import com.obrono.server.data.VIPPlan;
import com.obrono.util.UserOperation;

/**
 * Pays an Invisible plan by card. The server's subscribeByStripe serves both kinds of plan; only
 * what is stored with the account and the screen returned to differ from the VIP payment.
 */
public class InvisibleCreditCardPaymentFragment extends CreditCardPaymentFragment {

    /**
     * Sets the inherited plan and onUpgradeCallback fields directly.
     */
    public static InvisibleCreditCardPaymentFragment newInstance(VIPPlan plan, SimpleAdapter onUpgradeCallback) {
        InvisibleCreditCardPaymentFragment fragment = new InvisibleCreditCardPaymentFragment();
        fragment.plan = plan;
        fragment.onUpgradeCallback = onUpgradeCallback;
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.purchase_invisible;
    }

    @Override
    protected void onSubscribed(Subscription subscription) {
        UserOperation.onUpgradeToInvisible(subscription, getContext());
    }

    @Override
    protected String getUpgradeScreen() {
        return InvisibleUpgradeFragment.class.getName();
    }
}
