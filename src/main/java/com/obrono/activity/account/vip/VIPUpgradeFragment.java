/*
 * Runs the VIP purchase screen. It fetches exactly three plans, plus parallel RMB plans, from the
 * server. It fills three plan cards with totals, monthly rates and savings measured against the
 * first plan, and keeps one card selected, the third by default. The upgrade button sends the
 * chosen plan either straight to Google Play billing or, through a payment-method dialog, to a
 * card-payment fragment, Alipay or WeChat Pay. Alipay reports back through a main-thread Handler
 * that confirms with the server, and WeChat reports through onResp, which then polls the
 * subscription with a retry. Separately, after each layout change the privileges scroll is nudged
 * so the bottom panel's top edge cuts through a line of text rather than a gap.
 */
package com.obrono.activity.account.vip;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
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

/**
 * Implements IWXAPIEventHandler so this fragment can be registered with WXPayEntryActivity and
 * receive the WeChat payment result in onResp.
 */
public class VIPUpgradeFragment extends ObronoFragment implements IWXAPIEventHandler {
    /**
     * Only set by getPlans when the server returns exactly three plans; index i is shown in
     * planAreas.get(i).
     */
    List<VIPPlan> plans;
    /**
     * Read by the same index as plans, so entry i must be the RMB counterpart of plans.get(i); at
     * least three entries are expected.
     */
    List<VIPPlan> rmbPlans;
    /**
     * Used for Google Play and card payments, while selectedRMBPlan is used for Alipay and WeChat;
     * every selection handler sets both together.
     */
    VIPPlan selectedPlan;
    VIPPlan selectedRMBPlan;

    Button upgrade;
    /**
     * Bound to the three_month_plan view and shows plans.get(0), the reference plan for the
     * discount percentages.
     */
    LinearLayout oneMonth;
    LinearLayout sixMonth;
    LinearLayout twelveMonth;
    /**
     * Filled in the order of the first, second and third cards, which is the index order initPlans
     * uses against plans.
     */
    List<LinearLayout> planAreas = new ArrayList<>();
    View progressBar;
    /**
     * May stay null; when set, it runs after a successful Alipay or WeChat upgrade.
     */
    SimpleAdapter onUpgradeCallback = null;

    /**
     * Message.what value that routes the pay thread's result to aliPayHandler.
     */
    private static final int ALIPAY_SDK_PAY_FLAG = 1;

    /**
     * The callback is stored directly on the new instance's field rather than in an arguments
     * Bundle.
     */
    public static VIPUpgradeFragment newInstance(SimpleAdapter onUpgradeCallback) {
        VIPUpgradeFragment ret = new VIPUpgradeFragment();
        ret.onUpgradeCallback = onUpgradeCallback;
        return ret;
    }

    /**
     * Field initializers run before this body, so both item arrays already exist here. The payment
     * list is fixed once, at construction, and the version with Google Play comes first.
     */
    public VIPUpgradeFragment() {

        if (GooglePlayBilling.isGooglePlayServiceAvailable()) {

            effectiveItem = googlePlayItems;
        } else {
            effectiveItem = items;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_vip_upgrade;
    }

    @Override
    public void doCreateView() {
        // Requires root to already hold the inflated fragment_vip_upgrade layout, since every
        // lookup below goes through it.
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        progressBar = root.findViewById(R.id.progressBar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Toolbar back navigation goes through onCancel, the same path used when the Google Play
        // product is not ready.
        toolbar.setNavigationOnClickListener((View.OnClickListener) view -> {
            onCancel();
        });
        TextView toolBarTitle = toolbar.findViewById(R.id.dark_tool_bar_title);
        toolBarTitle.setText(ObronoApplication.getContext().getString(R.string.upgrade_vip));
        
        setupHeroTitle();
        setupPrivilegesList();
        
        TextView termDesc = root.findViewById(R.id.vip_term_description);
        ImageView termChevron = root.findViewById(R.id.vip_term_chevron);
        View termHeader = root.findViewById(R.id.vip_term_header);
        // The terms text is chosen by the build's binary, not by whether Play services are
        // available at runtime.
        if (BinaryName.current() == BinaryName.GooglePlay) {
            termDesc.setText(R.string.vip_term_google);
        } else {
            termDesc.setText(R.string.vip_term_none_google);
        }
        // Toggling the terms changes the content height, so the cut-line alignment is recomputed
        // after each toggle.
        termHeader.setOnClickListener(view -> {
            boolean isExpanded = termDesc.getVisibility() == View.VISIBLE;
            termDesc.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
            termChevron.setImageResource(isExpanded ? 
                R.drawable.ic_vip_term_chevron_down : R.drawable.ic_vip_term_chevron_up);
            adjustPrivilegeCutLine();
        });
        
        Dashboard.showNavBar(false);

        // On the Google Play binary with no initialized VIP product, only a dialog is shown. The
        // plan cards and upgrade button are then never bound, and confirming leaves through
        // onCancel.
        if ((BinaryName.current() == BinaryName.GooglePlay && !GooglePlayBilling.isVIPProductInit())) {
            DialogUtil.showConfirmationDialog(
                    getContext(),
                    ObronoApplication.getContext().getString(R.string.upgrade_vip_need_googleplay),
                    () -> {
                        onCancel();
                    });
        } else {
            oneMonth = root.findViewById(R.id.three_month_plan);
            sixMonth = root.findViewById(R.id.six_month_plan);
            twelveMonth = root.findViewById(R.id.twelve_month_plan);
            // The add order must match plan indexes 0, 1 and 2, because initPlans pairs
            // planAreas.get(i) with plans.get(i).
            planAreas.add(oneMonth);
            planAreas.add(sixMonth);
            planAreas.add(twelveMonth);
            upgrade = root.findViewById(R.id.upgrade_button);
            // Stays disabled until getPlans succeeds, so no payment can start before selectedPlan
            // and selectedRMBPlan are set.
            upgrade.setEnabled(false);
            getPlans();
            adjustPrivilegeCutLine();

            // ADD_TO_CART is logged only on the path where plans are actually requested.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null);
        }
    }

    /**
     * How far the scroll container is pulled under the bottom panel, in dp.
     */
    private static final int VIP_PRIVILEGE_CUT_OVERLAP_DP = 1;
    
    private void setupHeroTitle() {
        TextView heroTitle = root.findViewById(R.id.vip_upgrade_hero_title);
        String fullText = getString(R.string.vip_upgrade_hero_title);
        SpannableString spannable = new SpannableString(fullText);
        // Only the first occurrence of "VIP" is coloured, and the span length 3 matches that word.
        // If the localized title lacks it, the text is shown uncoloured.
        int vipIndex = fullText.indexOf("VIP");
        if (vipIndex >= 0) {
            int color = getResources().getColor(R.color.primaryAccent);
            spannable.setSpan(new ForegroundColorSpan(color), vipIndex, vipIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        heroTitle.setText(spannable);
    }
    
    private void setupPrivilegesList() {
        LinearLayout container = root.findViewById(R.id.vip_privileges_container);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        VIPPrivilege.populateList(container, inflater);
    }

    private void adjustPrivilegeCutLine() {
        // Posted so it runs after the pending layout pass, when the views have real sizes.
        root.post(() -> {
            View privilegeContainer = root.findViewById(R.id.vip_upgrade_scroll_container);
            int overlapPx = dpToPx(VIP_PRIVILEGE_CUT_OVERLAP_DP);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) privilegeContainer.getLayoutParams();
            // A negative bottom margin makes the scroll container overlap the bottom panel by one
            // dp. Changing it needs a new layout, so alignment is posted again after that layout;
            // if the margin is already set, alignment runs at once.
            if (lp.bottomMargin != -overlapPx) {
                lp.bottomMargin = -overlapPx;
                privilegeContainer.setLayoutParams(lp);
                privilegeContainer.post(this::alignPrivilegeTextWithBottomPanel);
            } else {
                alignPrivilegeTextWithBottomPanel();
            }
        });
    }

    /**
     * Looks at every privilege title and description and scrolls to the reachable position closest
     * to the current one at which the bottom panel's top edge falls inside that text's padded
     * bounds. The scroll stays where it is if no text qualifies.
     */
    private void alignPrivilegeTextWithBottomPanel() {
        ScrollView scrollView = root.findViewById(R.id.vip_upgrade_scroll);
        View privilegeContainer = root.findViewById(R.id.vip_upgrade_scroll_container);
        View bottomPanel = root.findViewById(R.id.vip_bottom_panel);
        LinearLayout listContainer = root.findViewById(R.id.vip_privileges_container);
        ViewGroup contentView = (ViewGroup) scrollView.getChildAt(0);
        // Before the first layout, heights are zero and no meaningful target can be computed, so
        // it does nothing.
        if (contentView == null || scrollView.getHeight() == 0 || contentView.getHeight() == 0) {
            return;
        }
        // The cut line is the bottom panel's top measured from the container's top, which is
        // treated as the visible top of the scroll viewport. A panel at or above that top gives no
        // usable cut line.
        int bottomPanelTopOnScreen = bottomPanel.getTop() - privilegeContainer.getTop();
        if (bottomPanelTopOnScreen <= 0) {
            return;
        }
        int currentScrollY = scrollView.getScrollY();
        // Example: content 1200 px tall in an 800 px viewport gives 400; content shorter than the
        // viewport gives 0, so no scrolling is possible.
        int maxScrollY = Math.max(0, contentView.getHeight() - scrollView.getHeight());
        // At least 1 px, so the padded band stays narrower than the text even on very low
        // densities.
        int textLineGapPx = Math.max(1, dpToPx(1));
        int bestScrollY = currentScrollY;
        // MAX_VALUE marks that no candidate has been found yet.
        int bestDistance = Integer.MAX_VALUE;
        Rect itemRect = new Rect();
        for (int index = 0; index < listContainer.getChildCount(); index++) {
            View child = listContainer.getChildAt(index);
            TextView title = child.findViewById(R.id.vip_privilege_title);
            int targetScroll = getScrollYForCutLine(contentView, title, itemRect, bottomPanelTopOnScreen,
                    currentScrollY, maxScrollY, textLineGapPx);
            // -1 means no scroll position within range puts the cut line inside this title.
            if (targetScroll >= 0) {
                int distance = targetScroll - currentScrollY;
                // The strict less-than keeps the earlier candidate on ties, so titles beat
                // descriptions and upper items beat lower ones.
                if (Math.abs(distance) < bestDistance) {
                    bestDistance = Math.abs(distance);
                    bestScrollY = targetScroll;
                }
            }
            TextView desc = child.findViewById(R.id.vip_privilege_desc);
            targetScroll = getScrollYForCutLine(contentView, desc, itemRect, bottomPanelTopOnScreen,
                    currentScrollY, maxScrollY, textLineGapPx);
            if (targetScroll >= 0) {
                int distance = targetScroll - currentScrollY;
                if (Math.abs(distance) < bestDistance) {
                    bestDistance = Math.abs(distance);
                    bestScrollY = targetScroll;
                }
            }
        }
        // Scrolls only when a candidate exists and it differs from the current position, which
        // avoids a redundant scroll event.
        if (bestDistance != Integer.MAX_VALUE && bestScrollY != currentScrollY) {
            scrollView.scrollTo(0, bestScrollY);
        }
    }

    /**
     * Returns the scrollY closest to currentScrollY that puts cutLineTop, a viewport offset,
     * inside the text's bounds shrunk by textLineGapPx on each side, clamped to 0..maxScrollY;
     * returns -1 if no such scroll exists. Example: text spans 500..560 and the gap is 2, so the
     * band is 502..558. With cutLineTop 300 and scroll 100, the cut line is at 400, below 502, so
     * the target is 202; with maxScrollY 150 it clamps to 150, the cut line lands at 450, and -1
     * is returned.
     */
    private int getScrollYForCutLine(ViewGroup rootView, TextView textView, Rect tempRect,
            int cutLineTop, int currentScrollY, int maxScrollY, int textLineGapPx) {
        // A text no taller than two gaps leaves an empty band, so it can never be hit.
        if (textView == null || textView.getHeight() <= textLineGapPx * 2) {
            return -1;
        }
        tempRect.set(0, 0, textView.getWidth(), textView.getHeight());
        // Converts to content coordinates, which do not move with scrolling, so they can be
        // compared with scrollY plus the viewport offset.
        rootView.offsetDescendantRectToMyCoords(textView, tempRect);
        int textTopSafe = tempRect.top + textLineGapPx;
        int textBottomSafe = tempRect.bottom - textLineGapPx;
        int cutLineBottomInContent = currentScrollY + cutLineTop;
        int targetScrollY;
        if (cutLineBottomInContent < textTopSafe || cutLineBottomInContent > textBottomSafe) {
            // The code moves only as far as the nearer band edge, so the scroll change is as small
            // as possible.
            targetScrollY = (cutLineBottomInContent < textTopSafe) ? (textTopSafe - cutLineTop) : (textBottomSafe - cutLineTop);
        } else {
            targetScrollY = currentScrollY;
        }
        targetScrollY = Math.max(0, Math.min(maxScrollY, targetScrollY));
        int finalCutLine = targetScrollY + cutLineTop;
        // Clamping may push the cut line back out of the band; such targets are rejected rather
        // than returned.
        if (finalCutLine < textTopSafe || finalCutLine > textBottomSafe) {
            return -1;
        }
        return targetScrollY;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; for example, 1 dp at density 2.625 gives 3 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Asynchronous. Only a successful response with exactly three plans fills the cards, enables
     * the button and realigns the cut line, because card contents change heights. Any other
     * response or a network failure leaves the button disabled with no message.
     */
    private void getPlans() {
        LVServer.getAvailableVIPPlan().enqueue(new Callback<GetAvailablePlanResponse>() {
            @Override
            public void onResponse(Call<GetAvailablePlanResponse> call, Response<GetAvailablePlanResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (null != response && null != response.body() && null != response.body().plans && response.body().plans.size() == 3) {
                    plans = response.body().plans;
                    rmbPlans = response.body().rmbPlans;
                    initPlans();
                    upgrade.setEnabled(true);
                    adjustPrivilegeCutLine();
                }
            }

            @Override
            public void onFailure(Call<GetAvailablePlanResponse> call, Throwable t) {

            }
        });
    }

    /**
     * getContext is null once the fragment is detached, which can happen before this server
     * callback arrives; in that case nothing is drawn.
     */
    private void initPlans() {
        if (null == plans || null == getContext()) {
            return;
        }
        populatePlan(planAreas.get(0), plans.get(0), 0);
        populatePlan(planAreas.get(1), plans.get(1), 1);
        populatePlan(planAreas.get(2), plans.get(2), 2);

        // The third card is the default selection, so a plan is always chosen once the button is
        // enabled.
        selectYearlyPlan();

        // Each card handler sets both selected plans from the same index and highlights exactly
        // one card.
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
        twelveMonth.setOnClickListener(v -> selectYearlyPlan());

        // Built once per initPlans and reused each time the payment dialog is shown; positions map
        // directly onto effectiveItem.
        ListAdapter adapter = new ArrayAdapter<Item>(
                getContext(),
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                effectiveItem) {

            public View getView(int position, View convertView, ViewGroup parent) {
                //Use super class to create the View
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                // getDimension returns pixels; dividing by density gives the dp value, which
                // setTextSize treats as sp, so rows match the medium_text size at the default font
                // scale.
                float scaleFactor = ObronoApplication.getContext().getResources().getDimension(R.dimen.medium_text) / getResources().getDisplayMetrics().density;
                tv.setTextSize(scaleFactor);
                Drawable icon = getResources().getDrawable(effectiveItem[position].icon);
                // setCompoundDrawables draws with the drawable's own bounds, so bounds must be
                // set; here the icon is a fixed 100 by 100 px.
                icon.setBounds(0, 0, 100, 100);
                tv.setCompoundDrawables(icon, null, null, null);
                // 10 dp of padding, where adding 0.5f before the cast rounds to the nearest pixel.
                tv.setCompoundDrawablePadding(
                        (int) (ObronoApplication.getContext().getResources().getDisplayMetrics().density * 10 + 0.5f));

                return v;
            }
        };

        upgrade.setOnClickListener(v -> {
            // With Play services available, Google Play is used without a dialog. Otherwise the
            // dialog lists effectiveItem, which the constructor filled using the same check.
            if (GooglePlayBilling.isGooglePlayServiceAvailable()) {
                payWithGooglePlay();
            } else {
                new AlertDialog.Builder(getContext())
                        .setTitle(ObronoApplication.getContext().getString(R.string.please_select_payment_method))
                        .setAdapter(adapter, (dialog, which) -> {
                            // which is a position in the adapter built over effectiveItem, so it
                            // indexes the same array.
                            switch (effectiveItem[which].paymentType) {
                                case GOOGLEPLAY:
                                    payWithGooglePlay();
                                    break;
                                case STRIPE:
                                    // Card payment uses selectedPlan, not the RMB plan, and hands
                                    // the upgrade callback on to the new fragment, which is pushed
                                    // onto the back stack.
                                    Fragment fragment = CreditCardPaymentFragment.newInstance(selectedPlan,
                                            onUpgradeCallback);
                                    FragmentUtil.addFragment(fragment, getFragmentManager(),
                                            R.id.dashboard_fragment_container, true);
                                    break;
                                case ALIPAY:
                                    if (!LVConfig.isProductionEnv()) {
                                        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);// 沙箱环境
                                    }
                                    // The trade number is kept so it can be attached to the pay
                                    // result and later sent to the server with the upgrade.
                                    final String outTradeNo = OrderUtils1_0_Global.getOutTradeNo(UserOperation.getAccount(getContext()).accountID, selectedRMBPlan);

                                    String signedOrderInfo = OrderUtils1_0_Global.getSignedOrderInfo(selectedRMBPlan.planName, selectedRMBPlan.planName, Float.toString(selectedRMBPlan.amount.floatValue()), outTradeNo);
                                    final String payInfo = signedOrderInfo;
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            // payV2 waits for the Alipay flow to finish, so it
                                            // runs on a new thread and hands its result to the
                                            // main-thread Handler.
                                            PayTask alipay = new PayTask(getActivity());
                                            Map<String, String> result = alipay.payV2(payInfo, true);
                                            // Put into the result map so the handler gets it back
                                            // through PayResult.
                                            result.put("tradeNo", outTradeNo);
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
                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

                                    // 将该app注册到微信
                                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                    // isWXAppInstalled may throw as well as return false; both
                                    // cases show a dialog and return before any server call.
                                    try {
                                        if (!msgApi.isWXAppInstalled()) {
                                            DialogUtil.showDialog(getContext(),
                                                    ObronoApplication.getContext().getString(R.string.please_install_wechat));
                                            return;
                                        }
                                    } catch (Exception e) {
                                        DialogUtil.showDialog(getContext(),
                                                ObronoApplication.getContext().getString(R.string.please_install_or_upgrade_wechat));
                                        return;
                                    }
                                    // The spinner covers the prepay request and is hidden in both
                                    // the response and failure callbacks.
                                    progressBar.setVisibility(View.VISIBLE);
                                    // Inside the lambda, this is still the fragment; it is
                                    // captured because, inside the anonymous Callback below, this
                                    // refers to the Callback.
                                    VIPUpgradeFragment _this = this;
                                    // Every field of PayReq, including the signature, comes from
                                    // the server's prepay response; the client signs nothing.
                                    LVServer.getWeChatPrepayID(selectedRMBPlan).enqueue(new Callback<GetWeChatPrepayIDResponse>() {
                                        @Override
                                        public void onResponse(Call<GetWeChatPrepayIDResponse> call, Response<GetWeChatPrepayIDResponse> response) {
                                            progressBar.setVisibility(View.GONE);
                                            if (null != response && response.isSuccessful()
                                                    && null != response.body()) {
                                                GetWeChatPrepayIDResponse prepayIDResponse = response.body();

                                                PayReq request = new PayReq();
                                                request.appId = prepayIDResponse.appId;
                                                request.partnerId = prepayIDResponse.partnerId;
                                                request.prepayId = prepayIDResponse.prepayId;
                                                request.packageValue = prepayIDResponse.packageValue;
                                                request.nonceStr = prepayIDResponse.nonceStr;
                                                request.timeStamp = prepayIDResponse.timeStamp;
                                                request.sign = prepayIDResponse.sign;

                                                // Registered before sendReq so the WeChat result is
                                                // delivered to this fragment's onResp.
                                                WXPayEntryActivity.setPaymentEventHandler(_this);
                                                msgApi.sendReq(request);

                                            } else {
                                                DialogUtil.showDialog(getContext(),
                                                        ObronoApplication.getContext().getString(R.string.payment_failure));
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GetWeChatPrepayIDResponse> call, Throwable t) {
                                            progressBar.setVisibility(View.GONE);
                                            DialogUtil.showDialog(getContext(),
                                                    ObronoApplication.getContext().getString(R.string.payment_failure));
                                        }
                                    });
                            }
                        }).show();

            }
        });
    }

    /**
     * Checked again because this is also reached from the dialog's Google Play option.
     */
    private void payWithGooglePlay() {
        if (GooglePlayBilling.isGooglePlayServiceAvailable()) {
            GooglePlayBilling.getInstance().subscribe(selectedPlan, this);
        } else {
            DialogUtil.showDialog(getContext(),
                    ObronoApplication.getContext().getString(R.string.payment_google_play_login));
        }
    }

    /**
     * Public, so the progress indicator can be driven from outside this class.
     */
    public void showProgressBar(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void selectYearlyPlan() {
        // Index 2 is the twelve_month_plan card, so both lists need at least three entries.
        selectedPlan = plans.get(2);
        selectedRMBPlan = rmbPlans.get(2);
        unselect(oneMonth);
        unselect(sixMonth);
        select(twelveMonth);
    }

    private void populatePlan(LinearLayout planArea, VIPPlan plan, int index) {
        TextView planName = planArea.findViewById(R.id.vip_plan_name);
        TextView planPrice = planArea.findViewById(R.id.vip_plan_total);
        TextView planMonth = planArea.findViewById(R.id.vip_plan_rate);
        TextView planDiscount = planArea.findViewById(R.id.vip_plan_discount);
        populatePlanArea(planArea, plan, planName, planPrice, planMonth);
        updatePlanDiscount(planDiscount, plan, index);
    }

    /**
     * On Google Play, the price comes from the first pricing phase in micros; for example,
     * 59,990,000 micros over 12 months is 59.99 / 12, or about 5.00 per month. Otherwise the
     * server's plan amount is divided by plan.month.
     */
    private float getMonthlyRate(VIPPlan plan) {
        float amount;
        if (GooglePlayBilling.isGooglePlayServiceAvailable()) {
            ProductDetails.SubscriptionOfferDetails offerDetails = GooglePlayBilling.getInstance()
                    .getGPOfferFromVIPPlan(plan);
            amount = offerDetails.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000f;
            return amount / plan.month;
        } else {
            return plan.amount / plan.month;
        }
    }

    /**
     * Index 0 is the reference plan, so it never shows a discount. INVISIBLE keeps the label's
     * space so the cards stay aligned.
     */
    private void updatePlanDiscount(TextView planDiscount, VIPPlan plan, int index) {
        if (index == 0 || null == plans || plans.isEmpty()) {
            planDiscount.setVisibility(View.INVISIBLE);
            return;
        }

        float oneMonthRate = getMonthlyRate(plans.get(0));
        // Prevents dividing by a zero or negative reference rate.
        if (oneMonthRate <= 0) {
            planDiscount.setVisibility(View.INVISIBLE);
            return;
        }

        float thisPlanRate = getMonthlyRate(plan);
        // Example: reference 10.00 per month and this plan 60.00 over 12 months, or 5.00 per
        // month, gives round((1 - 0.5) * 100) = 50, shown as a 50 percent saving; a plan that
        // costs as much or more hides the label.
        int discountPercent = Math.round((1 - (thisPlanRate / oneMonthRate)) * 100);
        if (discountPercent <= 0) {
            planDiscount.setVisibility(View.INVISIBLE);
        } else {
            planDiscount.setVisibility(View.VISIBLE);
            planDiscount.setText(getString(R.string.vip_plan_save_percent, discountPercent));
        }
    }

    /**
     * Fills the card name, total and monthly rate, using Play's localized price when Play services
     * are available and the server's amount and currency symbol otherwise.
     */
    private void populatePlanArea(LinearLayout planArea, VIPPlan plan, TextView name, TextView price,
            TextView monthlyRate) {
        name.setText(plan.shortPlanName);
        if (GooglePlayBilling.isGooglePlayServiceAvailable()) {
            ProductDetails.SubscriptionOfferDetails offerDetails = GooglePlayBilling.getInstance()
                    .getGPOfferFromVIPPlan(plan);
            ProductDetails.PricingPhase pricingPhase = offerDetails.getPricingPhases().getPricingPhaseList().get(0);

            price.setText(pricingPhase.getFormattedPrice());
            // Dividing micros by 10000 gives hundredths of the currency unit, and integer division
            // by month truncates; for example, 59,990,000 becomes 5999, then 499 for 12 months.
            long priceAmountWithoutCent = pricingPhase.getPriceAmountMicros() / 10000 / plan.month;
            // Both branches yield a float, and the %.2f format below always prints two decimals,
            // so 499 shows as 4.99 and 1200 shows as 12.00.
            float perMonthPrice = (priceAmountWithoutCent % 100 == 0) ? priceAmountWithoutCent / 100
                    : priceAmountWithoutCent / 100f;
            String currencyCode = pricingPhase.getPriceCurrencyCode();
            // The currency symbol is derived from Play's ISO currency code instead of the server's
            // currencySymbol.
            Currency currency = Currency.getInstance(currencyCode);
            String currencySymbol = currency != null ? currency.getSymbol() : "";
            monthlyRate.setText(
                    currencySymbol + String.format("%.2f", perMonthPrice) + "/" + ObronoApplication.getContext().getString(R.string.short_month));
        } else {
            // The two-decimal text goes through StringUtil.removeTrailingZeros for both the total
            // and the monthly rate.
            price.setText(
                    plan.currencySymbol + StringUtil.removeTrailingZeros(String.format("%.2f", plan.amount)));
            monthlyRate.setText(plan.currencySymbol + StringUtil.removeTrailingZeros(String.format("%.2f", plan.amount / plan.month))
                    + "/" + ObronoApplication.getContext().getString(R.string.short_month));
        }
    }

    // Class definitions for Item
    public static class Item {
        /**
         * Shown as the dialog row text, because ArrayAdapter renders toString into text1.
         */
        public final String text;
        public final int icon;
        public final PaymentGateway paymentType;

        /**
         * icon is unboxed on assignment, so a null Integer would throw here.
         */
        public Item(String text, PaymentGateway paymentType, Integer icon) {
            this.text = text;
            this.icon = icon;
            this.paymentType = paymentType;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * The same options as items, with Google Play first. The strings are resolved from the
     * application context when the fragment is constructed.
     */
    final Item[] googlePlayItems = {
            new Item(ObronoApplication.getContext().getString(R.string.payment_google_play), PaymentGateway.GOOGLEPLAY,
                    R.drawable.google_play),
            new Item(ObronoApplication.getContext().getString(R.string.payment_credit_card), PaymentGateway.STRIPE,
                    R.drawable.credit_card_300),
            new Item(ObronoApplication.getContext().getString(R.string.payment_alipay), PaymentGateway.ALIPAY,
                    R.drawable.alipay_300),
            new Item(ObronoApplication.getContext().getString(R.string.payment_wechat_pay), PaymentGateway.WECHAT,
                    R.drawable.wechat_300),

    };

    final Item[] items = {
            new Item(ObronoApplication.getContext().getString(R.string.payment_credit_card), PaymentGateway.STRIPE,
                    R.drawable.credit_card_300),
            new Item(ObronoApplication.getContext().getString(R.string.payment_alipay), PaymentGateway.ALIPAY,
                    R.drawable.alipay_300),
            new Item(ObronoApplication.getContext().getString(R.string.payment_wechat_pay), PaymentGateway.WECHAT,
                    R.drawable.wechat_300),

    };

    /**
     * Set once by the constructor; the adapter and the dialog click handler both index this array.
     */
    Item[] effectiveItem = null;

    /**
     * select and unselect set the card background and text colours; callers select exactly one
     * card and unselect the other two.
     */
    private void select(LinearLayout v) {
        v.setBackgroundResource(R.drawable.bg_vip_plan_card_selected);
        applyPlanTextHighlight(v, true);
    }

    private void unselect(LinearLayout v) {
        v.setBackgroundResource(R.drawable.bg_vip_plan_card);
        applyPlanTextHighlight(v, false);
    }
    
    private void applyPlanTextHighlight(LinearLayout planArea, boolean selected) {
        int accent = getResources().getColor(R.color.primaryAccent);
        int black = getResources().getColor(R.color.light_black);
        int gray = getResources().getColor(R.color.text_gray);
        int titleColor = selected ? accent : black;
        int monthlyRateColor = selected ? accent : gray;
        // The discount label uses primaryAccent in both states, so only the name, price and rate
        // colours change.
        int discountColor = selected ? accent : getResources().getColor(R.color.primaryAccent);
        TextView name = planArea.findViewById(R.id.vip_plan_name);
        TextView price = planArea.findViewById(R.id.vip_plan_total);
        TextView monthlyRate = planArea.findViewById(R.id.vip_plan_rate);
        TextView discount = planArea.findViewById(R.id.vip_plan_discount);
        name.setTextColor(titleColor);
        price.setTextColor(titleColor);
        monthlyRate.setTextColor(monthlyRateColor);
        discount.setTextColor(discountColor);
    }

    /**
     * Screen name reported for analytics by the base fragment.
     */
    @Override
    protected String getGAScreenName() {
        return "pay";
    }

    /**
     * Runs the optional callback, then pops the top entry of the fragment manager's back stack.
     */
    public void onVIPUpgradeComplete() {
        if (onUpgradeCallback != null) {
            onUpgradeCallback.callback();
        }
        getFragmentManager().popBackStack();
    }

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment; it receives the Alipay result from the pay thread.
     */
    private Handler aliPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 付款成功回调服务器
                        String outTradeNo = payResult.getTradeNo();
                        // Only after the server records the upgrade with the RMB plan and trade
                        // number is the returned Subscription applied locally and the screen
                        // closed; a refusal or network error shows payment failure instead.
                        LVServer.upgradeToVIP(selectedRMBPlan, outTradeNo, PaymentGateway.ALIPAY, "").enqueue(new retrofit2.Callback<Subscription>() {
                            @Override
                            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                                if (null != response && response.isSuccessful()
                                        && null != response.body()) {

                                    UserOperation.onUpgradeToVIP(response.body(),
                                            getContext());
                                    onVIPUpgradeComplete();
                                    gaTrack("upgrade_success");

                                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, null);
                                } else {
                                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                                }
                            }

                            @Override
                            public void onFailure(Call<Subscription> call, Throwable t) {
                                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                            }
                        });
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response type is dropped silently.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:

                    // 等待一段时间后再查询订阅状态
                    progressBar.setVisibility(View.VISIBLE);
                    // Waits 1500 ms before the first subscription query. A count of 1 allows one
                    // more attempt, and the spinner stays up until polling ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleWeChatUpgrade(1);
                        }
                    }, 1500);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_cancelled));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    break;
                default:
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    break;
            }
        }
    }

    /**
     * Polls the subscription after WeChat reports success. retryTime is the number of retries
     * left: with 1, an empty body triggers one more query 5000 ms later, and after that the
     * spinner is hidden and failure is shown.
     */
    private void handleWeChatUpgrade(int retryTime) {
        // 获取最新的订阅
        LVServer.getSubscription().enqueue(new Callback<Subscription>() {
            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                // Any non-null body counts as a completed upgrade; the subscription's contents are
                // not inspected here.
                if (null != response && null != response.body()) {
                    UserOperation.onUpgradeToVIP(response.body(), getContext());
                    if (null != onUpgradeCallback) {
                        onUpgradeCallback.callback();
                    }
                    progressBar.setVisibility(View.GONE);
                    // Popping only while added avoids touching a fragment manager after the
                    // fragment has been removed.
                    if (isAdded()) {
                        getParentFragmentManager().popBackStack();
                    }

                    gaTrack("upgrade_success");

                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, null);

                } else {
                    if (retryTime > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleWeChatUpgrade(retryTime - 1);
                            }
                        }, 5000);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {
                // A network failure retries immediately, without the 5000 ms delay used for an
                // empty body.
                if (retryTime > 0) {
                    handleWeChatUpgrade(retryTime - 1);
                } else {
                    progressBar.setVisibility(View.GONE);
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On the Google Play binary the server is always told of an incomplete upgrade, without
        // reading the account; on other builds it is told only when the stored account is not VIP.
        // The result of the call is ignored.
        if (BinaryName.current()==BinaryName.GooglePlay ||
                !UserOperation.getAccount(getContext()).vip) {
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
