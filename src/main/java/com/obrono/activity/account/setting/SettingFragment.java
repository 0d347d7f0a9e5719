/*
 * Builds the account settings screen as one ListView whose rows are produced by position from
 * cached Setting and Account objects, then refreshed from the server. The titles array and the
 * CELL_POSITION enum share one fixed row order. EditSettingListAdapter.getView and
 * ClickListener.onItemClick both pass the list index through cellPositionForListPosition before
 * choosing a row. Switch rows send a Setting holding only the changed field through updateSetting;
 * on success their callback writes the value into the UserOperation cache and the setting field.
 * Other rows open dialogs, push fragments into the dashboard container, or call account, binding
 * and subscription endpoints, and visible changes reach the list through invalidateViews.
 */
package com.obrono.activity.account.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.invisible.InvisibleUpgradeFragment;
import com.obrono.activity.account.verification.PhoneVerificationFragment;
import com.obrono.activity.account.vip.PaymentGateway;
import com.obrono.activity.account.vip.VIPPrivilegesFragment;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.activity.landing.Launching;
import com.obrono.constant.BinaryName;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Setting;
import com.obrono.server.data.Subscription;
import com.obrono.server.message.PostResponse;
import com.obrono.util.AppUtil;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.GoogleBindingDialogUtil;
import com.obrono.util.GoogleSignInHelper;
import com.obrono.util.PhoneBindingDialogUtil;
import com.obrono.util.PhoneUtil;
import com.obrono.util.ProfileLanguage;
import com.obrono.util.StringUtil;
import com.obrono.util.SystemBarInsetUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.WeChatBindingDialogUtil;
import com.obrono.util.WeChatSignInHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends ObronoFragment {
    /**
     * Created in onCreate on every binary, since the WeChat binding row is always listed;
     * handleAccountBindingWeChatClick uses it to run linking.
     */
    private WeChatSignInHelper weChatSignInHelper;
    private GoogleSignInHelper googleSignInHelper;

    /**
     * Setting read by the value and switch rows; first taken from the UserOperation cache in
     * doCreateView, then replaced by refresh and patched field by field by switch and dialog
     * callbacks. The binding rows and their click handlers treat null as not bound.
     */
    Setting setting = null;
    /**
     * Account read by the rows that depend on VIP, invisible-privilege and verified status and by
     * the account ID row; loaded from the UserOperation cache in doCreateView and reloaded after
     * the VIP and invisible upgrade screens call back.
     */
    Account account;
    private ViewGroup container;
    private ListView listView;
    /**
     * List position scrolled to by doCreateView when above 0. It is a visible list index, so with
     * the Google row hidden every row after the phone binding row sits one index lower than its
     * CELL_POSITION value.
     */
    private int initialSection = 0;

    /**
     * Title string for each row, indexed by CELL_POSITION value rather than by list index; its 45
     * entries must stay in the same order as the enum, because getView reads titles[position]
     * after translating the list index. The two auto_renew entries serve the VIP and the invisible
     * auto-renew rows, and the account_binding entry sits at the header slot, whose cell sets its
     * own text.
     */
    int[] titles = new int[]{
            R.string.account_basic_info,
            R.string.account_id,
            R.string.my_qrcode,
            R.string.account_email,
            R.string.account_password,
            R.string.account_language,
            R.string.account_binding,
            R.string.account_binding_phone,
            R.string.account_binding_google,
            R.string.account_binding_wechat,
            R.string.dating_settings,
            R.string.message_filtering_verified_only,
            R.string.message_filtering_desired_only,
            R.string.settings_return_off_realtime_call,

            R.string.vip_settings,
            R.string.vip_expiration,
            R.string.auto_renew,
            R.string.vip_no_footprint,
            R.string.vip_hide_vip_status,

            R.string.invisible_settings,
            R.string.invisible_expiration,
            R.string.auto_renew,
            R.string.invisible_turn_on,

            R.string.push_notification,
            R.string.push_notification_new_message,
            R.string.push_notification_new_visitor,
            R.string.push_notification_new_follower,
            R.string.push_notification_new_update,
            R.string.push_notification_new_like,

            R.string.email_notification,
            R.string.email_notification_new_message,
            R.string.email_notification_new_visitor,
            R.string.email_notification_new_follower,
            R.string.email_notification_new_update,
            R.string.email_notification_new_like,
            R.string.email_notification_recommendation,
            R.string.email_notification_moment_recommendation,

            R.string.other_settings,
            R.string.contact_us,
            R.string.setting_terms,
            R.string.setting_privacy,
            R.string.deactivate_account,
            R.string.delete_account,
            R.string.app_version,
            R.string.log_out,
    };

    /**
     * Labels for the recommendation-frequency dialog; entry i pairs with recommendationMap[i], so
     * both arrays must keep the same length and order.
     */
    int[] emailRecommendations = new int[] {
            R.string.recommendation_very_3_days,
            R.string.recommendation_very_7_days,
            R.string.recommendation_very_14_days,
            R.string.recommendation_very_30_days,
            R.string.recommendation_no
    };

    /**
     * Interval in days sent to the server for each dialog choice; picking index 1 stores 7 and
     * picking the last option stores 0. getView turns these values back into labels with its own
     * comparisons, not with this array.
     */
    int[] recommendationMap = new int[] {
            3,
            7,
            14,
            30,
            0,
    };
    
    // Language options
    String[] languages = new String[] {
        "简体中文",
        "繁体中文",
        "English",
    };
    
    /**
     * Codes sent as Setting.language when a dialog item is chosen; index i belongs to
     * languages[i], so a tap on index 2 sends the English code.
     */
    String[] languageCode = new String[] {
        ProfileLanguage.CHINESE_SIMPLIFIED.getValue(),
        ProfileLanguage.CHINESE_TRADITIONAL.getValue(),
        ProfileLanguage.ENGLISH.getValue(),
    };
    
    /**
     * Maps a stored language code back to an index in languages for the language row. The keys are
     * written as literals, so for the lookup to find a match they must equal the strings that
     * setting.language holds for the three ProfileLanguage values.
     */
    Map<String, Integer> languageMap = new HashMap<>();
    
    // Initialize Maps
    {
        // Indices 0, 1 and 2 follow the order of both languages and languageCode.
        languageMap.put("zh", 0);
        languageMap.put("zh-tw", 1);
        languageMap.put("en", 2);
    }

    /**
     * Returns whether the Google Play binary flavor is active.
     */
    private boolean showGoogleBinding() {
        return BinaryName.current() == BinaryName.GooglePlay;
    }

    /**
     * Translates a visible list row index into its cell position, skipping the
     * Google binding row when it is hidden.
     */
    private int cellPositionForListPosition(int position) {
        // Example with the Google row hidden: list index 7 stays the phone row, list index 8
        // becomes cell 9, the WeChat row, and the last list index, 43, becomes cell 44, log out.
        // Rows before account_binding_google keep their index.
        if (!showGoogleBinding() && position >= CELL_POSITION.account_binding_google.value) {
            return position + 1;
        }
        return position;
    }

    private int getSettingItemCount() {
        // One row fewer, 44 instead of 45, when the Google binding row is hidden;
        // cellPositionForListPosition supplies the matching index shift.
        return showGoogleBinding() ? titles.length : titles.length - 1;
    }

    public void invalidateListView(){
        // Rebuilds every visible row through getView; the adapter never notifies registered
        // observers, so this is how changed values reach the screen.
        listView.invalidateViews();
    }

    public static SettingFragment newInstance(int initialSection){
        SettingFragment f = new SettingFragment();
        // The section is kept in a plain field, not in the arguments bundle, and doCreateView
        // reads it once.
        f.initialSection = initialSection;

        return f;
    }

    public static SettingFragment newInstance(){
        return newInstance(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Google helper exists only on the Google Play binary, the same test showGoogleBinding
        // applies, so the Google row and its click handler appear only when the helper is
        // non-null.
        if (BinaryName.current() == BinaryName.GooglePlay) {
            googleSignInHelper = new GoogleSignInHelper(this);
        }
        weChatSignInHelper = new WeChatSignInHelper(this);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_edit_setting;
    }

    @Override
    public void doCreateView() {
        // Cached values are loaded before the list is built so rows render at once; refresh at the
        // end replaces setting with the server copy.
        setting = UserOperation.getSetting(getContext());
        account = UserOperation.getAccount(getContext());

        // The toolbar becomes the activity's action bar with an up arrow whose tap calls onCancel,
        // the same call made when several requests below fail.
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView)root.findViewById(R.id.dark_tool_bar_title)).setText(R.string.edit_settings);
        toolbar.setNavigationOnClickListener(v -> onCancel());

        listView = root.findViewById(R.id.edit_setting);
        SystemBarInsetUtil.applyNavigationBarBottomMargin(listView);
        // The adapter builds each row from setting and account, and ClickListener handles taps;
        // both translate the list index the same way.
        listView.setAdapter(new EditSettingListAdapter());
        listView.setOnItemClickListener(new ClickListener());
        // setSelection takes a list index, so the caller's value is used as is, without
        // cellPositionForListPosition.
        if(initialSection > 0){
            listView.setSelection(initialSection);
        }
        refresh();
    }

    public void refresh(){

        // Fetches the full Setting asynchronously; until it returns, the rows show the cached copy
        // loaded in doCreateView.
        LVServer.getSetting().enqueue(new Callback<Setting>() {
            @Override
            public void onResponse(Call<Setting> call, Response<Setting> response) {
                // A body replaces both the cached copy and the field; a response without a body
                // still rebuilds the rows from the existing setting.
                if(response != null && response.body() != null){
                    UserOperation.setSetting(getContext(), response.body());
                    setting = response.body();
                }
                listView.invalidateViews();
            }

            @Override
            public void onFailure(Call<Setting> call, Throwable t) {
                // On failure the list is only redrawn, not rebuilt through the adapter, so rows
                // keep showing the cached setting.
                listView.invalidate();
            }
        });
    }

    /**
     * Opens phone verification enrollment when the account has no phone binding,
     * or the phone manage dialog when a phone is already bound.
     */
    void handleAccountBindingPhoneClick() {
        // Returns quietly until a setting is loaded, since both branches read and write its phone
        // fields.
        if (setting == null) {
            return;
        }
        if (setting.phoneBind) {
            // The first callback handles a changed number and the second an unbind; each writes
            // the same phone fields to the field and the UserOperation cache, then rebuilds the
            // rows.
            PhoneBindingDialogUtil.showBoundPhoneDialog(
                    this,
                    bindingPhone -> {
                        setting.phoneBind = true;
                        setting.phoneNumber = bindingPhone;
                        UserOperation.setSetting(getContext(), setting);
                        listView.invalidateViews();
                    },
                    () -> {
                        setting.phoneBind = false;
                        setting.phoneNumber = null;
                        UserOperation.setSetting(getContext(), setting);
                        listView.invalidateViews();
                    });
        } else {
            // No phone yet: the verification screen is pushed into the dashboard container, and
            // its callback receives the verified number and marks the phone bound in memory and in
            // the cache.
            FragmentUtil.addFragment(
                    PhoneVerificationFragment.newInstanceForBinding(bindingPhone -> {
                        setting.phoneBind = true;
                        setting.phoneNumber = bindingPhone;
                        UserOperation.setSetting(getContext(), setting);
                        listView.invalidateViews();
                    }),
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container,
                    true);
        }
    }

    /**
     * Starts Google account linking when unbound, or the bound Google dialog
     * with unbind option when already linked.
     */
    void handleAccountBindingGoogleClick() {
        if (setting == null) {
            return;
        }
        // Shared by both branches: a first link and a relink from the bound dialog end in the same
        // state update and row rebuild.
        Runnable onLinkSuccess = () -> {
            setting.googleBind = true;
            UserOperation.setSetting(getContext(), setting);
            listView.invalidateViews();
        };
        Runnable onUnlinkSuccess = () -> {
            setting.googleBind = false;
            UserOperation.setSetting(getContext(), setting);
            listView.invalidateViews();
        };
        // When already linked, the dialog's first action restarts linking with the same success
        // handler and its second reports an unlink through onUnlinkSuccess.
        if (setting.googleBind) {
            GoogleBindingDialogUtil.showBoundGoogleDialog(
                    this,
                    () -> googleSignInHelper.startBind(onLinkSuccess::run),
                    onUnlinkSuccess);
        } else {
            // Not linked yet: linking starts directly, and success sets googleBind, saves the
            // setting and redraws the row.
            googleSignInHelper.startBind(onLinkSuccess::run);
        }
    }

    /**
     * Starts WeChat account linking when unbound, or the bound WeChat dialog
     * with unbind option when already linked.
     */
    void handleAccountBindingWeChatClick() {
        if (setting == null) {
            return;
        }
        // Same pattern as the Google handler, using weChatSignInHelper and setting.wechatBind.
        Runnable onLinkSuccess = () -> {
            setting.wechatBind = true;
            UserOperation.setSetting(getContext(), setting);
            listView.invalidateViews();
        };
        Runnable onUnlinkSuccess = () -> {
            setting.wechatBind = false;
            UserOperation.setSetting(getContext(), setting);
            listView.invalidateViews();
        };
        if (setting.wechatBind) {
            WeChatBindingDialogUtil.showBoundWeChatDialog(
                    this,
                    () -> weChatSignInHelper.startBind(onLinkSuccess::run),
                    onUnlinkSuccess);
        } else {
            weChatSignInHelper.startBind(onLinkSuccess::run);
        }
    }

    @Override
    protected String getGAScreenName() {
        return "account_setting";
    }

    /**
     * Sends a Setting that carries only the field being changed. The callback runs only when the
     * server answers with success true, so the cache and the setting field change only after the
     * server accepts; a success false reply changes neither, and a network failure calls onCancel.
     */
    void updateSetting(Setting setting, SimpleAdapter adapter){
        LVServer.updateSetting(setting).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                if(response != null && response.body() != null){
                    if(response.body().success){
                        adapter.callback();
                    }
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                onCancel();
            }
        });
    }

    /**
     * Like updateSetting, but for the invisible flag, which the success callback stores on the
     * Account rather than on the Setting.
     */
    void updateInvisibleState(boolean invisible, SimpleAdapter adapter){
        LVServer.updateInvisibleState(invisible).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                if(response != null && response.body() != null){
                    if(response.body().success){
                        adapter.callback();
                    }
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                onCancel();
            }
        });
    }

    /**
     * Sends a Subscription with only recurring set; the reply is the updated subscription, which
     * replaces setting.subscription.
     */
    void updateAutoRenew(boolean autoRenew){
        Subscription s = new Subscription();
        s.recurring = autoRenew;
        LVServer.updateSubscription(s).enqueue(new Callback<Subscription>() {
            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                if(response != null && response.body() != null){
                    // The cached Setting is reloaded and patched, then assigned to the field, so
                    // after this the cache and the field hold the same object.
                    Setting setting = UserOperation.getSetting(getContext());
                    setting.subscription = response.body();
                    UserOperation.setSetting(getContext(), setting);
                    SettingFragment.this.setting = setting;
                    listView.invalidateViews();
                }
            }

            // Nothing is done on failure; the next rebuild of the row draws the switch from
            // setting.subscription again.
            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {

            }
        });
    }

    /**
     * Mirror of updateAutoRenew for the invisible subscription, writing
     * setting.invisibleSubscription instead.
     */
    void updateInvisibleAutoRenew(boolean autoRenew){
        Subscription s = new Subscription();
        s.recurring = autoRenew;
        LVServer.updateInvisibleSubscription(s).enqueue(new Callback<Subscription>() {
            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                if(response != null && response.body() != null){
                    Setting setting = UserOperation.getSetting(getContext());
                    setting.invisibleSubscription = response.body();
                    UserOperation.setSetting(getContext(), setting);
                    SettingFragment.this.setting = setting;
                    listView.invalidateViews();
                }
            }

            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the VIP privileges page for active VIP members.
     */
    void openVipPrivileges(){
        // Pushed into the dashboard container; called from the privileges button on the VIP member
        // header row.
        FragmentUtil.addFragment(
                VIPPrivilegesFragment.newInstance(),
                getFragmentManager(),
                R.id.dashboard_fragment_container,
                true);
    }

    private void copyAccountIdToClipboard() {
        // Without an account there is no ID to copy, so the tap does nothing.
        if (account == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager)
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The ID is copied as decimal text under the clip label account_id, then a dialog confirms
        // the copy.
        ClipData clip = ClipData.newPlainText("account_id", Long.toString(account.accountID));
        clipboard.setPrimaryClip(clip);
        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.account_id_copied));
    }

    void upgradeToVIP(){
        // The callback given to the upgrade screen reloads setting and account from the
        // UserOperation cache and rebuilds all rows, so the VIP-dependent rows switch state
        // without a server refresh here.
        FragmentUtil.addFragment(
                VIPUpgradeFragment.newInstance(() -> {
                    setting =  UserOperation.getSetting(getContext());
                    account = UserOperation.getAccount(getContext());
                    listView.invalidateViews();
                }),
                getFragmentManager(),
                R.id.dashboard_fragment_container,
                true);
    }

    void upgradeToInvisible(){
        // Same as upgradeToVIP, for the invisible upgrade screen.
        FragmentUtil.addFragment(
                InvisibleUpgradeFragment.newInstance(() -> {
                    setting =  UserOperation.getSetting(getContext());
                    account = UserOperation.getAccount(getContext());
                    listView.invalidateViews();
                }),
                getFragmentManager(),
                R.id.dashboard_fragment_container,
                true);
    }

    /**
     * Fixed cell order of the screen; each value is also the index into titles, and getView and
     * onItemClick compare translated positions against these values. Inserting a row means
     * renumbering every later constant and adding a title at the same index.
     */
    public enum CELL_POSITION {
        account_basic_info (0),
        account_id (1),
        my_qrcode (2),
        account_email (3),
        account_password (4),
        account_language (5),
        account_binding_header (6),
        account_binding_phone (7),
        /**
         * When the Google row is hidden, this value is the threshold at which
         * cellPositionForListPosition adds one.
         */
        account_binding_google (8),
        account_binding_wechat (9),

        dating_settings (10),
        message_filtering_verified_only (11),
        message_filtering_desired_only (12),
        settings_return_off_realtime_call (13),

        vip_settings (14),
        vip_expiration (15),
        auto_renew (16),
        vip_no_footprint (17),
        vip_hide_vip_status (18),

        invisible_settings (19),
        invisible_expiration (20),
        invisible_auto_renew (21),
        invisible_turn_on (22),

        push_notification (23),
        push_notification_new_message (24),
        push_notification_new_visitor (25),
        push_notification_new_follower (26),
        push_notification_new_update (27),
        push_notification_new_like (28),

        email_notification (29),
        email_notification_new_message (30),
        email_notification_new_visitor (31),
        email_notification_new_follower (32),
        email_notification_new_update (33),
        email_notification_new_like (34),
        email_notification_recommendation (35),
        email_notification_moment_recommendation (36),

        other_settings (37),
        contact_us (38),
        setting_terms (39),
        setting_privacy (40),
        deactivate_account (41),
        delete_account (42),
        app_version (43),
        /**
         * Highest value; the adapter's final else branch, which builds the logout row, is reached
         * only at this position.
         */
        log_out(44);

        public final int value;

        private CELL_POSITION(int value) {
            this.value = value;
        }
    }

    /**
     * Adapter with a fixed row count and no item objects: getItem returns null and every id is 0,
     * so rows are identified only by position. It inflates a new view on every getView call and
     * does not reuse convertView, so each rebuild attaches fresh listeners bound to the current
     * values.
     */
    class EditSettingListAdapter implements ListAdapter {

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Registration does nothing, so observers are never told of changes; callers refresh the
         * rows with invalidateViews instead.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        /**
         * 44 or 45 rows, depending on whether the Google binding row is shown.
         */
        @Override
        public int getCount() {
            return getSettingItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        /**
         * Every row, section headers included, is reported enabled, so taps on headers still reach
         * ClickListener, which has no action for them.
         */
        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Plain section header with its image hidden; used for the five group headers and for the
         * invisible header when the account has the privilege.
         */
        View buildSectionCell(String title, ViewGroup parent) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_account_section_cell, parent, false);
            View imageView = v.findViewById(R.id.section_cell_image);
            imageView.setVisibility(View.GONE);
            TextView titleTextView = v.findViewById(R.id.edit_search_section_cell_title);
            titleTextView.setText(title);

            return v;
        }

        /**
         * Adjusts the shared filter cell layout for this screen: 10dp side padding, no title start
         * margin, a 20dp trailing slot and a 20dp right arrow. Clearing the tint lets the arrow
         * drawable keep its own colors.
         */
        void applySettingFilterCellInsets(View view) {
            int horizontalPaddingPx = dp(10);
            view.setPadding(
                    horizontalPaddingPx,
                    view.getPaddingTop(),
                    horizontalPaddingPx,
                    view.getPaddingBottom());

            TextView titleView = view.findViewById(R.id.edit_search_cell_title);
            android.view.ViewGroup.MarginLayoutParams titleParams =
                    (android.view.ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            titleParams.setMarginStart(0);
            titleView.setLayoutParams(titleParams);

            View trailingView = view.findViewById(R.id.edit_search_cell_trailing);
            android.view.ViewGroup.LayoutParams trailingParams = trailingView.getLayoutParams();
            trailingParams.width = dp(20);
            trailingView.setLayoutParams(trailingParams);

            ImageView arrowView = view.findViewById(R.id.edit_search_cell_arrow);
            android.view.ViewGroup.LayoutParams arrowParams = arrowView.getLayoutParams();
            arrowParams.width = dp(20);
            arrowParams.height = dp(20);
            arrowView.setLayoutParams(arrowParams);
            arrowView.setImageTintList(null);
            arrowView.setImageResource(R.drawable.right_arrow);
            arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        /**
         * Boolean cells get the same 10dp side padding and zero title start margin as filter
         * cells, keeping titles aligned across both layouts.
         */
        void applySettingBooleanCellInsets(View view) {
            int horizontalPaddingPx = dp(10);
            view.setPadding(
                    horizontalPaddingPx,
                    view.getPaddingTop(),
                    horizontalPaddingPx,
                    view.getPaddingBottom());

            TextView titleView = view.findViewById(R.id.title);
            android.view.ViewGroup.MarginLayoutParams titleParams =
                    (android.view.ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            titleParams.setMarginStart(0);
            titleView.setLayoutParams(titleParams);
        }

        /**
         * Converts dp to pixels with the display density, rounded to the nearest integer; dp(10)
         * at density 2.625 gives 26.25, which rounds to 26.
         */
        private int dp(int dp) {
            float density = getResources().getDisplayMetrics().density;
            return Math.round(dp * density);
        }

        /**
         * Upgrade header for non-VIP accounts; a tap anywhere on the cell calls upgradeToVIP.
         */
        View buildVIPSectionCell(ViewGroup parent) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_setting_vip_section_cell, parent, false);
            v.setOnClickListener(a -> upgradeToVIP());

            return v;
        }

        /**
         * Header for VIP members; only its privileges button has a click action, calling
         * openVipPrivileges.
         */
        View buildVipMemberSectionCell(ViewGroup parent) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_setting_vip_member_section_cell, parent, false);
            v.findViewById(R.id.vip_my_privileges_button)
                    .setOnClickListener(a -> openVipPrivileges());

            return v;
        }

        /**
         * Upgrade header shown when the account lacks the invisible privilege; a tap anywhere on
         * the cell calls upgradeToInvisible.
         */
        View buildInvisibleSectionCell(ViewGroup parent) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_setting_invisible_section_cell, parent, false);
            v.setOnClickListener(a -> upgradeToInvisible());

            return v;
        }

        /**
         * Title and value row in the given value color. A value that StringUtil.isEmpty rejects
         * still leaves the value view visible and weighted, so the trailing arrow stays at the
         * right end.
         */
        View buildFilterCell(String title, String value, ViewGroup parent, int valueColor) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_search_filter_cell, parent, false);
            applySettingFilterCellInsets(view);
            ((TextView)view.findViewById(R.id.edit_search_cell_title)).setText(title);

            TextView valueView = view.findViewById(R.id.edit_search_cell_value);
            valueView.setTextColor(valueColor);
            if(StringUtil.isEmpty(value)){
                keepValueAsTrailingSpacer(valueView);
            }else{
                ensureValueTakesFlexibleSpace(valueView);
                valueView.setText(value);
            }

            return view;
        }

        /**
         * Blank text with the view kept visible means it still fills the leftover width, holding
         * the trailing slot at the end of the row.
         */
        void keepValueAsTrailingSpacer(TextView valueView) {
            valueView.setText("");
            valueView.setVisibility(View.VISIBLE);
            ensureValueTakesFlexibleSpace(valueView);
        }

        /**
         * Width 0 with weight 1 makes the value take all leftover width in its parent; the cast
         * requires that parent to be a LinearLayout.
         */
        void ensureValueTakesFlexibleSpace(TextView valueView) {
            valueView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams valueParams =
                    (LinearLayout.LayoutParams) valueView.getLayoutParams();
            valueParams.width = 0;
            valueParams.weight = 1f;
            valueView.setLayoutParams(valueParams);
        }

        /**
         * Colors are resolved from the fragment's context on each call, and requireContext throws
         * if the fragment is not attached.
         */
        int getGrayValueColor() {
            return ContextCompat.getColor(requireContext(), R.color.text_gray);
        }

        int getAccentValueColor() {
            return ContextCompat.getColor(requireContext(), R.color.primaryAccent);
        }

        /**
         * Replaces the arrow image; the copy icon is centered unscaled in a 20dp box, while any
         * other image is fitted to its box. Used by the account ID row.
         */
        void setFilterCellTrailingIcon(View view, int imageResId) {
            ImageView imageView = view.findViewById(R.id.edit_search_cell_arrow);
            imageView.setImageResource(imageResId);
            if (imageResId == R.drawable.ic_copy) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = dp(20);
                params.height = dp(20);
                imageView.setLayoutParams(params);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            imageView.setVisibility(View.VISIBLE);
        }

        /**
         * Hiding the arrow also collapses the trailing slot's width to 0 so the value can use that
         * space; showing it restores 20dp.
         */
        void setFilterCellArrowVisible(View view, boolean visible) {
            ImageView imageView = view.findViewById(R.id.edit_search_cell_arrow);
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);

            View trailingView = view.findViewById(R.id.edit_search_cell_trailing);
            android.view.ViewGroup.LayoutParams params = trailingView.getLayoutParams();
            params.width = visible ? dp(20) : 0;
            trailingView.setLayoutParams(params);
            trailingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Lets the value wrap across lines instead of being cut with an ellipsis; the app version
         * row uses it.
         */
        void setFilterCellValueWithoutEllipsis(View view) {
            TextView valueView = view.findViewById(R.id.edit_search_cell_value);
            valueView.setEllipsize(null);
            valueView.setMaxLines(Integer.MAX_VALUE);
            ensureValueTakesFlexibleSpace(valueView);
        }

        /**
         * Email row: an unverified address is drawn gray with an accent-colored warning suffix, a
         * verified one plain gray, and an empty one as a blank spacer.
         */
        View buildEmailFilterCell(String title, String email, boolean emailVerified, ViewGroup parent){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_search_filter_cell, parent, false);
            applySettingFilterCellInsets(view);
            ((TextView)view.findViewById(R.id.edit_search_cell_title)).setText(title);

            TextView valueView = view.findViewById(R.id.edit_search_cell_value);
            if(StringUtil.isEmpty(email)){
                keepValueAsTrailingSpacer(valueView);
            }else{
                if(!emailVerified){
                    ensureValueTakesFlexibleSpace(valueView);
                    SpannableString spannableString = new SpannableString(email + " ⚠");
                    spannableString.setSpan(new ForegroundColorSpan(getGrayValueColor()),
                            0, email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getAccentValueColor()),
                            email.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    valueView.setText(spannableString);
                }else{
                    ensureValueTakesFlexibleSpace(valueView);
                    valueView.setText(email);
                    valueView.setTextColor(getGrayValueColor());
                }

            }

            return view;
        }

        /**
         * Two shorthands over the colored variant: accent value color by default, gray for the
         * read-only style rows.
         */
        View buildFilterCell(String title, String value, ViewGroup parent){
            return buildFilterCell(title, value, parent, getAccentValueColor());
        }

        View buildGrayFilterCell(String title, String value, ViewGroup parent){
            return buildFilterCell(title, value, parent, getGrayValueColor());
        }

        /**
         * Icon variant with no value text: the image slot shows the given drawable; used for the
         * QR code row.
         */
        View buildFilterCell(String title, int imageResId, ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_search_filter_cell, parent, false);
            applySettingFilterCellInsets(view);
            ((TextView)view.findViewById(R.id.edit_search_cell_title)).setText(title);

            TextView valueView = view.findViewById(R.id.edit_search_cell_value);
            keepValueAsTrailingSpacer(valueView);

            ImageView imageView = view.findViewById(R.id.edit_search_cell_image);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageResId);

            return view;
        }

        /**
         * Header for the binding group; its title and banner are set here, so titles at the header
         * slot is not read.
         */
        View buildAccountBindingHeader(ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_account_binding_section_header, parent, false);
            TextView sectionTitle = view.findViewById(R.id.account_binding_section_title);
            TextView bannerText = view.findViewById(R.id.account_binding_banner_text);
            sectionTitle.setText(R.string.account_binding);
            bannerText.setText(R.string.account_binding_banner);
            return view;
        }

        /**
         * Bound rows show green status with the subtitle, or the generic linked text when the
         * subtitle is null or empty; unbound rows show gray not-linked text and ignore the
         * subtitle.
         */
        View buildAccountBindingRow(ViewGroup parent, int titleResId, int iconResId,
                                    boolean bound, String subtitle) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_account_binding_row, parent, false);
            ImageView icon = view.findViewById(R.id.account_binding_row_icon);
            TextView rowTitle = view.findViewById(R.id.account_binding_row_title);
            TextView status = view.findViewById(R.id.account_binding_row_status);
            icon.setImageResource(iconResId);
            rowTitle.setText(titleResId);
            if (bound) {
                status.setTextColor(getResources().getColor(R.color.login_passcode_sent_green));
                if (subtitle != null && !subtitle.isEmpty()) {
                    status.setText(subtitle);
                } else {
                    status.setText(R.string.account_binding_linked);
                }
            } else {
                status.setTextColor(getResources().getColor(R.color.text_bk_gray));
                status.setText(R.string.account_binding_not_linked);
            }
            return view;
        }

        /**
         * Layout-only row; its tap is handled by ClickListener at log_out.
         */
        View buildLogoutCell(ViewGroup parent) {
            return LayoutInflater.from(getContext()).inflate(R.layout.fragment_logout_cell, parent, false);
        }

        View buildBooleanCell(String title, boolean checked, ViewGroup parent, CompoundButton.OnCheckedChangeListener listener){
            return buildBooleanCell(title, checked, parent, true, listener);
        }

        /**
         * setChecked runs before the listener is attached, so filling in the current value never
         * triggers a server update. enabled false greys out the switch, and a null listener leaves
         * toggles without an action.
         */
        View buildBooleanCell(String title, boolean checked, ViewGroup parent, boolean enabled, CompoundButton.OnCheckedChangeListener listener){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_boolean_cell, parent, false);
            applySettingBooleanCellInsets(view);
            ((TextView)view.findViewById(R.id.title)).setText(title);
            Switch s = view.findViewById(R.id.boolean_switch);
            s.setChecked(checked);
            s.setEnabled(enabled);
            s.setOnCheckedChangeListener(listener);

            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Translate the visible index before matching, so the same cell code serves both the
            // 44-row and the 45-row list.
            position = cellPositionForListPosition(position);
            if (position == CELL_POSITION.account_basic_info.value
                    || position == CELL_POSITION.dating_settings.value
                    || position == CELL_POSITION.push_notification.value
                    || position == CELL_POSITION.email_notification.value
                    || position == CELL_POSITION.other_settings.value) {
                // Group headers take their text from titles at the same cell position.
                return buildSectionCell(ObronoApplication.getContext().getString(titles[position]), parent);
            } else if (position == CELL_POSITION.vip_settings.value) {
                // VIP members get the header with the privileges button; other accounts get the
                // upgrade header.
                if (account.vip) {
                    return buildVipMemberSectionCell(parent);
                }
                return buildVIPSectionCell(parent);
            } else if (position == CELL_POSITION.invisible_settings.value) {
                // With the privilege, the invisible group gets a plain header like the other
                // groups; without it, the upgrade header.
                if (account.hasInvisiblePrivilege) {
                    return buildSectionCell(ObronoApplication.getContext().getString(titles[position]),
                            parent);
                }
                return buildInvisibleSectionCell(parent);
            } else if (position == CELL_POSITION.account_binding_header.value) {
                return buildAccountBindingHeader(parent);
            } else if (position == CELL_POSITION.account_binding_phone.value) {
                // A null setting counts as not bound, so the binding rows can render before any
                // setting exists.
                boolean phoneBound = setting != null && setting.phoneBind;
                String phoneSubtitle = null;
                if (phoneBound && setting != null && setting.phoneNumber != null) {
                    // A bound phone shows its masked number; when masking yields null the row
                    // shows a generic manage subtitle, and a bound phone with no stored number
                    // falls back to the linked text.
                    phoneSubtitle = PhoneUtil.getMaskedPhoneDisplay(setting.phoneNumber);
                    if (phoneSubtitle == null) {
                        phoneSubtitle = ObronoApplication.getContext()
                                .getString(R.string.phone_verification_manage_subtitle);
                    }
                }
                return buildAccountBindingRow(parent, R.string.account_binding_phone,
                        R.drawable.verify_phone, phoneBound, phoneSubtitle);
            } else if (position == CELL_POSITION.account_binding_google.value) {
                boolean googleBound = setting != null && setting.googleBind;
                return buildAccountBindingRow(parent, R.string.account_binding_google,
                        R.drawable.binding_google_logo, googleBound, null);
            } else if (position == CELL_POSITION.account_binding_wechat.value) {
                boolean wechatBound = setting != null && setting.wechatBind;
                return buildAccountBindingRow(parent, R.string.account_binding_wechat,
                        R.drawable.binding_wechat_logo, wechatBound, null);
            } else if (position == CELL_POSITION.account_id.value) {
                // The account ID is shown gray with a copy icon in place of the arrow; the tap
                // copies it in ClickListener.
                View accountIdCell = buildGrayFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        Long.toString(account.accountID), parent);
                setFilterCellTrailingIcon(accountIdCell, R.drawable.ic_copy);
                return accountIdCell;
            } else if (position == CELL_POSITION.my_qrcode.value) {
                return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        R.drawable.qr_code, parent);
            } else if (position == CELL_POSITION.account_email.value) {
                return buildEmailFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.email, setting.emailVerified, parent);
            } else if (position == CELL_POSITION.account_password.value) {
                // The password itself is never shown, only a fixed mask.
                return buildGrayFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        "******", parent);
            } else if (position == CELL_POSITION.account_language.value) {
                // The stored code becomes an index through languageMap and is shown as that entry
                // of languages; for example code zh-tw gives index 1.
                int languageIndex = languageMap.get(setting.language);
                return buildGrayFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        languages[languageIndex], parent);
            } else if (position == CELL_POSITION.message_filtering_verified_only.value) {
                // A null stored value shows as off. The switch is enabled only for verified
                // accounts; for others ClickListener shows an explanation when the row is tapped.
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        (setting.onlyAcceptVerifiedUserMessage != null) ? setting.onlyAcceptVerifiedUserMessage : false,
                        parent, account.verified,
                        (compoundButton, b) -> {
                            // Only this field is sent; on success the callback patches the cache
                            // and the field without rebuilding rows, because the switch already
                            // shows b.
                            Setting s = new Setting();
                            s.onlyAcceptVerifiedUserMessage = b;
                            updateSetting(s,
                                    () -> {
                                        Setting setting = UserOperation.getSetting(getContext());
                                        setting.onlyAcceptVerifiedUserMessage = b;
                                        UserOperation.setSetting(getContext(), setting);
                                        SettingFragment.this.setting.onlyAcceptVerifiedUserMessage = b;
                                    });

                        });

            } else if (position == CELL_POSITION.message_filtering_desired_only.value) {
                // Same pattern as the verified-only row, but the switch is always enabled.
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        (setting.onlyAcceptDesiredMessage != null) ? setting.onlyAcceptDesiredMessage : false,
                        parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.onlyAcceptDesiredMessage = b;
                            updateSetting(s,
                                    () -> {
                                        Setting setting = UserOperation.getSetting(getContext());
                                        setting.onlyAcceptDesiredMessage = b;
                                        UserOperation.setSetting(getContext(), setting);
                                        SettingFragment.this.setting.onlyAcceptDesiredMessage = b;
                                    });
                        });
            } else if (position == CELL_POSITION.settings_return_off_realtime_call.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.blockRealtimeCall, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.blockRealtimeCall = b;
                            updateSetting(s,
                                    () -> {
                                        Setting setting = UserOperation.getSetting(getContext());
                                        setting.blockRealtimeCall = b;
                                        UserOperation.setSetting(getContext(), setting);
                                        SettingFragment.this.setting.blockRealtimeCall = b;
                                    });
                        });
            } else if (position == CELL_POSITION.vip_expiration.value) {
                // Example: a VIP with a recurring subscription sees the till-cancelled text, a VIP
                // with a non-recurring one sees its endDate, and a non-VIP or a missing
                // subscription gets an empty value.
                String expirationDate = account.vip && setting.subscription != null ? setting.subscription.recurring ? ObronoApplication.getContext().getString(R.string.till_cancelled) : setting.subscription.endDate : "";
                View expirationCell = buildGrayFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        expirationDate, parent);
                // No arrow, since the row only shows information; for non-VIP accounts the tap
                // still opens the upgrade flow through ClickListener.
                setFilterCellArrowVisible(expirationCell, false);
                return expirationCell;
            } else if (position == CELL_POSITION.auto_renew.value) {
                if (account.vip) {
                    // Without a subscription, or when it does not allow auto-renew, the row shows
                    // a manual label and a tap explains that auto-renew is not supported.
                    if (setting.subscription == null || !setting.subscription.allowAutoRenew) {
                        View manualAutoRenewCell = buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
                                ObronoApplication.getContext().getString(R.string.manual), parent);
                        setFilterCellArrowVisible(manualAutoRenewCell, false);
                        manualAutoRenewCell.setOnClickListener(v -> DialogUtil.showDialog
                                (getContext(),
                                ObronoApplication.getContext().getString(R.string.auto_renew_not_supported))
                        );
                        return manualAutoRenewCell;
                    }

                    boolean autoRenew = account.vip && setting.subscription != null && setting.subscription.recurring;
                    // Subscriptions billed through Google Play or Apple get a disabled switch
                    // showing the current state, and a tap on the row shows the dialog for that
                    // store.
                    if (PaymentGateway.GOOGLEPLAY.getValue().equals(setting.subscription.gateway) || PaymentGateway.APPLE.getValue().equals(setting.subscription.gateway)) {
                        View autoRenewCell = buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                                autoRenew, parent, false, null);
                        autoRenewCell.setOnClickListener(v -> {
                            if (PaymentGateway.GOOGLEPLAY.getValue().equals(setting.subscription.gateway)) {
                                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.auto_renew_google_play),
                                        5);
                            } else if (PaymentGateway.APPLE.getValue().equals(setting.subscription.gateway)) {
                                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.auto_renew_apple), 5);
                            }
                        });
                        return autoRenewCell;
                    } else {
                        // Other gateways get a live switch that calls updateAutoRenew with the new
                        // state.
                        return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                                autoRenew, parent,
                                (compoundButton, b) -> updateAutoRenew(b));
                    }

                } else {
                    // Non-VIP accounts see an empty row without an arrow; the tap goes to
                    // upgradeToVIP through ClickListener.
                    View autoRenewCell = buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
                            "", parent);
                    setFilterCellArrowVisible(autoRenewCell, false);
                    return autoRenewCell;
                }
            } else if (position == CELL_POSITION.vip_no_footprint.value) {
                // The switch shows the inverse of leaveFootprint: null or false means checked.
                // Example: turning the switch on, b true, sends leaveFootprint false. The switch
                // is enabled only for VIP accounts.
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.leaveFootprint == null || !setting.leaveFootprint, parent,
                        account.vip,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.leaveFootprint = !b;
                            updateSetting(s,
                                    () -> {
                                        Setting setting = UserOperation.getSetting(getContext());
                                        setting.leaveFootprint = !b;
                                        UserOperation.setSetting(getContext(), setting);
                                        SettingFragment.this.setting.leaveFootprint = !b;
                                    });
                        });
            } else if (position == CELL_POSITION.vip_hide_vip_status.value) {
                // A null hideVIPStatus shows as off; the switch is enabled only for VIP members.
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        (setting.hideVIPStatus != null) ? setting.hideVIPStatus : false, parent,
                        account.vip,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.hideVIPStatus = b;
                            updateSetting(s,
                                    () -> {
                                        Setting setting = UserOperation.getSetting(getContext());
                                        setting.hideVIPStatus = b;
                                        UserOperation.setSetting(getContext(), setting);
                                        SettingFragment.this.setting.hideVIPStatus = b;
                                    });
                        });
            } else if (position == CELL_POSITION.invisible_expiration.value) {
                // Same expiration rule as the VIP row, using hasInvisiblePrivilege and
                // invisibleSubscription; this row uses the accent color instead of gray.
                String expirationDate = account.hasInvisiblePrivilege && setting.invisibleSubscription != null ? setting.invisibleSubscription.recurring ? ObronoApplication.getContext().getString(R.string.till_cancelled) : setting.invisibleSubscription.endDate : "";
                View expirationCell = buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        expirationDate, parent);
                setFilterCellArrowVisible(expirationCell, false);
                return expirationCell;
            } else if (position == CELL_POSITION.invisible_auto_renew.value) {
                // Same decision tree as the VIP auto-renew row: manual label, disabled switch for
                // store billing, or a live switch calling updateInvisibleAutoRenew.
                if (account.hasInvisiblePrivilege) {
                    if (setting.invisibleSubscription == null || !setting.invisibleSubscription.allowAutoRenew) {
                        View manualAutoRenewCell = buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
                                ObronoApplication.getContext().getString(R.string.manual), parent);
                        setFilterCellArrowVisible(manualAutoRenewCell, false);
                        manualAutoRenewCell.setOnClickListener(v -> DialogUtil.showDialog
                                (getContext(),
                                ObronoApplication.getContext().getString(R.string.auto_renew_not_supported))
                        );

                        return manualAutoRenewCell;
                    }

                    boolean autoRenew = account.hasInvisiblePrivilege && setting.invisibleSubscription != null && setting.invisibleSubscription.recurring;
                    if (PaymentGateway.GOOGLEPLAY.getValue().equals(setting.invisibleSubscription.gateway) || PaymentGateway.APPLE.getValue().equals(setting.invisibleSubscription.gateway)) {
                        View autoRenewCell = buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                                autoRenew, parent, false, null);
                        autoRenewCell.setOnClickListener(v -> {
                            if (PaymentGateway.GOOGLEPLAY.getValue().equals(setting.invisibleSubscription.gateway)) {
                                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.auto_renew_google_play),
                                        5);
                            } else if (PaymentGateway.APPLE.getValue().equals(setting.invisibleSubscription.gateway)) {
                                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.auto_renew_apple), 5);
                            }
                        }
                        );
                        return autoRenewCell;
                    } else {
                        return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                                autoRenew, parent,
                                (compoundButton, b) -> updateInvisibleAutoRenew(b));
                    }
                } else {
                    View autoRenewCell = buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
                            "", parent);
                    setFilterCellArrowVisible(autoRenewCell, false);
                    return autoRenewCell;
                }
            } else if (position == CELL_POSITION.invisible_turn_on.value) {
                // Checked from account.invisible and enabled only with the invisible privilege; on
                // success the account field is updated and the whole account is saved through
                // UserOperation.setAccount.
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        account.invisible, parent,
                        account.hasInvisiblePrivilege,
                        (compoundButton, b) -> {
                            updateInvisibleState(b, () -> {
                                account.invisible = b;
                                UserOperation.setAccount(getContext(), account);
                            });
                        });
            } else if (position == CELL_POSITION.push_notification_new_message.value) {
                // Push notification switches share one pattern: send the single field, then on
                // success patch both the cached Setting and the setting field to the same value.
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.messagePushNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.messagePushNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.messagePushNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.messagePushNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.push_notification_new_visitor.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.visitorPushNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.visitorPushNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.visitorPushNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.visitorPushNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.push_notification_new_follower.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.followPushNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.followPushNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.followPushNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.followPushNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.push_notification_new_update.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.updatePushNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.updatePushNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.updatePushNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.updatePushNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.push_notification_new_like.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.likePushNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.likePushNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.likePushNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.likePushNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.email_notification_new_message.value) {
                // Email notification switches use the same single-field pattern as the push
                // switches.
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.messageEmailNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.messageEmailNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.messageEmailNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.messageEmailNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.email_notification_new_visitor.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.visitorEmailNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.visitorEmailNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.visitorEmailNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.visitorEmailNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.email_notification_new_follower.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.followEmailNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.followEmailNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.followEmailNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.followEmailNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.email_notification_new_update.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.updateEmailNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.updateEmailNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.updateEmailNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.updateEmailNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.email_notification_new_like.value) {
                return buildBooleanCell(ObronoApplication.getContext().getString(titles[position]),
                        setting.likeEmailNotificationAllowed, parent,
                        (compoundButton, b) -> {
                            Setting s = new Setting();
                            s.likeEmailNotificationAllowed = b;
                            updateSetting(s, () -> {
                                Setting setting = UserOperation.getSetting(getContext());
                                setting.likeEmailNotificationAllowed = b;
                                UserOperation.setSetting(getContext(), setting);
                                SettingFragment.this.setting.likeEmailNotificationAllowed = b;
                            });
                        });
            } else if (position == CELL_POSITION.email_notification_recommendation.value) {
                // The interval in days becomes a label: 0, 3, 7 and 14 have their own labels, and
                // any other value, 30 included, shows the 30-day label.
                int next = setting.emailRecommendationInterval;
                String value = next == 0 ? ObronoApplication.getContext().getString(R.string.recommendation_no) :
                        (next == 3 ? ObronoApplication.getContext().getString(R.string.recommendation_very_3_days) :
                                (next == 7 ? ObronoApplication.getContext().getString(R.string.recommendation_very_7_days) :
                                        (next == 14 ? ObronoApplication.getContext().getString(R.string.recommendation_very_14_days) :
                                                ObronoApplication.getContext().getString(R.string.recommendation_very_30_days))));
                return buildGrayFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        value, parent);
            } else if (position == CELL_POSITION.email_notification_moment_recommendation.value) {
                // Same mapping for the moment recommendation interval.
                int next = setting.momentRecommendationInterval;
                String value = next == 0 ? ObronoApplication.getContext().getString(R.string.recommendation_no) :
                        (next == 3 ? ObronoApplication.getContext().getString(R.string.recommendation_very_3_days) :
                                (next == 7 ? ObronoApplication.getContext().getString(R.string.recommendation_very_7_days) :
                                        (next == 14 ? ObronoApplication.getContext().getString(R.string.recommendation_very_14_days) :
                                                ObronoApplication.getContext().getString(R.string.recommendation_very_30_days))));
                return buildGrayFilterCell(ObronoApplication.getContext().getString(titles[position]),
                        value, parent);
            } else if (position == CELL_POSITION.contact_us.value) {
                // Navigation rows with an empty value show only the title and arrow; ClickListener
                // opens the matching screen or dialog.
                return buildFilterCell(ObronoApplication.getContext().getString(titles[position]), "", parent);
            } else if (position == CELL_POSITION.setting_terms.value) {
                return buildFilterCell(ObronoApplication.getContext().getString(titles[position]), "", parent);
            } else if (position == CELL_POSITION.setting_privacy.value) {
                return buildFilterCell(ObronoApplication.getContext().getString(titles[position]), "", parent);
            } else if (position == CELL_POSITION.deactivate_account.value) {
                return buildFilterCell(ObronoApplication.getContext().getString(titles[position]), "", parent);
            } else if (position == CELL_POSITION.delete_account.value) {
                return buildFilterCell(ObronoApplication.getContext().getString(titles[position]), "", parent);
            } else if (position == CELL_POSITION.app_version.value) {
                // The value is a fixed prefix plus the version name from AppUtil, shown in full
                // across lines if needed, with no arrow because the row has no action.
                String versionInfo = "obrono Android " + AppUtil.getVersionName(getContext());
                View appVersionCell = buildGrayFilterCell(ObronoApplication.getContext().getString(titles[position]), versionInfo, parent);
                setFilterCellValueWithoutEllipsis(appVersionCell);
                setFilterCellArrowVisible(appVersionCell, false);
                return appVersionCell;
            } else {
                // Reached only for log_out, since every earlier cell value has its own branch.
                return buildLogoutCell(parent);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A single view type fits the adapter's habit of inflating a new view for every row.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }

    /**
     * Item click handler; it translates the list index like getView and then runs the action for
     * that cell.
     */
    class ClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Without this, a tap on a row after the hidden Google row would be matched to the
            // cell one position earlier.
            position = cellPositionForListPosition(position);

            // Binding rows are handled before the null check below, because their handlers check
            // setting themselves; the header row has no action.
            if (position == CELL_POSITION.account_binding_header.value) {
                return;
            } else if (position == CELL_POSITION.account_binding_phone.value) {
                handleAccountBindingPhoneClick();
                return;
            } else if (position == CELL_POSITION.account_binding_google.value) {
                handleAccountBindingGoogleClick();
                return;
            } else if (position == CELL_POSITION.account_binding_wechat.value) {
                handleAccountBindingWeChatClick();
                return;
            }

            // Every other action reads setting or account, so taps do nothing until both are
            // loaded.
            if(setting == null || account == null){
                return;
            }

            if (position == CELL_POSITION.account_id.value) {
                copyAccountIdToClipboard();
            }
            else if (position == CELL_POSITION.my_qrcode.value) {
                addFragment(MyQRCodeFragment.newInstance());
            }
            else if (position == CELL_POSITION.account_email.value) {
                // The edit screen gets the current setting and hands back the new address; only
                // the in-memory field is updated, then the rows are rebuilt.
                addFragment(EditAccountEmailFragment.newInstance(setting, email -> {
                        setting.email = email;
                        listView.invalidateViews();
                }));
            }
            else if (position == CELL_POSITION.account_password.value) {
                addFragment(EditPasswordFragment.newInstance());
            }
            else if (position == CELL_POSITION.account_language.value) {
                // Language selection dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(ObronoApplication.getContext().getString(R.string.select_account_language));
                // Choosing an item sends only the language code. On success the cache and the
                // profile language are updated first, then the activity is finished and Launching
                // is started, so the app runs again from that screen.
                builder.setItems(languages, (dialog, which) -> {
                    Setting s = new Setting();
                    s.language = languageCode[which];
                    updateSetting(s, () -> {
                        Setting setting1 = UserOperation.getSetting(getContext());
                        if(setting1 == null){
                            return;
                        }
                        setting1.language = s.language;
                        UserOperation.setSetting(getContext(), setting1);
                        UserOperation.setProfileLanguage(getContext(), ProfileLanguage.fromString(s.language));
                        SettingFragment.this.setting.language = languageCode[which];
                        getActivity().finish();
                        Dashboard.deleteAllInstance();
                        Intent intent = new Intent(Dashboard.getInstance(), Launching.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    });
                });
                
                AlertDialog dialog = builder.create();
                dialog.show();
                // The window size is applied after show(), since showing sets up the window's
                // layout; the width 600 is in pixels and the height wraps the items.
                dialog.getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            else if (position == CELL_POSITION.message_filtering_verified_only.value) {
                // The switch is disabled for unverified accounts, so a tap on this row shows why
                // instead.
                if (!account.verified) {
                    DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.verified_user_only_option));
                }
            }
            else if (position == CELL_POSITION.vip_settings.value) {
            }
            else if (position == CELL_POSITION.vip_expiration.value
                    || position == CELL_POSITION.auto_renew.value
                    || position == CELL_POSITION.vip_no_footprint.value
                    || position == CELL_POSITION.vip_hide_vip_status.value) {
                // For non-VIP accounts a tap on any VIP row opens the upgrade flow; for VIP
                // members the row's own controls handle input.
                if (!account.vip) {
                    upgradeToVIP();
                }
            }
            else if (position == CELL_POSITION.invisible_settings.value) {
            }
            else if (position == CELL_POSITION.invisible_expiration.value
                    || position == CELL_POSITION.invisible_auto_renew.value
                    || position == CELL_POSITION.invisible_turn_on.value) {
                // Same rule for the invisible rows: without the privilege, any tap opens the
                // invisible upgrade flow.
                if (!account.hasInvisiblePrivilege) {
                    upgradeToInvisible();
                }
            }
            else if (position == CELL_POSITION.push_notification_new_message.value) {

            }
            else if (position == CELL_POSITION.push_notification_new_visitor.value) {

            }
            else if (position == CELL_POSITION.push_notification_new_follower.value) {

            }
            else if (position == CELL_POSITION.push_notification_new_update.value) {

            }
            else if (position == CELL_POSITION.email_notification_new_message.value) {

            }
            else if (position == CELL_POSITION.email_notification_new_follower.value) {

            }
            else if (position == CELL_POSITION.email_notification_recommendation.value) {
                // Labels are built from emailRecommendations in dialog order, so the chosen index
                // picks the matching entry of recommendationMap.
                String[] options = new String[emailRecommendations.length];
                for(int i=0; i<emailRecommendations.length; i++){
                    options[i] = ObronoApplication.getContext().getString(emailRecommendations[i]);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(ObronoApplication.getContext().getString(R.string.pick_recommendation_frequency));
                builder.setItems(options, (dialog, which) -> {
                    // The field changes and the list is rebuilt right away, before the server
                    // replies; the cache is updated only if the server reports success. Example:
                    // choosing the third option stores 14, and the row then shows the 14-day
                    // label.
                    int f = recommendationMap[which];
                    setting.emailRecommendationInterval = f;
                    
                    Setting s = new Setting();
                    s.emailRecommendationInterval = f;
                    updateSetting(s, () -> {
                        Setting setting1 = UserOperation.getSetting(getContext());
                        setting1.emailRecommendationInterval = f;
                        UserOperation.setSetting(getContext(), setting1);
                    });

                    invalidateListView();
                });
                
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            else if (position == CELL_POSITION.email_notification_moment_recommendation.value) {
                String[] options = new String[emailRecommendations.length];
                for(int i=0; i<emailRecommendations.length; i++){
                    options[i] = ObronoApplication.getContext().getString(emailRecommendations[i]);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(ObronoApplication.getContext().getString(R.string.pick_recommendation_frequency));
                builder.setItems(options, (dialog, which) -> {
                    // Same flow as the email recommendation dialog, applied to
                    // momentRecommendationInterval.
                    int f = recommendationMap[which];
                    setting.momentRecommendationInterval = f;

                    Setting s = new Setting();
                    s.momentRecommendationInterval = f;
                    updateSetting(s, () -> {
                        Setting setting1 = UserOperation.getSetting(getContext());
                        setting1.momentRecommendationInterval = f;
                        UserOperation.setSetting(getContext(), setting1);
                    });

                    invalidateListView();
                });

                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            else if (position == CELL_POSITION.contact_us.value) {
                addFragment(ContactUsFragment.newInstance());
            }

            else if (position == CELL_POSITION.setting_terms.value) {
                addFragment(new TermFragment());
            }
            else if (position == CELL_POSITION.setting_privacy.value) {
                addFragment(new PrivacyFragment());
            }
            else if (position == CELL_POSITION.deactivate_account.value) {
                // Deactivation runs only from the positive button; cancel just closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(SettingFragment.this.getContext())
                        .setTitle(ObronoApplication.getContext().getString(R.string.confirm_deactivate))
                        .setMessage(ObronoApplication.getContext().getString(R.string.deactivate_tip))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.deactivate_account, (dlg, which) -> onDeactivateAccount())
                        .create();
                // Dialog buttons exist only once the dialog is shown, so the cancel text color is
                // set in the show listener.
                alertDialog.setOnShowListener(dialog -> {
                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(Color.parseColor("#606060"));
                });
                alertDialog.show();
            }
            else if (position == CELL_POSITION.delete_account.value) {
                // The delete dialog also offers deactivation as its neutral button. A delete the
                // server reports as successful logs the user out, a success false reply does
                // nothing, and a network failure calls onCancel.
                AlertDialog alertDialog = new AlertDialog.Builder(SettingFragment.this.getContext())
                        .setTitle(ObronoApplication.getContext().getString(R.string.confirm_delete_account))
                        .setMessage(ObronoApplication.getContext().getString(R.string.delete_account_tip))
                        .setNegativeButton(R.string.cancel, null)
                        .setNeutralButton(R.string.deactivate_account, (dlg, which) -> onDeactivateAccount())
                        .setPositiveButton(R.string.delete_account, (dlg, which) -> {
                            LVServer.deleteAccount().enqueue(new Callback<PostResponse>() {
                                @Override
                                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                                    if (response != null && response.body() != null) {
                                        if (response.body().success) {
                                            onLogout();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<PostResponse> call, Throwable t) {
                                    onCancel();
                                }
                            });

                        })
                        .create();

                // The cancel and deactivate buttons are recolored once shown, leaving the delete
                // button as styled.
                alertDialog.setOnShowListener(dialog -> {
                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(getContext().getResources().getColor(R.color.light_black));
                    Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                    neutralButton.setTextColor(getContext().getResources().getColor(R.color.light_black));
                });
                alertDialog.show();
            }
            else if (position == CELL_POSITION.app_version.value) {
            }
            else if (position == CELL_POSITION.log_out.value) {
                // Logout needs confirmation; the positive button calls onLogout.
                AlertDialog alertDialog = new AlertDialog.Builder(SettingFragment.this.getContext())
                        .setTitle(ObronoApplication.getContext().getString(R.string.confirm_logout))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.apply, (dlg, which) -> onLogout())
                        .create();
                alertDialog.setOnShowListener(dialog -> {
                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(Color.parseColor("#606060"));
                });
                alertDialog.show();
            }

        }

        void onLogout(){
            // Logout is handed to the Dashboard instance; delete and deactivate use this same call
            // after success.
            Dashboard.getInstance().onLogout();
        }

        void addFragment(Fragment fragment){
            // Pushes into the dashboard container through the activity's support fragment manager,
            // with the same flag as the other screens opened here.
            FragmentUtil.addFragment(
                    fragment,
                    getActivity().getSupportFragmentManager(),
                    R.id.dashboard_fragment_container,
                    true);
        }

        void onDeactivateAccount(){
            // Any reply other than success true, an empty body included, shows a failure dialog
            // whose action opens the invisible upgrade screen with no callback; a network failure
            // calls onCancel.
            LVServer.deactivateAccount().enqueue(new Callback<PostResponse>() {
                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    if (response != null && response.body() != null && response.body().success) {
                        onLogout();
                    }else{
                        DialogUtil.showActionDialog(getContext(), ObronoApplication.getContext().getString(R.string.deactivate_failure_tip), ObronoApplication.getContext().getString(R.string.checkout_invisible),
                                () -> FragmentUtil.addFragment(
                                InvisibleUpgradeFragment.newInstance(null),
                                getActivity().getSupportFragmentManager(),
                                R.id.dashboard_fragment_container,
                                true));
                    }
                }

                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {
                    onCancel();
                }
            });
        }
    }
}
