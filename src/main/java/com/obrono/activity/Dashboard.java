package com.obrono.activity;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.MyselfFragment;
import com.obrono.activity.account.vip.GooglePlayBilling;
import com.obrono.activity.base.ObronoActivity;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.activity.landing.Launching;
import com.obrono.activity.landing.Login;
import com.obrono.activity.message.ConversationFragment;
import com.obrono.activity.search.SearchFragment;
import com.obrono.activity.update.UpdateMainFragment;
import com.obrono.databinding.ActivityDashboardBinding;
import com.obrono.server.data.SimpleUser;
import com.obrono.util.FragmentUtil;
import com.obrono.util.LVNotificationBanner;
import com.obrono.util.PermissionUtil;
import com.obrono.util.UserOperation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.List;

/**
 * The signed-in home: four tabs (search, messages, moments, myself) in the bottom navigation and
 * one container in which the tab's page sits and every other screen is pushed on top. Only one
 * Dashboard runs at a time; it is reached through getInstance.
 */
public class Dashboard extends ObronoActivity {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    // Tab positions, in the order of menu/navigation.
    private static final int TAB_SEARCH = 0;
    private static final int TAB_MESSAGES = 1;
    private static final int TAB_UPDATES = 2;
    private static final int TAB_MYSELF = 3;

    private static Dashboard instance;
    private static boolean navBarVisible = true;

    /**
     * Counts are static because login stores them before the Dashboard exists. The badges show
     * them once it does.
     */
    private static int totalUnreadMessage;
    private static int totalNewFollower;
    private static int totalNewVisitor;
    private static int totalNewLike;
    private static boolean hasNewUpdate;

    private ActivityDashboardBinding binding;
    private Fragment currentTab;

    public static Dashboard getInstance() {
        return instance;
    }

    /**
     * Drops the shared tab pages, so the next Dashboard builds them anew (after logout or a
     * language change). The running Dashboard itself stays reachable until it is destroyed.
     */
    public static void deleteAllInstance() {
        SearchFragment.deleteInstance();
        ConversationFragment.deleteInstance();
        UpdateMainFragment.deleteInstance();
        MyselfFragment.deleteInstance();
    }

    public static boolean getNavBarVisibility() {
        return navBarVisible;
    }

    public static void showNavBar(boolean show) {
        navBarVisible = show;
        if (instance != null && instance.binding != null) {
            instance.binding.navigation.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes the totals a login reply carries. A null total was not sent and keeps its value. A
     * positive grantCoin is the bonus this login earned and is announced once. serverTime is not
     * used here.
     */
    public static void setAccountCounts(Integer unreadMessage, Integer newFollower, Integer newVisitor,
                                        Integer newLike, Long serverTime, Integer grantCoin) {
        if (unreadMessage != null) totalUnreadMessage = unreadMessage;
        if (newFollower != null) totalNewFollower = newFollower;
        if (newVisitor != null) totalNewVisitor = newVisitor;
        if (newLike != null) totalNewLike = newLike;
        if (grantCoin != null && grantCoin > 0) {
            LVNotificationBanner.show(LVNotificationBanner.Type.REWARD,
                    ObronoApplication.getContext().getString(R.string.you_just_got_bonus_coin, grantCoin));
        }
        if (instance != null) {
            instance.renderCounts();
        }
    }

    public static void setUpdateCount(boolean hasNew) {
        hasNewUpdate = hasNew;
        if (instance != null) {
            instance.renderCounts();
        }
    }

    /**
     * One more unread message, arrived while its chat was not open.
     */
    public static void addUnreadMessage() {
        totalUnreadMessage++;
        if (instance != null) {
            instance.renderCounts();
        }
    }

    public void setTotalUnreadMessage(int total) {
        totalUnreadMessage = Math.max(total, 0);
        renderCounts();
    }

    public void setTotalNewLike(int total) {
        totalNewLike = Math.max(total, 0);
        renderCounts();
    }

    public void setTotalNewVisitor(int total) {
        totalNewVisitor = Math.max(total, 0);
        renderCounts();
    }

    public void setTotalNewFollower(int total) {
        totalNewFollower = Math.max(total, 0);
        renderCounts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = ActivityDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        addTabs();
        binding.navigation.setOnTabSelectedListener(this::onTabSelected);
        showNavBar(true);
        binding.navigation.setCurrentItem(TAB_SEARCH);
        renderCounts();
        openLaunchingPath();
        // Billing is joined once signed in, so the plan products can be fetched too.
        GooglePlayBilling.createInstance(getApplication());
        // Message notices need the push permission; it is asked for here, over the first page.
        PermissionUtil.checkPushNotificationPermission(currentTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openLaunchingPath();
    }

    /**
     * Back closes the top screen. On a tab page the app goes to the background instead of
     * closing, so the Dashboard keeps its state.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer Dashboard may already have replaced this one.
        if (instance == this) {
            instance = null;
            deleteAllInstance();
        }
    }

    /**
     * Ends the session on this device (also after a 401) and returns to the login page.
     */
    public void onLogout() {
        UserOperation.logout(this);
        LVNotificationBanner.dismiss();
        totalUnreadMessage = totalNewFollower = totalNewVisitor = totalNewLike = 0;
        hasNewUpdate = false;
        navBarVisible = true;
        deleteAllInstance();
        Intent intent = new Intent(this, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected String getGAScreenName() {
        return null;
    }

    private void addTabs() {
        try (XmlResourceParser parser = getResources().getXml(R.menu.navigation)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    int title = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
                    int icon = parser.getAttributeResourceValue(ANDROID_NS, "icon", 0);
                    binding.navigation.addItem(new AHBottomNavigationItem(getString(title), icon));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Bad menu/navigation", e);
        }
    }

    private Fragment tabPage(int position) {
        switch (position) {
            case TAB_SEARCH:
                return SearchFragment.getInstance();
            case TAB_MESSAGES:
                return ConversationFragment.getInstance();
            case TAB_UPDATES:
                return UpdateMainFragment.getInstance();
            default:
                return MyselfFragment.getInstance();
        }
    }

    /**
     * Closes the screens pushed over the current page, then shows the chosen page; pages stay
     * added and are only hidden. Choosing the shown moments tab again scrolls it to the top.
     */
    private boolean onTabSelected(int position, boolean wasSelected) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) return false;
        Fragment page = tabPage(position);
        if (wasSelected && page == currentTab && fragmentManager.getBackStackEntryCount() == 0) {
            if (page instanceof UpdateMainFragment) {
                ((UpdateMainFragment) page).onTabBarClick();
            }
            return true;
        }
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentTab != null && currentTab != page && currentTab.isAdded()) {
            transaction.hide(currentTab);
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.dashboard_fragment_container, page);
        }
        transaction.commitNow();
        currentTab = page;
        return true;
    }

    private void renderCounts() {
        if (binding == null) return;
        binding.navigation.setNotification(badge(totalUnreadMessage), TAB_MESSAGES);
        // A dot-like badge: only whether there is something new is known.
        binding.navigation.setNotification(hasNewUpdate ? " " : "", TAB_UPDATES);
        binding.navigation.setNotification(badge(totalNewLike + totalNewVisitor + totalNewFollower), TAB_MYSELF);
        MyselfFragment.getInstance().setCounters(totalNewVisitor, totalNewFollower, totalNewLike);
    }

    private static String badge(int count) {
        return count > 0 ? Integer.toString(count) : "";
    }

    /**
     * Opens the deep link the app was launched with, once. Profile links end with
     * "/user_profile/{accountID}", as in the app's QR codes; other links are ignored.
     */
    private void openLaunchingPath() {
        Uri path = Launching.launchingPath;
        Launching.launchingPath = null;
        if (path == null) return;
        List<String> segments = path.getPathSegments();
        if (segments.size() != 2 || !"user_profile".equals(segments.get(0))) return;
        long accountID;
        try {
            accountID = Long.parseLong(segments.get(1));
        } catch (NumberFormatException e) {
            return;
        }
        SimpleUser user = new SimpleUser();
        user.accountID = accountID;
        FragmentUtil.addFragment(UserProfileFragment.newInstance(user), getSupportFragmentManager(),
                R.id.dashboard_fragment_container, true);
    }
}
