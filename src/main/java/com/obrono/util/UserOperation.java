/*
 * Keeps the signed-in user's state and small app flags in one private preferences file named "SP",
 * with static in-memory caches in front of the account, session token, device id, keyboard height
 * and VIP hint choice. Every getter and setter goes through read and write, which return null or
 * do nothing when no context is available. postLogin fills the store from a login response, and
 * logout clears the session part of it. refreshLogin, refreshAccount and the user lookups call the
 * server asynchronously and write the results back. Changes to the profile completion ratio are
 * pushed to registered listeners on the main thread.
 */
package com.obrono.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.obrono.ObronoApplication;
import com.obrono.activity.Dashboard;
import com.obrono.constant.BinaryName;
import com.obrono.server.APIClient;
import com.obrono.server.LVServer;
import com.obrono.server.SessionInvalidationHandler;
import com.obrono.server.data.Account;
import com.obrono.server.data.Count;
import com.obrono.server.data.DetailedUser;
import com.obrono.server.data.Setting;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.data.Subscription;
import com.obrono.server.message.LoginResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.util.rongcloud.LVIMManager;

import io.rong.imlib.model.UserInfo;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserOperation {
    private static final String VIP_HINT_LAST_TIME = "vip_hint_last_time";
    /**
     * Null until decided. Once shouldShowVIPHint or setShouldShowVIPHint sets it, the stored
     * choice is reused for the rest of the process.
     */
    private static Boolean shouldShowVIPHint;
    private static final String SP_KEY_TERM_ACCEPT = "term_accept";
    private static final String SP_KEY_LANGUAGE = "lang";
    private static final String SP_KEY_LOGIN_MODE = "login_mode";

    private static final String SP_KEY_USERNAME = "user_name";
    private static final String SP_KEY_HAS_LOGGED_IN = "has_logged_in";
    private static final String SP_KEY_SESSION_TOKEN = "session_token";
    private static final String SP_KEY_PASSWORD = "password";
    private static final String SP_KEY_ACCOUNT = "account";
    /**
     * In-memory copy shared by every caller of getAccount. Callers change its fields and then pass
     * it to setAccount to persist them.
     */
    private static Account account;
    private static final String SP_KEY_SIMPLE_USER_PREFIX = "simple_user_";
    private static final String SP_KEY_SETTING = "setting";
    private static final String SP_KEY_SOFT_KEYBOARD_HEIGHT = "keyboard_height";
    private static final String SP_KEY_PUSH_NOTIFICATION_LAST_REQUEST = "push_notification_last_request";
    private static final String SP_KEY_BLUETOOTH_CONNECTION_LAST_REQUEST = "bluetooth_connection_last_request";
    private static final String SP_KEY_LAST_OPPO_REMINDER = "last_oppo_reminder";

    private static final String SP_KEY_RCIMTOKEN = "rcimToken";
    /**
     * Read and written only inside the three synchronized token methods, which keep this copy in
     * step with storage.
     */
    private static String sessionToken;
    /**
     * Set by registerApplication and used only by setTermAccepted.
     */
    private static ObronoApplication obronoApplication;
    private static String deviceId;
    private static final String SP_KEY_DEVICE_ID = "device_id";
    private static final String RATE_LIMITER_CACHE_KEY_PREFIX = "ratelimiter_";
    /**
     * -1 means not yet known; only positive values count as cached.
     */
    private static int softKeyboardHeight = -1;

    /**
     * Copy-on-write, so a listener may add or remove itself while a notification loop runs over a
     * snapshot.
     */
    private static final CopyOnWriteArrayList<ProfileCompletionListener> profileCompletionListeners =
            new CopyOnWriteArrayList<>();

    /**
     * Held only in memory, so it is false again in each new process.
     */
    public static boolean noPhotoReminderDone = false;

    /**
     * The id is made once and kept in storage, so it stays the same across restarts; the static
     * copy spares later reads.
     */
    public static String getDeviceId(Context context) {
        if (!StringUtil.isEmpty(deviceId)) return deviceId;
        deviceId = read(context, SP_KEY_DEVICE_ID);
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            write(context, SP_KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
    private static final String SP_KEY_LOGIN_PHONE_REGION = "login_phone_region";
    private static final String SP_KEY_LOGIN_PHONE_NUMBER = "login_phone_number";

    public static final String LOGIN_MODE_PASSWORD = "password";
    public static final String LOGIN_MODE_PASSCODE = "passcode";
    public static final String LOGIN_MODE_PHONE = "phone";


    /**
     * Starting at Long.MAX_VALUE makes now minus this value negative, so refreshLogin does nothing
     * until setLastStopTimeInSeconds has run once.
     */
    private static long lastStopTimeInSeconds = Long.MAX_VALUE;


    public static void registerApplication(ObronoApplication obronoApplication) {
        UserOperation.obronoApplication = obronoApplication;
    }

    public static int getSoftKeyboardHeight(Context context) {
        // A stored height is parsed only while the static value is not positive.
        if (softKeyboardHeight > 0) return softKeyboardHeight;
        String height = read(context, SP_KEY_SOFT_KEYBOARD_HEIGHT);
        if (!StringUtil.isEmpty(height)) {
            try {
                softKeyboardHeight = Integer.parseInt(height);
            } catch (NumberFormatException e) {
                softKeyboardHeight = -1;
            }
        }
        // Reached when nothing is stored or the stored text was not a number. The display metrics
        // come from ObronoApplication.getContext(), not from the passed context. For example,
        // density 2.0 gives 293 * 2.0 = 586 pixels. This fallback is kept in memory only, so
        // softKeyboardHeightCreated still reports false.
        if (softKeyboardHeight < 0) {
            DisplayMetrics dm = ObronoApplication.getContext().getResources().getDisplayMetrics();
            float density = dm.density;
            softKeyboardHeight = (int) (293 * density);
        }
        return softKeyboardHeight;
    }


    /**
     * Returns 0 both when the key is missing and when its text is not a number, so callers treat a
     * bad value as never recorded.
     */
    private static long getLastTime(
            Context context, String key) {
        String timeStr = read(context, key);
        if (StringUtil.isEmpty(timeStr)) {
            return 0;
        }
        try {
            return Long.parseLong(timeStr);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    public static long getLastPushNotificationRequestTime(Context context) {
        return getLastTime(context, SP_KEY_PUSH_NOTIFICATION_LAST_REQUEST);
    }

    public static void setLastPushNotificationRequestTime(Context context, long time) {
        write(context, SP_KEY_PUSH_NOTIFICATION_LAST_REQUEST, Long.toString(time));
    }

    public static long getLastBluetoothConnectionRequestTime(Context context) {
        return getLastTime(context, SP_KEY_BLUETOOTH_CONNECTION_LAST_REQUEST);
    }

    public static void setLastBluetoothConnectionRequestTime(Context context, long time) {
        write(context, SP_KEY_BLUETOOTH_CONNECTION_LAST_REQUEST, Long.toString(time));
    }

    /**
     * True only after setSoftKeyboardHeight has written a real height; the density-based fallback
     * does not count.
     */
    public static boolean softKeyboardHeightCreated(Context context) {
        return !StringUtil.isEmpty(read(context, SP_KEY_SOFT_KEYBOARD_HEIGHT));
    }

    public static void setSoftKeyboardHeight(int height, Context context) {
        // Zero or negative heights are ignored, which keeps any earlier value.
        if (height > 0) {
            softKeyboardHeight = height;
            write(context, SP_KEY_SOFT_KEYBOARD_HEIGHT, Integer.toString(softKeyboardHeight));
        }
    }

    public static String getRCIMToken(Context context) {
        return read(context, SP_KEY_RCIMTOKEN);
    }

    public static void setRCIMToken(Context context, String token) {
         write(context, SP_KEY_RCIMTOKEN, token);
    }

    /**
     * The key is used as given, with no prefix, so it shares one namespace with every fixed key in
     * this class.
     */
    public static String getLocalFlag(Context context, String key) {
        return read(context, key);
    }

    public static void setLocalFlag(Context context, String key, String flag) {
        write(context, key, flag);
    }

    public static String getUserName(Context context) {
        return read(context, SP_KEY_USERNAME);
    }

    public static void setUserName(Context context, String userName) {
        write(context, SP_KEY_USERNAME, userName);
    }

    public static String getLoginMode(Context context) {
        return read(context, SP_KEY_LOGIN_MODE);
    }

    public static void setLoginMode(Context context, String mode) {
        write(context, SP_KEY_LOGIN_MODE, mode);
    }

    public static String getLoginPhoneRegion(Context context) {
        return read(context, SP_KEY_LOGIN_PHONE_REGION);
    }

    public static void setLoginPhoneRegion(Context context, String phoneRegion) {
        write(context, SP_KEY_LOGIN_PHONE_REGION, phoneRegion);
    }

    public static String getLoginPhoneNumber(Context context) {
        return read(context, SP_KEY_LOGIN_PHONE_NUMBER);
    }

    public static void setLoginPhoneNumber(Context context, String phoneNumber) {
        write(context, SP_KEY_LOGIN_PHONE_NUMBER, phoneNumber);
    }

    /**
     * Stays true after logout, because logout does not clear this key.
     */
    public static boolean hasUserLoggedIn(Context context) {
        return !StringUtil.isEmpty(read(context, SP_KEY_HAS_LOGGED_IN));
    }

    public static void setUserLoggedIn(Context context) {
        write(context, SP_KEY_HAS_LOGGED_IN, "1");
    }

    /**
     * Cached only when non-empty. After clearSessionToken every call reads storage again and gets
     * "". Request threads read it while a logout may clear it, so the three share one lock: a read
     * between clearing the cache and the storage cannot cache the old token again.
     */
    public static synchronized String getSessionToken(Context context) {
        if (StringUtil.isEmpty(sessionToken)) {
            sessionToken = read(context, SP_KEY_SESSION_TOKEN);
        }
        return sessionToken;
    }

    public static synchronized void setSessionToken(
            Context context, String sessionToken) {
        UserOperation.sessionToken = sessionToken;
        write(context, SP_KEY_SESSION_TOKEN, sessionToken);
    }

    public static synchronized void clearSessionToken(Context context) {
        sessionToken = null;
        write(context, SP_KEY_SESSION_TOKEN, "");
    }

    public static String getPassword(Context context) {
        return read(context, SP_KEY_PASSWORD);
    }

    public static void setPassword(Context context, String password) {
        write(context, SP_KEY_PASSWORD, password);
    }

    public static ProfileLanguage getProfileLanguage(Context context) {
        return ProfileLanguage.fromString(read(context, SP_KEY_LANGUAGE));
    }

    public static void setProfileLanguage(Context context, ProfileLanguage profileLanguage) {
        write(context, SP_KEY_LANGUAGE, profileLanguage.getValue());
    }

    /**
     * Passing null writes "", which getAccount treats as no account; the static copy is replaced
     * in both cases.
     */
    public static void setAccount(Context context, Account account) {
        UserOperation.account = account;
        Gson gson = new Gson();
        write(context, SP_KEY_ACCOUNT, account == null ? "" : gson.toJson(account));
    }

    public static void addProfileCompletionListener(ProfileCompletionListener listener) {
        if (listener != null) {
            // addIfAbsent keeps a listener from being registered, and notified, twice.
            profileCompletionListeners.addIfAbsent(listener);
        }
    }

    public static void removeProfileCompletionListener(ProfileCompletionListener listener) {
        if (listener != null) {
            profileCompletionListeners.remove(listener);
        }
    }

    public static void applyProfileCompletionRatio(
            Context context, PostResponse response) {
        // Only a successful response that carries a ratio changes anything.
        if (response == null || !response.success || response.profileCompletionRatio == null) return;
        applyProfileCompletionRatio(context, response.profileCompletionRatio.intValue());
    }

    public static void applyProfileCompletionRatio(Context context, int ratio) {
        Account account = getAccount(context);
        if (account == null) return;
        // Clamped to the range 0 to 100, so 130 becomes 100 and -5 becomes 0. An unchanged ratio
        // returns early, so listeners hear only real changes.
        ratio = Math.min(Math.max(ratio, 0), 100);
        if (account.profilePercentage == ratio) return;
        account.profilePercentage = ratio;
        setAccount(context, account);
        final int publicRatio = ratio;
        // Listeners are called on the main thread, whatever thread applied the ratio; publicRatio
        // is a final copy for the lambda.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ProfileCompletionListener listener : profileCompletionListeners) {
                listener.onProfileCompletionChanged(publicRatio);
            }
        });
    }

    /**
     * After the flag is stored, the application's term-gated create, start and resume steps run in
     * that order. With no registered application, only the flag is written.
     */
    public static void setTermAccepted(Context context) {
        write(context, SP_KEY_TERM_ACCEPT, "1");
        if (obronoApplication != null) {
            obronoApplication.onCreateWithTerm();
            obronoApplication.onStartWithTerm();
            obronoApplication.onResumeWithTerm();
        }
    }

    public static void clearTermAccepted(Context context) {
        write(context, SP_KEY_TERM_ACCEPT, "");
    }

    public static boolean getTermAccepted(Context context) {
        // Builds for BinaryName.GooglePlay count as accepted without reading storage.
        return BinaryName.current() == BinaryName.GooglePlay ||
                !StringUtil.isEmpty(read(context, SP_KEY_TERM_ACCEPT));
    }

    /**
     * The first call stores the current time and returns true. Later calls return true once more
     * than 86,400,000 ms have passed, and they restart the interval. For example, a stored 1,000
     * with now at 86,401,001 gives a delta of 86,400,001, so the reminder shows.
     */
    public static boolean shouldDisplayOppoReminder(Context context) {
        String lastReminder = read(context, SP_KEY_LAST_OPPO_REMINDER);
        if (StringUtil.isEmpty(lastReminder)) {
            write(context, SP_KEY_LAST_OPPO_REMINDER, Long.toString(System.currentTimeMillis()));
            return true;
        }
        long last = Long.parseLong(lastReminder);
        long delta = System.currentTimeMillis() - last;
        if (delta > 24 * 60 * 60 * 1000L) {
            write(context, SP_KEY_LAST_OPPO_REMINDER, Long.toString(System.currentTimeMillis()));
            return true;
        }
        return false;
    }
    /**
     * Deserialized once; the same object is then returned until setAccount replaces it.
     */
    public static Account getAccount(Context context) {
        if (account != null) return account;
        String json = read(context, SP_KEY_ACCOUNT);
        if (StringUtil.isEmpty(json)) return null;
        account = new Gson().fromJson(json, Account.class);
        return account;
    }

    /**
     * Called only when a user is found; a failed or empty lookup never calls it.
     */
    public interface SimpleUserAdapter {
        void apply(SimpleUser user);
    }

    public interface DetailUserAdapter {
        void apply(DetailedUser user);
    }

    public interface ProfileCompletionListener {
        void onProfileCompletionChanged(int percentage);
    }

    public interface RefreshAccountAdapter {
        void onRefresh(Account account);
    }

    /**
     * The adapter runs only for a response with a body, and only after the account is stored.
     * Failures are dropped without calling it.
     */
    public static void refreshAccount(final Context context, final RefreshAccountAdapter adapter) {
        LVServer.getAccount().enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                if (response == null || response.body() == null) return;
                UserOperation.setAccount(context, response.body());
                if (adapter != null) {
                    adapter.onRefresh(response.body());
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {

            }
        });
    }

    public static void setLastStopTimeInSeconds(){
        lastStopTimeInSeconds = System.currentTimeMillis()/1000;
    }


    public static void refreshLogin(){
        // Revalidate the session only if at least 30 minutes passed since the last stop
        if ((System.currentTimeMillis()/1000 - lastStopTimeInSeconds) < 1800L)  return;
        // The stop time is reset before the request, so calls in the next 1800 seconds are skipped
        // even while this request is in flight.
        setLastStopTimeInSeconds();
        LVServer.validateSession().enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // postLogin gets a null user name here, so the stored name is kept.
                if (response.isSuccessful() && response.body().success){
                    postLogin(ObronoApplication.getContext(), null, response.body());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

            }
        });


    }

    /**
     * The key is the prefix plus the numeric id; for example, user 42 is stored under
     * simple_user_42.
     */
    public static SimpleUser getSimpleUserFromCache(Context context, long user) {
        String json = read(context, SP_KEY_SIMPLE_USER_PREFIX + user);
        if (StringUtil.isEmpty(json)) return null;
        return new Gson().fromJson(json, SimpleUser.class);
    }

    /**
     * Gson serializes the runtime type, so a DetailedUser passed here keeps its extra fields in
     * the JSON. Reading it back as SimpleUser ignores those fields.
     */
    public static void setSimpleUserToCache(Context context, SimpleUser user) {
        if (user == null) return;
        String json = new Gson().toJson(user);
        write(context, SP_KEY_SIMPLE_USER_PREFIX + user.accountID, json);
    }

    public static void setRateLimiterToCache(String key, long lastTime) {
        write(ObronoApplication.getContext(), RATE_LIMITER_CACHE_KEY_PREFIX + key,
                Long.toString(lastTime));
    }

    /**
     * Null rather than 0 means no record or unreadable text, so callers can tell "never" apart
     * from time zero.
     */
    public static Long getRateLimiterFromCache(String key) {
        String time = read(ObronoApplication.getContext(), RATE_LIMITER_CACHE_KEY_PREFIX + key);
        if (StringUtil.isEmpty(time)) return null;
        else {
            try {
                return Long.parseLong(time);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /**
     * The IM user id is the account id as text, and the avatar is the image URL built from
     * photomd.
     */
    public static UserInfo toRCUser(SimpleUser simpleUser) {
        return new UserInfo(String.valueOf(simpleUser.accountID), simpleUser.name,
                Uri.parse(APIClient.getImageURL(simpleUser.photomd)));
    }

    public static void getSimpleUser(long user, SimpleUserAdapter adapter) {
        getSimpleUser(ObronoApplication.getContext(), user, adapter);
    }

    /**
     * A cache hit calls the adapter at once on the caller's thread. A miss calls it later from the
     * network callback, after caching the result. Cached entries carry no age, so a cached user is
     * reused until it is overwritten.
     */
    public static void getSimpleUser(Context context, long user, SimpleUserAdapter adapter) {
        SimpleUser simpleUser = getSimpleUserFromCache(context, user);
        if (simpleUser != null) {
            adapter.apply(simpleUser);
            return;
        }
        LVServer.getUserDetail(user, true).enqueue(new Callback<DetailedUser>() {
            @Override
            public void onResponse(Call<DetailedUser> call, Response<DetailedUser> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) return;
                UserOperation.setSimpleUserToCache(context, response.body());
                adapter.apply(response.body());
            }

            @Override
            public void onFailure(Call<DetailedUser> call, Throwable t) {

            }
        });
    }

    /**
     * Always asks the server and ignores the cache. The cached simple user is refreshed after the
     * adapter has run.
     */
    public static void getDetailedUser(Context context, long user, DetailUserAdapter adapter) {
        LVServer.getUserDetail(user, true).enqueue(new Callback<DetailedUser>() {
            @Override
            public void onResponse(Call<DetailedUser> call, Response<DetailedUser> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) return;
                adapter.apply(response.body());
                UserOperation.setSimpleUserToCache(context, response.body());
            }

            @Override
            public void onFailure(Call<DetailedUser> call, Throwable t) {

            }
        });
    }

    public static void setSetting(Context context, Setting setting) {
        Gson gson = new Gson();
        write(context, SP_KEY_SETTING, setting == null ? "" : gson.toJson(setting));
    }

    public static Setting getSetting(Context context) {
        String json = read(context, SP_KEY_SETTING);
        if (StringUtil.isEmpty(json)) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, Setting.class);
    }

    /**
     * Writes are dropped when no context is available. commit writes synchronously before
     * returning, so a later read sees the value.
     */
    private static void write(Context context, String key, String value) {
        if (context == null || context.getApplicationContext() == null) return;
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns null when no context is available and "" when the key is absent, so callers check
     * with StringUtil.isEmpty to cover both.
     */
    private static String read(Context context, String key) {
        return context == null || context.getApplicationContext() == null ? null :
                context.getApplicationContext().getSharedPreferences("SP",
                        Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * An empty or null userName leaves the stored name in place.
     */
    public static void postLogin(Context context, String userName, LoginResponse loginResponse) {
        if (!StringUtil.isEmpty(userName)) {
            setUserName(context, userName);
        }
        APIClient.postLogin(loginResponse.imageServer);
        // The token, IM token, account and setting are stored, and the logged-in flag is set,
        // before counts and language are applied.
        setSessionToken(context, loginResponse.sessionToken);
        setRCIMToken(context, loginResponse.rcIMToken);
        setAccount(context, loginResponse.account);
        setSetting(context, loginResponse.setting);
        setUserLoggedIn(context);
        Dashboard.setAccountCounts(loginResponse.totalUnreadMessage,
                loginResponse.totalNewFollower, loginResponse.totalNewVisitor,
                loginResponse.totalNewLike, loginResponse.serverTime,loginResponse.grantCoin);
        // loginResponse.setting must be non-null here, because its language is read.
        setProfileLanguage(context,
                ProfileLanguage.fromString(loginResponse.setting.language));

        refreshUpdateCount();
        // Runs only after the new session token has been stored.
        SessionInvalidationHandler.reset();
        // The IM start below needs the application context, not an activity.
        context = context.getApplicationContext();
        // The IM client starts only when the application context is a ObronoApplication.
        if (context instanceof ObronoApplication) {
            ObronoApplication application = (ObronoApplication) context;
            LVIMManager.instance.start(application);
        }
    }

    /**
     * Failures and empty bodies leave the update count unchanged.
     */
    private static void refreshUpdateCount(){
        LVServer.getCounts().enqueue(new Callback<Count>() {
            @Override
            public void onResponse(Call<Count> call, Response<Count> response) {
                if (response.isSuccessful()){
                    if (response.body()!=null)
                        Dashboard.setUpdateCount(response.body().hasNewUpdate);
                }
            }

            @Override
            public void onFailure(Call<Count> call, Throwable t) {

            }
        });
    }

    /**
     * Clears the token, password, account and setting, then logs out of IM. The user name, login
     * mode, phone fields, device id, term flag and logged-in flag stay stored.
     */
    public static void logout(Context context) {
        UserOperation.clearSessionToken(context);
        UserOperation.setPassword(context, "");
        UserOperation.setAccount(context, null);
        UserOperation.setSetting(context, null);
        LVIMManager.instance.logout();
    }

    /**
     * Both the cached account and the setting are changed and stored; each step is skipped when
     * nothing is stored for it.
     */
    public static void onUpgradeToInvisible(Subscription invisibleSubscription, Context context) {
        Account account = getAccount(context);
        if (account != null) {
            account.hasInvisiblePrivilege = true;
            setAccount(context, account);
        }
        Setting setting = getSetting(context);
        if (setting != null) {
            setting.invisibleSubscription = invisibleSubscription;
            setSetting(context, setting);
        }
    }

    /**
     * Marks the account as VIP and stores the subscription in the setting, skipping either part
     * that is absent.
     */
    public static void onUpgradeToVIP(Subscription subscription, Context context) {
        Account account = getAccount(context);
        if (account != null) {
            account.vip = true;
            setAccount(context, account);
        }
        Setting setting = getSetting(context);
        if (setting != null) {
            setting.subscription = subscription;
            setSetting(context, setting);
        }
    }


    /**
     * Adds to the stored total coin count; a negative amount lowers it.
     */
    public static void onCoinPurchase(int coinAmount, Context context) {
        Account account = getAccount(context);
        if (account != null) {
            account.totalCoin = account.totalCoin + coinAmount;
            setAccount(context, account);
        }
    }

    public static void setShouldShowVIPHint(boolean shouldShowVIPHint) {
        UserOperation.shouldShowVIPHint = shouldShowVIPHint;
    }

    public static boolean shouldShowVIPHint(Context context) {
        // Checks only the static account, not storage, so a VIP whose account has not been loaded
        // yet goes on to the timing rule.
        if (account != null && account.vip) return false;
        if (shouldShowVIPHint != null) return shouldShowVIPHint;

        long lastModifyTime = 0;
        String lastTime = read(context, VIP_HINT_LAST_TIME);

        if (!StringUtil.isEmpty(lastTime)) {
            try {
                lastModifyTime = Long.parseLong(lastTime);
            } catch (NumberFormatException e) {
                lastModifyTime = 0;
            }
        }
        Date now = new Date();
        // Shows the hint at most once per 24 hours (86,400,000 ms, which fits in an int). A
        // missing or unreadable stored time counts as 0, so the hint shows; showing it writes the
        // current time.
        if (now.getTime() - lastModifyTime > 24 * 3600 *1000) {
            write(context, VIP_HINT_LAST_TIME, Long.toString(new Date().getTime()));
            shouldShowVIPHint = true;
        } else {
            shouldShowVIPHint = false;
        }
        return shouldShowVIPHint;
    }
}
