/*
 * Hosts the coin management screen: a toolbar with back navigation above a tabbed ViewPager whose
 * pages come from the nested CoinPagerAdapter. The account's organization flag sets the page count
 * to one or three. Google Play availability then chooses between the billing and credit-card
 * versions of the buy page. The adapter reads isOrganization and buyCoinCallback from this
 * fragment and caches each page fragment in its fields, so a page object is created once per
 * CoinFragment and then reused. Selecting a page sends an analytics event named for that page.
 */
package com.obrono.activity.account.coin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.tabs.TabLayout;
import com.obrono.R;
import com.obrono.activity.account.vip.GooglePlayBilling;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.server.data.Account;
import com.obrono.util.UserOperation;

import java.util.List;

public class CoinFragment extends ObronoFragment {
    ViewPager viewPager;
    CoinPagerAdapter viewPagerAdapter;
    EarnCoinFragment earnCoinFragment;
    RedeemVIPFragment redeemVIPFragment;
    BuyCoinCreditCardFragment buyCoinCreditCardFragment;
    BuyCoinGooglePlayFragment buyCoinGooglePlayFragment;
    BuyCoinOrganizationCreditCardFragment buyCoinOrganizationCreditCardFragment;
    BuyCoinOrganizationGooglePlayFragment buyCoinOrganizationGooglePlayFragment;
    /**
     * Given to whichever buy fragment the adapter creates, and through it to payment screens.
     */
    SimpleAdapter buyCoinCallback;
    /**
     * Applied only in doCreateView, so setSelectedPage must be called before the view is created
     * to have any effect.
     */
    int selectedPage = 0;
    /**
     * Stays false when no account is stored, which gives the three-page personal layout.
     */
    private boolean isOrganization = false;

    public static CoinFragment getInstance(SimpleAdapter buyCoinCallback) {
        CoinFragment fragment = new CoinFragment();
        fragment.buyCoinCallback = buyCoinCallback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_coin;
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    @Override
    public void doCreateView() {
        // Must run before the adapter is attached, because getCount reads isOrganization when the
        // pager first asks for its size.
        Account account = UserOperation.getAccount(getContext());
        if (account != null) {
            isOrganization = account.organization;
        }
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView title = root.findViewById(R.id.dark_tool_bar_title);
        title.setText(R.string.coin_management);
        toolbar.setNavigationOnClickListener(
                view -> {
                    onCancel();
                }
        );
        viewPager = root.findViewById(R.id.coin_pager);
        // The adapter is given this fragment so it can read and fill the page-fragment fields
        // declared above.
        viewPagerAdapter = new CoinPagerAdapter(viewPager, this, getFragmentManager(), getContext());
        viewPager.setAdapter(viewPagerAdapter);
        // ViewPager clamps an out-of-range index to the last page, so a stored page of 2 opens
        // page 0 when only the single organization page exists.
        viewPager.setCurrentItem(selectedPage);

        TabLayout tabLayout = root.findViewById(R.id.coin_tabs);

        // bind the viewPager with the TabLayout.
        tabLayout.post(() -> {
                    tabLayout.setupWithViewPager(viewPager);
                }
        );
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Position 1 maps to earn_coin, 2 to redeem_vip, and 0 or anything else to
                        // buy_coin. In organization mode only position 0 exists, so only buy_coin
                        // is sent.
                        String screenName = "buy_coin";
                        if (position == 1) {
                            screenName = "earn_coin";
                        } else if (position == 2) {
                            screenName = "redeem_vip";
                        }
                        gaTrack(screenName);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
    }

    @Override
    protected String getGAScreenName() {
        return "buy_coin";
    }

    /**
     * Builds pages on demand, reading the organization flag and callback from the owning
     * CoinFragment and caching created fragments in its fields.
     */
    public static class CoinPagerAdapter extends FragmentStatePagerAdapter {
        Context context;
        CoinFragment coinFragment;
        ViewPager viewPager;

        public CoinPagerAdapter(ViewPager viewPager, CoinFragment coinFragment, FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.coinFragment = coinFragment;
            this.viewPager = viewPager;
        }

        private static final int NUM_ITEMS = 3;
        /**
         * Organizations get only the buy page, so positions 1 and 2 are never requested in that
         * mode.
         */
        private static final int NUM_ITEMS_ORGANIZATION = 1;

        @Override
        public int getCount() {
            // Read live on each call rather than fixed at construction, so isOrganization must be
            // set before setAdapter.
            if (this.coinFragment.isOrganization) {
                return NUM_ITEMS_ORGANIZATION;
            } else {
                return NUM_ITEMS;
            }
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Example: an organization account with Google Play services available gets a
            // BuyCoinOrganizationGooglePlayFragment fed by getCoinOrganizationProducts. Without
            // Google Play it gets the organization credit-card fragment. Personal accounts follow
            // the same split with the non-organization fragments.
            if (position == 0) { // fragment for page 1
                if (this.coinFragment.isOrganization) {
                    if (GooglePlayBilling.isGooglePlayServiceAvailable()) {
                        if (this.coinFragment.buyCoinOrganizationGooglePlayFragment == null) {
                            // The product list is fetched only the first time this page is built;
                            // later calls return the cached fragment holding the list from that
                            // moment.
                            List<ProductDetails> coinOrganizationProducts =
                                    GooglePlayBilling.createInstance(
                                            this.coinFragment.getActivity().getApplication()
                                    ).getCoinOrganizationProducts();
                            this.coinFragment.buyCoinOrganizationGooglePlayFragment =
                                    BuyCoinOrganizationGooglePlayFragment.newInstance(this.coinFragment.buyCoinCallback, coinOrganizationProducts);
                        }
                        return this.coinFragment.buyCoinOrganizationGooglePlayFragment;
                    } else {
                        if (this.coinFragment.buyCoinOrganizationCreditCardFragment == null) {
                            this.coinFragment.buyCoinOrganizationCreditCardFragment =
                                    BuyCoinOrganizationCreditCardFragment.newInstance(this.coinFragment.buyCoinCallback);
                        }
                        return this.coinFragment.buyCoinOrganizationCreditCardFragment;
                    }
                } else {
                    if (GooglePlayBilling.isGooglePlayServiceAvailable()) {
                        if (this.coinFragment.buyCoinGooglePlayFragment == null) {
                            List<ProductDetails> coinProducts =
                                    GooglePlayBilling.createInstance(
                                            this.coinFragment.getActivity().getApplication()
                                    ).getCoinProducts();
                            this.coinFragment.buyCoinGooglePlayFragment =
                                    BuyCoinGooglePlayFragment.newInstance(this.coinFragment.buyCoinCallback, coinProducts);
                        }
                        return this.coinFragment.buyCoinGooglePlayFragment;
                    } else {
                        if (this.coinFragment.buyCoinCreditCardFragment == null) {
                            this.coinFragment.buyCoinCreditCardFragment =
                                    BuyCoinCreditCardFragment.newInstance(this.coinFragment.buyCoinCallback);
                        }
                        return this.coinFragment.buyCoinCreditCardFragment;
                    }
                }
            } else if (position == 1) { // fragment for page 2
                if (this.coinFragment.earnCoinFragment == null) {
                    this.coinFragment.earnCoinFragment = EarnCoinFragment.newInstance();
                }
                return this.coinFragment.earnCoinFragment;
            } else { // fragment for page 3
                if (this.coinFragment.redeemVIPFragment == null) {
                    this.coinFragment.redeemVIPFragment = new RedeemVIPFragment();
                }
                return this.coinFragment.redeemVIPFragment;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem: buy, earn, then redeem for any other
            // position.
            if (position == 0) {
                return this.context.getString(R.string.buy_coin);
            } else if (position == 1) {
                return this.context.getString(R.string.earn_coin);
            } else {
                return this.context.getString(R.string.redeem_vip);
            }
        }
    }
}
