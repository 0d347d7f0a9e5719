/*
 * Shows three invisible-upgrade plans from the server, lets the user pick one, and runs the
 * purchase through Google Play billing, a credit-card fragment, Alipay or WeChat Pay. The pay
 * button stays disabled until getPlans fetches exactly three plans and initPlans fills and wires
 * the plan areas. Each plan area click sets selectedPlan, used by Google Play and card, and
 * selectedRMBPlan, used by Alipay and WeChat. Alipay results return through aliPayHandler, and
 * WeChat results through onResp, which polls the server for the subscription. Every successful
 * path records the upgrade, runs onUpgradeCallback and pops this fragment off the back stack.
 */
package com.obrono.activity.account.invisible;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.vip.GooglePlayBilling;
import com.obrono.activity.account.vip.PaymentGateway;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.config.LVConfig;
import com.obrono.constant.BinaryName;
import com.obrono.server.LVServer;
import com.obrono.server.data.Subscription;
import com.obrono.server.data.VIPPlan;
import com.obrono.server.message.GetAvailablePlanResponse;
import com.obrono.server.message.GetWeChatPrepayIDResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.alipay.OrderUtils1_0_Global;
import com.obrono.util.alipay.PayResult;
import com.obrono.wxapi.WXPayEntryActivity;
import com.rd.PageIndicatorView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvisibleUpgradeFragment extends ObronoFragment implements IWXAPIEventHandler {
    /**
     * Receives the name, total and per-month text views of one plan area, so select and unselect
     * can restyle them without knowing which area's view ids to use.
     */
    interface PlanAreaAdapter {
        void callback(TextView from, TextView dollarValue, TextView rate);
    }
    /**
     * The first, second and third plan areas, looked up in doCreateView; onPlanComponents tells
     * them apart by reference to pick the matching view ids.
     */
    LinearLayout oneMonth;
    LinearLayout sixMonth;
    LinearLayout twelveMonth;

    /**
     * Server plans in order first, second, third; initPlans uses positions 0 to 2, so the list
     * must hold three entries, which getPlans checks.
     */
    List<VIPPlan> plans;
    /**
     * Parallel list to plans with the same index order, indexed 0 to 2 by the click listeners and
     * selectYearlyPlan, so it also needs at least three entries.
     */
    List<VIPPlan> rmbPlans;
    /**
     * Plan sent to Google Play billing and the credit-card fragment; selectedRMBPlan is the one
     * sent to Alipay and WeChat.
     */
    VIPPlan selectedPlan;
    VIPPlan selectedRMBPlan;
    /**
     * Filled once in doCreateView in the order first, second, third, matching the indexes
     * initPlans passes to the populate methods.
     */
    List<LinearLayout> planAreas = new ArrayList<>();
    /**
     * Value of Message.what that aliPayHandler treats as an Alipay result; the payment thread sets
     * it on every message it sends.
     */
    private static final int ALIPAY_SDK_PAY_FLAG = 1;
    /**
     * Run once a purchase succeeds, before the fragment pops itself; it may be null, and every
     * call site checks for that.
     */
    SimpleAdapter onUpgradeCallback = null;
    View progressBar;
    Button upgrade;
    /**
     * Payment choices offered when Google Play services are available; the labels are read from
     * the application context when the fragment is constructed.
     */
    final Item[] googlePlayItems = {
            new Item(
                    ObronoApplication.getContext().getString(R.string.payment_google_play),
                    PaymentGateway.GOOGLEPLAY,
                    R.drawable.google_play
            ),
            new Item(
                    ObronoApplication.getContext().getString(R.string.payment_credit_card),
                    PaymentGateway.STRIPE,
                    R.drawable.credit_card_300
            ),
            new Item(
                    ObronoApplication.getContext().getString(R.string.payment_alipay),
                    PaymentGateway.ALIPAY,
                    R.drawable.alipay_300
            ),
            new Item(
                    ObronoApplication.getContext().getString(R.string.payment_wechat_pay),
                    PaymentGateway.WECHAT,
                    R.drawable.wechat_300
            )
    };

    /**
     * Payment choices without Google Play, used when its services are unavailable at construction.
     */
    final Item[] items = {
            new Item(
                    ObronoApplication.getContext().getString(R.string.payment_credit_card),
                    PaymentGateway.STRIPE,
                    R.drawable.credit_card_300
            ),
            new Item(
                    ObronoApplication.getContext().getString(R.string.payment_alipay),
                    PaymentGateway.ALIPAY,
                    R.drawable.alipay_300
            ),
            new Item(
                    ObronoApplication.getContext().getString(R.string.payment_wechat_pay),
                    PaymentGateway.WECHAT,
                    R.drawable.wechat_300
            )
    };

    /**
     * The list actually shown in the payment dialog and indexed by its click handler, so dialog
     * positions always map into this same array.
     */
    Item[] effectiveItem = null;
    /**
     * Picks the payment list once, at construction; later availability changes do not alter it.
     */
    public InvisibleUpgradeFragment() {
        if(GooglePlayBilling.isGooglePlayServiceAvailable()) {
            effectiveItem = googlePlayItems;
        } else {
            effectiveItem = items;
        }
    }

    /**
     * Sets the callback on the new instance's field rather than in a Bundle.
     */
    public static InvisibleUpgradeFragment newInstance(SimpleAdapter onUpgradeCallback) {
        InvisibleUpgradeFragment picker = new InvisibleUpgradeFragment();
        picker.onUpgradeCallback = onUpgradeCallback;
        return picker;
    }

    @Override
    protected String getGAScreenName() {
        return "pay";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_invisible_upgrade;
    }

    /**
     * Runs the callback before popping, so the caller is notified while this fragment is still on
     * the back stack.
     */
    public void onUpgradeComplete() {
        if(this.onUpgradeCallback != null) {
            this.onUpgradeCallback.callback();
        }
        getFragmentManager().popBackStack();
    }

    /**
     * Sets up the toolbar, hides the dashboard nav bar and shows the feature pager with a
     * five-page indicator, then collects the plan areas and starts loading plans.
     */
    @Override
    public void doCreateView() {
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);

        progressBar = root.findViewById(R.id.progressBar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(v -> onCancel());
        TextView titleView = toolbar.findViewById(R.id.dark_tool_bar_title);
        titleView.setText(ObronoApplication.getContext().getString(R.string.purchase_invisible));
        Dashboard.showNavBar(false);
        InvisibleUpgradePagerAdapter adapter = new InvisibleUpgradePagerAdapter();
        ViewPager vp = root.findViewById(R.id.invisible_upgrade_pager);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        PageIndicatorView pageIndicatorView = root.findViewById(R.id.invisible_upgrade_page_indicator);
        // The indicator count is fixed here and does not read the adapter's page count.
        pageIndicatorView.setCount(5);
        pageIndicatorView.setSelection(0);
        oneMonth = root.findViewById(R.id.three_month_plan);
        sixMonth = root.findViewById(R.id.six_month_plan);
        twelveMonth = root.findViewById(R.id.twelve_month_plan);
        planAreas.add(oneMonth);
        planAreas.add(sixMonth);
        planAreas.add(twelveMonth);
        upgrade = root.findViewById(R.id.upgrade_button);
        // Kept disabled until getPlans succeeds, so no click can reach a payment path before
        // selectedPlan and selectedRMBPlan are set.
        upgrade.setEnabled(false);
        // On the Google Play build without an initialised invisible product, the user can only
        // confirm and leave; returning here skips plan loading and the add-to-cart event, so the
        // button stays disabled.
        if(BinaryName.current() == BinaryName.GooglePlay && !GooglePlayBilling.isInvisibleProductInit()) {
            DialogUtil.showConfirmationDialog(
                    getContext(),
                    ObronoApplication.getContext().getString(R.string.upgrade_vip_need_googleplay),
                    () -> onCancel()
            );
            return;
        }
        getPlans();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null);
    }

    /**
     * Asynchronous plan request; failed or malformed responses are dropped silently and leave the
     * pay button disabled.
     */
    private void getPlans() {
        LVServer.getAvailableInvisiblePlan().enqueue(new Callback<GetAvailablePlanResponse>() {
            @Override
            public void onResponse(Call<GetAvailablePlanResponse> call, Response<GetAvailablePlanResponse> response) {
                if(!response.isSuccessful()) {
                    return;
                }
                // A successful response is accepted only with exactly three plans, matching the
                // three plan areas; rmbPlans is taken as is.
                if(response != null && response.body() != null &&
                        response.body().plans != null && response.body().plans.size() == 3) {
                    plans = response.body().plans;
                    rmbPlans = response.body().rmbPlans;
                    initPlans();
                    upgrade.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<GetAvailablePlanResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Fills the three areas, selects the third plan by default and installs the click listeners,
     * including the pay button's.
     */
    private void initPlans() {
        // The response can arrive after the fragment is detached, when getContext returns null;
        // stopping here avoids inflating adapters or reading resources without a context.
        if(plans == null || getContext() == null) {
            return;
        }
        populateMonthlyPlan(planAreas.get(0), plans.get(0));
        populateSixMonthPlan(planAreas.get(1), plans.get(1));
        populateTwelveMonthPlan(planAreas.get(2), plans.get(2));
        // Selecting the third plan before the listeners exist means a plan is always chosen once
        // the button is enabled.
        selectYearlyPlan();
        oneMonth.setOnClickListener(v -> {
            selectedPlan = plans.get(0);
            selectedRMBPlan = rmbPlans.get(0);
            select(oneMonth);
            unselect(sixMonth);
            unselect(twelveMonth);
        });

        sixMonth.setOnClickListener(v -> {
            selectedPlan = plans.get(1);
            selectedRMBPlan = rmbPlans.get(1);
            unselect(oneMonth);
            select(sixMonth);
            unselect(twelveMonth);
        });

        twelveMonth.setOnClickListener(v -> {
            selectYearlyPlan();
        });

        // Dialog adapter over effectiveItem; Item.toString supplies each row's text and getView
        // adds the icon.
        ListAdapter adapter = new ArrayAdapter<Item>(
                getContext(),
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                effectiveItem
        ) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView)v.findViewById(android.R.id.text1);
                // getDimension returns pixels, while setTextSize expects scaled units, so the
                // value is divided by density; e.g. 32px at density 2.0 gives 16.
                tv.setTextSize(ObronoApplication.getContext().getResources().getDimension(R.dimen.medium_text) / getResources().getDisplayMetrics().density);
                Drawable drawable1 = getResources().getDrawable(effectiveItem[position].icon);
                // Icon bounds are a fixed 100 by 100 pixels whatever the screen density.
                drawable1.setBounds(0, 0, 100, 100);
                tv.setCompoundDrawables(drawable1, null, null, null);
                // Converts 10dp to pixels with rounding: density 2.0 gives 20.5, truncated to 20;
                // density 1.5 gives 15.5, giving 15.
                tv.setCompoundDrawablePadding((int) (ObronoApplication.getContext().getResources().getDisplayMetrics().density * 10 + 0.5f));
                return v;
            }
        };

        upgrade.setOnClickListener(v -> {
            // With Google Play services available the dialog is skipped entirely; otherwise the
            // dialog lists effectiveItem, which then is the list without Google Play unless
            // availability changed after construction.
            if(GooglePlayBilling.isGooglePlayServiceAvailable()) {
                payWithGooglePlay();
            } else {
                new AlertDialog.Builder(getContext())
                        .setTitle(ObronoApplication.getContext().getString(R.string.please_select_payment_method))
                        .setAdapter(adapter, (dialog, item) -> {
                            // item is the clicked dialog position, indexing the same array the
                            // adapter shows.
                            switch (effectiveItem[item].paymentType) {
                                case GOOGLEPLAY:
                                    payWithGooglePlay();
                                    break;
                                case STRIPE:
                                    // Opens the card payment fragment with the non-RMB plan and
                                    // the same completion callback, adding it to the back stack.
                                    FragmentUtil.addFragment(
                                            InvisibleCreditCardPaymentFragment.newInstance(
                                                    selectedPlan, onUpgradeCallback
                                            ),
                                            getFragmentManager(),
                                            R.id.dashboard_fragment_container,
                                            true
                                    );
                                    break;
                                case ALIPAY:
                                    // Outside production the Alipay SDK is switched to its sandbox
                                    // environment before any order is built.
                                    if(!LVConfig.isProductionEnv()) {
                                        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                                    }
                                    // Builds a trade number from the account ID and the RMB plan,
                                    // then a signed order whose price is the RMB plan amount as a
                                    // float string.
                                    final String tradeNo = OrderUtils1_0_Global.getOutTradeNo(UserOperation.getAccount(getContext()).accountID, selectedRMBPlan);
                                    final String orderInfo = OrderUtils1_0_Global.getSignedOrderInfo(
                                            selectedRMBPlan.planName,
                                            selectedRMBPlan.planName,
                                            java.lang.Float.toString(selectedRMBPlan.amount.floatValue()),
                                            tradeNo
                                    );
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread and only hands its result to aliPayHandler, which
                                    // does the UI and network follow-up.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(getActivity());
                                            Map<String, String> result = alipay.payV2(orderInfo, true);
                                            // Adds the trade number to the result map so it
                                            // travels with the result to aliPayHandler.
                                            result.put("tradeNo", tradeNo);
                                            Log.i("msp", result.toString());
                                            Message msg = new Message();
                                            msg.what = ALIPAY_SDK_PAY_FLAG;
                                            msg.obj = result;
                                            aliPayHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                    break;
                                case WECHAT:
                                    // The WeChat API object is created and registered on every
                                    // click, before checking whether the app is installed.
                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                                    msgApi.registerApp("YOUR_WECHAT_APP_ID");

                                    // An exception while checking installation is treated as a
                                    // missing or outdated app and ends the flow before any server
                                    // call.
                                    try {
                                        if (!msgApi.isWXAppInstalled()) {
                                            DialogUtil.showDialog(
                                                    getContext(),
                                                    ObronoApplication.getContext().getString(R.string.please_install_wechat)
                                            );
                                            return;
                                        }
                                    } catch (Exception e) {
                                        DialogUtil.showDialog(
                                                getContext(),
                                                ObronoApplication.getContext().getString(R.string.please_install_or_upgrade_wechat)
                                        );
                                        return;
                                    }

                                    // Shown while the prepay request runs and hidden in both
                                    // outcomes of the callback.
                                    progressBar.setVisibility(View.VISIBLE);

                                    // Inside this lambda this still means the fragment; it is
                                    // captured here because within the anonymous Callback below
                                    // this would mean the callback.
                                    InvisibleUpgradeFragment fragment = this;
                                    LVServer.getWeChatPrepayID(selectedRMBPlan).enqueue(new Callback<GetWeChatPrepayIDResponse>() {
                                        @Override
                                        public void onResponse(Call<GetWeChatPrepayIDResponse> call, Response<GetWeChatPrepayIDResponse> wechatInfoResponse) {
                                            progressBar.setVisibility(View.GONE);
                                            // A null, unsuccessful or empty response shows the
                                            // failure dialog; otherwise every PayReq field is
                                            // copied from the server response.
                                            if(wechatInfoResponse == null || !wechatInfoResponse.isSuccessful() || wechatInfoResponse.body() == null) {
                                                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                                            } else {
                                                GetWeChatPrepayIDResponse response = wechatInfoResponse.body();
                                                PayReq request = new PayReq();
                                                request.appId = response.appId;
                                                request.partnerId = response.partnerId;
                                                request.prepayId = response.prepayId;
                                                request.packageValue = response.packageValue;
                                                request.nonceStr= response.nonceStr;
                                                request.timeStamp= response.timeStamp;
                                                request.sign= response.sign;
                                                // Registers this fragment before sending the request
                                                // so the payment result, delivered to onResp,
                                                // reaches this instance.
                                                WXPayEntryActivity.setPaymentEventHandler(fragment);
                                                msgApi.sendReq(request);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GetWeChatPrepayIDResponse> call, Throwable t) {
                                            progressBar.setVisibility(View.GONE);
                                            DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                                        }
                                    });
                                    break;
                                default:
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Checks availability again because the dialog's GOOGLEPLAY case can also call this; billing
     * gets the selected plan and this fragment.
     */
    private void payWithGooglePlay() {
        if(GooglePlayBilling.isGooglePlayServiceAvailable()) {
            GooglePlayBilling.getInstance().subscribeToInvisible(selectedPlan, this);
        } else {
            DialogUtil.showDialog(
                    getContext(),
                    ObronoApplication.getContext().getString(R.string.payment_google_play_login)
            );
        }
    }
    /**
     * Public toggle of the same progress bar the WeChat and polling paths use.
     */
    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Default selection, also used by the third area's listener; indexes 2 of both plan lists.
     */
    private void selectYearlyPlan() {
        selectedPlan = plans.get(2);
        selectedRMBPlan = rmbPlans.get(2);
        unselect(oneMonth);
        unselect(sixMonth);
        select(twelveMonth);
    }

    /**
     * The three populate methods differ only in the view ids they look up within their area.
     */
    private void populateMonthlyPlan(LinearLayout oneMonthLinearLayout, VIPPlan plan) {
        populatePlanArea(
                oneMonthLinearLayout,
                plan,
                oneMonthLinearLayout.findViewById(R.id.name_1),
                oneMonthLinearLayout.findViewById(R.id.total_1),
                oneMonthLinearLayout.findViewById(R.id.rate_1)
        );
    }

    private void populateSixMonthPlan(LinearLayout sixMonthLinearLayout, VIPPlan plan) {
        populatePlanArea(
                sixMonthLinearLayout,
                plan,
                sixMonthLinearLayout.findViewById(R.id.name_6),
                sixMonthLinearLayout.findViewById(R.id.total_6),
                sixMonthLinearLayout.findViewById(R.id.rate_6)
        );
    }

    private void populateTwelveMonthPlan(LinearLayout twelve, VIPPlan plan) {
        populatePlanArea(
                twelve,
                plan,
                twelve.findViewById(R.id.name_12),
                twelve.findViewById(R.id.total_12),
                twelve.findViewById(R.id.rate_12)
        );
    }

    /**
     * Passes one area's three text views to the callback; any layout that is neither the first nor
     * second area gets the third area's ids.
     */
    private void onPlanComponents(LinearLayout linLayout, PlanAreaAdapter callback) {
        if(linLayout == oneMonth) {
            callback.callback(
                    linLayout.findViewById(R.id.name_1),
                    linLayout.findViewById(R.id.total_1),
                    linLayout.findViewById(R.id.rate_1)
            );
        } else if(linLayout == sixMonth){
            callback.callback(
                    linLayout.findViewById(R.id.name_6),
                    linLayout.findViewById(R.id.total_6),
                    linLayout.findViewById(R.id.rate_6)
            );
        } else{
            callback.callback(
                    linLayout.findViewById(R.id.name_12),
                    linLayout.findViewById(R.id.total_12),
                    linLayout.findViewById(R.id.rate_12)
            );
        }
    }

    /**
     * Fills one area's name, total and per-month text, from the Google Play offer when billing
     * services are available and from the server plan otherwise.
     */
    private void populatePlanArea(LinearLayout linLayout, VIPPlan plan, TextView name, TextView total, TextView persematester) {
        name.setText(plan.shortPlanName);
        if(GooglePlayBilling.isGooglePlayServiceAvailable()) {
            ProductDetails.SubscriptionOfferDetails offer = GooglePlayBilling.getInstance().getGPOfferFromInvisiblePlan(plan);
            // Only the first pricing phase of the offer supplies both the shown total and the
            // per-month figure.
            ProductDetails.PricingPhase offerPricingPhase = offer.getPricingPhases().getPricingPhaseList().get(0);
            total.setText(offerPricingPhase.getFormattedPrice());
            // Micros divided by 10000 give hundredths, then integer division by months: 59,990,000
            // micros is 5999; over 12 months this is 499.
            long monthlyPriceInCentTimesHundred = offerPricingPhase.getPriceAmountMicros() / 10000 / plan.month;
            // A whole amount takes integer division, e.g. 500 becomes 5; otherwise float division,
            // e.g. 499 becomes 4.99; either prints with two decimals.
            float monthlyPrice = monthlyPriceInCentTimesHundred % 100 == 0 ? monthlyPriceInCentTimesHundred / 100 : monthlyPriceInCentTimesHundred / 100f;

            String currencySymbol = "";
            // The symbol comes from java.util.Currency for the offer's currency code and is left
            // empty if none is found.
            Currency currency = Currency.getInstance(offerPricingPhase.getPriceCurrencyCode());
            if(currency != null) {
                currencySymbol = currency.getSymbol();
            }
            persematester.setText(
                    currencySymbol + String.format("%.2f", monthlyPrice) + "/" +
                            ObronoApplication.getContext().getString(R.string.short_month)
            );
        }
        else {
            // Server-priced path: amounts are formatted to two decimals, then trimmed by
            // StringUtil.removeTrailingZeros; e.g. 59.88 over 12 months gives 4.99 per month.
            total.setText(plan.currencySymbol + StringUtil.removeTrailingZeros(String.format("%.2f", plan.amount)));
            persematester.setText(
                    plan.currencySymbol + StringUtil.removeTrailingZeros(String.format("%.2f", plan.amount / plan.month)) + "/" +
                            ObronoApplication.getContext().getString(R.string.short_month)
            );
        }

    }

    /**
     * Variant taking an offer: it formats only from the plan, always with two decimals and without
     * trimming, and casts month to float before dividing.
     */
    private void populatePlanArea(LinearLayout linLayout, VIPPlan plan, ProductDetails.SubscriptionOfferDetails offer ,TextView name, TextView total, TextView persematester) {
        name.setText(plan.shortPlanName);
        total.setText(plan.currencySymbol + "" + String.format("%.2f", plan.amount));
        persematester.setText(
                plan.currencySymbol + "" + String.format("%.2f", plan.amount / (float)plan.month) + "/" +
                        ObronoApplication.getContext().getString(R.string.short_month)
        );
    }

    /**
     * Marks an area as chosen with white text and the accent rounded background; unselect restores
     * dark text and the gray bordered background.
     */
    private void select(LinearLayout linLayout) {
        onPlanComponents(linLayout, (name, total, persematester) -> {
            name.setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.white));
            total.setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.white));
            persematester.setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.white));
            linLayout.setBackground(ObronoApplication.getContext().getResources().getDrawable(R.drawable.rounded_corner_primaryaccent));
        });
    }

    private void unselect(LinearLayout linLayout) {
        onPlanComponents(linLayout, (name, total, persematester) -> {
            name.setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.light_black));
            total.setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.light_black));
            persematester.setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.light_black));
            linLayout.setBackground(ObronoApplication.getContext().getResources().getDrawable(R.drawable.rounded_corner_gray_border));
        });
    }

    /**
     * One row of the payment dialog: a label, an icon drawable resource and the gateway the click
     * handler switches on.
     */
    public static class Item {
        public final String text;
        public final int icon;
        public final PaymentGateway paymentType;
        public Item(String text, PaymentGateway paymentType, Integer icon) {
            this.text = text;
            this.icon = icon;
            this.paymentType = paymentType;
        }
        /**
         * ArrayAdapter writes toString into text1, so this sets each row's label.
         */
        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment, not the payment thread.
     */
    private Handler aliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string 9000 continues to the server; any other status shows
                    // the failure dialog and records nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        final String tradeNo = payResult.getTradeNo();
                        // Records the purchase with the RMB plan, the trade number from the result
                        // map and the Alipay gateway; success updates the account, completes the
                        // upgrade and logs analytics.
                        LVServer.upgradeToVIP(selectedRMBPlan, tradeNo, PaymentGateway.ALIPAY,"").enqueue(new retrofit2.Callback<Subscription>() {
                            @Override
                            public void onResponse(Call<Subscription> call, Response<Subscription> subscriptionResponse) {
                                if (subscriptionResponse == null || !subscriptionResponse.isSuccessful() || subscriptionResponse.body() == null) {
                                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                                } else {
                                    UserOperation.onUpgradeToInvisible(subscriptionResponse.body(), getContext());
                                    onUpgradeComplete();

                                    gaTrack("upgrade_success");

                                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, null);
                                }
                            }

                            @Override
                            public void onFailure(Call<Subscription> call, Throwable t) {
                                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                            }
                        });
                    } else {
                        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Called with the WeChat result after setPaymentEventHandler registered this fragment; only
     * pay responses are handled, and others are ignored.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                // Success does not upgrade directly: after a 1500ms delay the server is polled for
                // the subscription, with one retry allowed.
                case 0:{
                    progressBar.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleWeChatUpgrade(1);
                        }
                    }, 1500);
                    break;
                }
                case -1:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    break;
                // Only -2 shows the cancelled message; 0 starts polling and every other code,
                // listed or not, shows the failure dialog.
                case -2:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_cancelled));
                    break;
                case -4:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    break;
                case -5:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    break;
                default:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
            }
        }
    }

    /**
     * Polls for the invisible subscription: with retryLeft 1 a missing body retries once after
     * 5000ms, and if the second query is also empty the progress bar hides and failure shows, so
     * at most two queries run.
     */
    private void handleWeChatUpgrade(int retryLeft) {
        LVServer.getInvisibleSubscription().enqueue(new Callback<Subscription>() {
            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> subscriptionResponse) {
                // The HTTP status is not checked here; a missing body is what counts as not yet
                // upgraded.
                if(subscriptionResponse == null || subscriptionResponse.body() == null) {
                    if(retryLeft > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleWeChatUpgrade(retryLeft - 1);
                            }
                        }, 5000);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    }
                } else {
                    UserOperation.onUpgradeToInvisible(subscriptionResponse.body(), getContext());
                    if(onUpgradeCallback != null) {
                        onUpgradeCallback.callback();
                    }
                    progressBar.setVisibility(View.GONE);
                    getFragmentManager().popBackStack();

                    gaTrack("upgrade_success");

                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, null);
                }
            }

            // Network failures retry at once, without the 5000ms delay, using the same retry
            // count.
            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {
                if(retryLeft > 0) {
                    handleWeChatUpgrade(retryLeft - 1);
                } else {
                    progressBar.setVisibility(View.GONE);
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                }
            }
        });
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Reports an uncompleted upgrade on every destroy in the Google Play build, and in other
     * builds only while the stored account is not VIP; the result is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Report the upgrade as not completed
        if(BinaryName.current() == BinaryName.GooglePlay || !UserOperation.getAccount(getContext()).vip) {
            LVServer.uncompleteUpgrade().enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {

                }
                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {

                }
            });
        }
    }
}
