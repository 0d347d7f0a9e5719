/*
 * Shows the signed-in user's own account screen: photo, name, status icons, location, profile
 * completion, entries for VIP, coins, invisibility, verification and referrals, and the connection
 * lists. doCreateView reads the account from UserOperation.getAccount, binds the views, then calls
 * refresh. refresh fetches the account again and runs renderAll on the UI thread, which fills
 * every view and wires each area to open another fragment in the dashboard container. The counts
 * of new visitors, followers and likes are kept in fields so they survive until the badges exist.
 * A single shared instance is handed out by getInstance until deleteInstance clears it.
 */
package com.obrono.activity.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.coin.CoinFragment;
import com.obrono.activity.account.invisible.InvisibleUpgradeFragment;
import com.obrono.activity.account.setting.ReferForBonusFragment;
import com.obrono.activity.account.setting.SettingFragment;
import com.obrono.activity.account.verification.AccountVerificationFragment;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.activity.connection.ConnectionListBlockedFragment;
import com.obrono.activity.connection.ConnectionListFolloweeFragment;
import com.obrono.activity.connection.ConnectionListFollowerFragment;
import com.obrono.activity.connection.ConnectionListHiddenFragment;
import com.obrono.activity.connection.ConnectionListLikeFragment;
import com.obrono.activity.connection.ConnectionListVisitorFragment;
import com.obrono.server.APIClient;
import com.obrono.server.data.Account;
import com.obrono.util.FragmentUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.squareup.picasso.Picasso;

public class MyselfFragment extends ObronoFragment {
    /**
     * Shared instance, created lazily by getInstance and reused until deleteInstance sets it back
     * to null.
     */
    static MyselfFragment instance = null;

    /**
     * Returns the same fragment object on every call while one exists, so its account and counter
     * fields carry over between uses.
     */
    public static MyselfFragment getInstance() {
        if (instance == null)
            instance = new MyselfFragment();
        return instance;
    }

    /**
     * After this, the next getInstance call builds a new fragment with fresh fields and counters
     * reset to zero.
     */
    public static void deleteInstance() {
        instance = null;
    }

    /**
     * Set in doCreateView and replaced in each refresh callback. renderAll reads its fields
     * without a null check, so it must be non-null whenever renderAll runs.
     */
    Account account;
    // UI
    ImageView profileImage;
    TextView userName;
    ImageView verifiedIcon;
    TextView vipIcon;
    ImageView invisibleIcon;
    TextView location;
    TextView profileCompletionTitle;
    ProgressBar profileCompletionProgress;
    View summaryArea, vipArea, coinArea, invisibleArea;
    View verifyArea, referArea;
    View mutualLikeArea, visitorArea, followerArea, followingArea,
            hiddenArea, blockedArea;
    View accountSettingRow;

    TextView manageVIPTitle, manageInvisibleTitle;

    TextView coinCount;

	TextView mutualLikeBadge, visitorBadge, followerBadge;

    /**
     * Last counts passed to setCounters. They are stored so that counts set before the badges are
     * bound are applied later, at the end of renderAll.
     */
    int newVisitor = 0;
    int newFollower = 0;
    int newLike = 0;

    /**
     * Stores the three counts, then updates each badge that is already bound. Badges are null
     * until initUIElements runs, and then only the fields change. Example: setCounters(0, 2, 5)
     * hides the visitor badge and shows "2" on the follower badge and "5" on the mutual-like
     * badge.
     */
    public void setCounters(int newVisitor, int newFollower, int newLike) {
        this.newVisitor = newVisitor;
        this.newFollower = newFollower;
        this.newLike = newLike;
        if(mutualLikeBadge != null) {
            // A zero count uses INVISIBLE rather than GONE, so the badge keeps its space in the
            // layout.
            if (newLike == 0)
                mutualLikeBadge.setVisibility(View.INVISIBLE);
            else {
                mutualLikeBadge.setVisibility(View.VISIBLE);
                mutualLikeBadge.setText(Integer.toString(newLike));
            }
        }
        if(followerBadge != null) {
            if (newFollower == 0)
                followerBadge.setVisibility(View.INVISIBLE);
            else {
                followerBadge.setVisibility(View.VISIBLE);
                followerBadge.setText(Integer.toString(newFollower));
            }
        }
        if(visitorBadge != null) {
            if (newVisitor == 0)
                visitorBadge.setVisibility(View.INVISIBLE);
            else {
                visitorBadge.setVisibility(View.VISIBLE);
                visitorBadge.setText(Integer.toString(newVisitor));
            }
        }
    }
    @Override
    protected boolean showNavBar() {
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getGAScreenName() {
        return "account_myself";
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_myself;
    }

    /**
     * The order matters: initUIElements must bind the views before refresh can lead to renderAll.
     * Until the refresh callback arrives, the views show whatever the layout defines.
     */
    @Override
    public void doCreateView() {
        this.account = UserOperation.getAccount(getContext());

        initUIElements();

        this.refresh();
    }

    /**
     * Fills every view from the account and sets the click listener on every area.
     * setOnClickListener replaces any earlier listener, so calling this again after each refresh
     * does not stack handlers.
     */
    private void renderAll() {
        // Clips the photo to its view's outline, so the image takes the shape given by the
        // background.
        profileImage.setClipToOutline(true);
        // An empty photo key loads the bundled default image. Otherwise the image URL from
        // APIClient is loaded, with the default image shown as the placeholder while it loads.
        if(StringUtil.isEmpty(account.photomp)){
            Picasso.get()
                    .load(R.drawable.profile_default_image_200).into(profileImage);
        } else {
            Picasso.get()
                    .load(APIClient.getImageURL(account.photomp))
                    .placeholder(R.drawable.profile_default_image_200).into(profileImage);
        }
        userName.setText(account.name);
        verifiedIcon.setVisibility(
                account.verified ? View.VISIBLE : View.GONE);
        vipIcon.setVisibility(
                account.vip ? View.VISIBLE : View.GONE);
        invisibleIcon.setVisibility(
                account.hasInvisiblePrivilege ? View.VISIBLE : View.GONE);
        location.setText(account.location);

        renderProfileCompletion();

        // Each area opens its target through FragmentUtil.addFragment into
        // dashboard_fragment_container, with the listener wrapped in SingleClickListener.
        summaryArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(
                    AccountFragment.newInstance(this),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));
        // The account's VIP flag decides both the title and the destination. VIP members open
        // SettingFragment at its vip_settings cell. Others open VIPUpgradeFragment, which is given
        // refresh as its callback, so each time it invokes that callback this screen refetches the
        // account and re-renders.
        if(account.vip) {
            manageVIPTitle.setText(ObronoApplication.getContext().getString(R.string.set_vip));
            vipArea.setOnClickListener(new SingleClickListener(v -> {
               FragmentUtil.addFragment(
                       SettingFragment.newInstance(SettingFragment.CELL_POSITION.vip_settings.value),
                       getActivity().getSupportFragmentManager(),
                       R.id.dashboard_fragment_container, true);
            }));
        } else {

            manageVIPTitle.setText(ObronoApplication.getContext().getString(R.string.upgrade_vip));
            vipArea.setOnClickListener(new SingleClickListener(v -> {
                FragmentUtil.addFragment(
                        VIPUpgradeFragment.newInstance(() -> {
                            this.refresh();
                        }),
                        getActivity().getSupportFragmentManager(),
                        R.id.dashboard_fragment_container, true);
            }));
        }

        // The coin count is shown only when positive. Zero or a negative total hides it with GONE,
        // and the coin area still opens CoinFragment.
        if(account.totalCoin > 0) {
            coinCount.setVisibility(View.VISIBLE);
            coinCount.setText(Integer.toString(account.totalCoin));
        } else {
            coinCount.setVisibility(View.GONE);
        }
        coinArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(CoinFragment.getInstance(() -> {this.refresh();}),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));
        // Same split as VIP: with the privilege the area opens SettingFragment at
        // invisible_settings, and without it the area opens InvisibleUpgradeFragment with refresh
        // as its callback.
        if(account.hasInvisiblePrivilege) {
            manageInvisibleTitle.setText(R.string.manage_invisible);
            invisibleArea.setOnClickListener(new SingleClickListener(v -> {
                FragmentUtil.addFragment(SettingFragment.newInstance(SettingFragment.CELL_POSITION.invisible_settings.value),
                        getActivity().getSupportFragmentManager(),
                        R.id.dashboard_fragment_container, true);
            }));
        } else {
            manageInvisibleTitle.setText(R.string.purchase_invisible);
            invisibleArea.setOnClickListener(new SingleClickListener(v -> {
                FragmentUtil.addFragment(InvisibleUpgradeFragment.newInstance(()-> {this.refresh();}),
                        getActivity().getSupportFragmentManager(),
                        R.id.dashboard_fragment_container, true);
            }));
        }

        // Verification gets refresh as its callback, so a change in verified status can update the
        // icon once the account is refetched.
        verifyArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(
                    AccountVerificationFragment.newInstance(() -> {this.refresh();}),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));
        referArea.setOnClickListener(new SingleClickListener(v -> {
           FragmentUtil.addFragment(new ReferForBonusFragment(),
                   getActivity().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        }));
        mutualLikeArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(new ConnectionListLikeFragment(),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));
        visitorArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(new ConnectionListVisitorFragment(),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));
        followerArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(new ConnectionListFollowerFragment(),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));
        followingArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(new ConnectionListFolloweeFragment(),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));
        hiddenArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(new ConnectionListHiddenFragment(),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));
        blockedArea.setOnClickListener(new SingleClickListener(v -> {
            FragmentUtil.addFragment(new ConnectionListBlockedFragment(),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));

        accountSettingRow.setOnClickListener(new SingleClickListener(v-> {
            FragmentUtil.addFragment(SettingFragment.newInstance(),
                    getActivity().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        }));

        // Reapplies the stored counters now that the badges are bound. This covers counts that
        // setCounters received before the views existed.
        this.setCounters(this.newVisitor, this.newFollower, this.newLike);
    }

    /**
     * Builds the completion line as the title, a space, and the formatted percent. The percent
     * part is coloured with primaryAccent and made bold, and the progress bar is set to the same
     * value. It returns without change if either view or the account is missing.
     */
    private void renderProfileCompletion() {
        if (profileCompletionTitle == null || profileCompletionProgress == null || account == null) {
            return;
        }

        // Clamps the value to the range 0..100 for both the text and the bar: 130 becomes 100, -5
        // becomes 0, and 64 stays 64.
        int percentage = Math.min(Math.max(account.profilePercentage, 0), 100);
        String titleText = getString(R.string.profile_completion_title);
        String percentText = getString(R.string.profile_completion_percent, percentage);
        SpannableString spannable = new SpannableString(titleText + " " + percentText);
        // The extra 1 skips the joining space, so the spans start at the first character of the
        // percent text. For example, a title of 18 characters puts the value at index 19 and spans
        // it to the end.
        int valueStart = titleText.length() + 1;
        int primaryColor = ContextCompat.getColor(requireContext(), R.color.primaryAccent);
        spannable.setSpan(new ForegroundColorSpan(primaryColor), valueStart, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), valueStart, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        profileCompletionTitle.setText(spannable);
        profileCompletionProgress.setProgress(percentage);
    }

    /**
     * Looks up every view by id from root, which comes from the base class and must already be
     * inflated. This must run before renderAll and before setCounters can touch the badges.
     */
    private void initUIElements() {
        profileImage = (ImageView)root.findViewById(R.id.user_profile_image);
        userName = (TextView)root.findViewById(R.id.user_name);
        verifiedIcon = (ImageView)root.findViewById(R.id.verified_icon);
        vipIcon = (TextView) root.findViewById(R.id.vip_icon);
        invisibleIcon = (ImageView) root.findViewById(R.id.invisible_icon);
        location = (TextView)root.findViewById(R.id.location);
        profileCompletionTitle = (TextView) root.findViewById(R.id.profile_completion_title);
        profileCompletionProgress = (ProgressBar) root.findViewById(R.id.profile_completion_progress);

        summaryArea = root.findViewById(R.id.summary_area);
        vipArea = root.findViewById(R.id.vip_area);
        manageVIPTitle = (TextView) root.findViewById(R.id.manage_vip_title);
        coinCount = (TextView) root.findViewById(R.id.coin_count);
        coinArea = root.findViewById(R.id.coin_area);
        invisibleArea = root.findViewById(R.id.invisible_area);
        manageInvisibleTitle = (TextView) root.findViewById(R.id.manage_invisible_title);
        verifyArea = root.findViewById(R.id.verify_area);
        referArea = root.findViewById(R.id.refer_area);

        mutualLikeArea = root.findViewById(R.id.mutual_like_area);
        visitorArea = root.findViewById(R.id.visitor_area);
        followerArea = root.findViewById(R.id.follower_area);
        followingArea = root.findViewById(R.id.following_area);
        hiddenArea = root.findViewById(R.id.hide_area);
        blockedArea = root.findViewById(R.id.blocked_area);
        accountSettingRow = root.findViewById(R.id.account_setting_row);
        mutualLikeBadge = (TextView) root.findViewById(R.id.mutual_like_badge);
        visitorBadge = (TextView) root.findViewById(R.id.visitor_badge);
        followerBadge = (TextView) root.findViewById(R.id.follower_badge);
    }

    /**
     * Returns at once when the fragment has no context, for example when it is not attached.
     * Otherwise it asks UserOperation for a fresh account and renders from the callback.
     */
    public void refresh() {
        if(getContext() == null)
            return;
        UserOperation.refreshAccount(getContext(), (account)->{
            // The account is stored before the attachment checks, so a later render uses the
            // newest data even if this callback returns early.
            this.account = account;
            // The fragment may have detached while the request was pending, so the context and the
            // activity are checked again before touching views.
            if(getContext() == null)
                return;
            if(getActivity() == null)
                return;
            // renderAll changes views, so it is posted to the UI thread through the activity
            // rather than run in whatever thread the callback arrives on.
            getActivity().runOnUiThread(()->{
                this.renderAll();
            });
        });
    }
}
