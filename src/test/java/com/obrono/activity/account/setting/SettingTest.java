/*
 * Robolectric tests drive the Settings screen and the Myself tab of a logged-in Dashboard through
 * the UI, then check the result in the setting the app stores and in the test backend held by
 * `server`. `myself` and `openSettings` reach the screens, and record the Dashboard that `screen`,
 * `list` and `setting` read afterwards. `row`, `tap` and `toggle` address list cells by their
 * `CELL_POSITION` value. Backend calls run on OkHttp dispatchers, so tests wait with `waitFor` on
 * the stored setting or on a dialog rather than asserting right after a tap. The WeChat and
 * credential-service responses are set before the tap that asks for them.
 */
package com.obrono.activity.account.setting;

import static com.obrono.activity.account.setting.SettingFragment.CELL_POSITION.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.credentials.Credential;
import android.credentials.GetCredentialResponse;
import android.credentials.ICredentialManager;
import android.credentials.IGetCredentialCallback;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.invisible.InvisibleUpgradeFragment;
import com.obrono.activity.account.vip.VIPPrivilegesFragment;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.landing.Login;
import com.obrono.server.APIClient;
import com.obrono.server.data.Setting;
import com.obrono.util.UserOperation;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.time.Duration;

import okhttp3.OkHttpClient;

public class SettingTest extends AppTest {
  /**
   * Set only by `myself`, which `openSettings` calls. Every test must therefore navigate through
   * it before `list`, `screen` or `setting` is used. `deactivateAndDelete` calls it again after a
   * restart so the helpers follow the new Dashboard.
   */
  private Dashboard dashboard;

  /** Opens the Myself tab and, once it has reloaded the account, taps one of its rows. */
  private void myself(Dashboard dashboard, int rowId) {
    this.dashboard = dashboard;
    // Child 3 of the bottom navigation is the Myself tab.
    tap(((ViewGroup) dashboard.findViewById(R.id.navigation)).getChildAt(3));
    View row = dashboard.findViewById(rowId);
    // The row gets its click listener only once the account has reloaded, so a tap made before
    // that would do nothing.
    waitFor(row::hasOnClickListeners);
    tap(row);
  }

  /** Myself -> settings row. */
  private void openSettings(Dashboard dashboard) {
    myself(dashboard, R.id.account_setting_row);
    assertTrue(top(dashboard) instanceof SettingFragment);
    // The screen refetches the setting; a change made before that reply lands would be overwritten.
    OkHttpClient client = (OkHttpClient) APIClient.getGetClient().callFactory();
    // Queued calls are counted as well as running ones, so a request that has not started yet
    // still keeps the wait going.
    waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
  }

  /** The list row of a cell, scrolled into view. */
  private View row(SettingFragment.CELL_POSITION cell) {
    ListView list = list();
    // `setSelection` scrolls so the cell is laid out before its view is fetched.
    list.setSelection(cell.value);
    idle();
    // `getChildAt` counts only visible children, so the first visible position is subtracted. For
    // example, cell value 12 with position 9 first on screen gives child 3.
    return list.getChildAt(cell.value - list.getFirstVisiblePosition());
  }

  private void toggle(SettingFragment.CELL_POSITION cell) {
    // The switch inside the row is tapped rather than the row itself, because a row click goes to
    // the item listener, and for some cells that opens another screen.
    tap(row(cell).findViewById(R.id.boolean_switch));
    idle();
  }

  /** The setting the app keeps, which it updates once the backend accepts a change. */
  private Setting setting() {
    return UserOperation.getSetting(dashboard);
  }

  private ListView list() {
    return top(dashboard).getView().findViewById(R.id.edit_setting);
  }

  private void tap(SettingFragment.CELL_POSITION cell) {
    ListView list = list();
    // `performItemClick` calls the list's item listener by position, so the cell does not have to
    // be on screen.
    list.performItemClick(list, cell.value, 0);
    idle();
  }

  private View screen() {
    return top(dashboard).getView();
  }

  private void type(int id, String text) {
    ((EditText) screen().findViewById(id)).setText(text);
  }

  /** Waits for a shown dialog holding the text. */
  private Dialog dialogWith(String text) {
    // The `isShowing` check keeps a dismissed dialog with the same text from satisfying the wait.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    return ShadowDialog.getLatestDialog();
  }

  /** J40: copy the id, my QR code, change and verify the email, the password, the account language. */
  @Test
  public void accountSettings() {
    openSettings(logIn("Ava"));
    tap(account_id);
    ClipboardManager clipboard = dashboard.getSystemService(ClipboardManager.class);
    // The copied account id must be the logged-in member's id `me` as a decimal string.
    assertEquals(String.valueOf(me), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    dialogWith(string(R.string.account_id_copied)).dismiss();

    tap(my_qrcode);
    assertNotNull(((ImageView) screen().findViewById(R.id.qrcode)).getDrawable());
    dashboard.onBackPressed();

    // `nanoTime` makes the new address differ from the current one and from addresses used in
    // earlier runs.
    String old = setting().email, email = "ava2." + System.nanoTime() + "@example.com";
    tap(account_email);
    tap(screen().findViewById(R.id.hub_btn_modify_email));
    // The change needs a code mailed to the old address, so the test waits for it before filling
    // the form.
    waitFor(() -> server.lastCode(old) != null);
    type(R.id.change_new_email_input, email);
    type(R.id.change_split_code, server.lastCode(old));
    tap(screen().findViewById(R.id.change_save_button));
    // The stored email changes only after the backend accepts the change, so this wait also
    // confirms the request succeeded.
    waitFor(() -> email.equals(setting().email));
    dialogWith(string(R.string.change_email_succeed)).dismiss();
    tap(screen().findViewById(R.id.hub_btn_verify_email));
    waitFor(() -> server.lastCode(email) != null);
    type(R.id.verify_split_code, server.lastCode(email));
    tap(screen().findViewById(R.id.verify_complete_button));
    waitFor(() -> Boolean.TRUE.equals(setting().emailVerified));
    dialogWith(string(R.string.email_mgmt_verify_succeed)).dismiss();
    dashboard.onBackPressed();
    server.outbox().remove(email); // the screen is left before the code it asked for is sent
    tap(account_email);
    // A one-second delay on backend replies keeps the code request pending while the screen is
    // closed. This checks that a reply arriving after the screen is gone leaves Settings on top.
    server.lag(1000);
    tap(screen().findViewById(R.id.hub_btn_modify_email));
    dashboard.onBackPressed();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen has slid out
    server.lag(0);
    OkHttpClient form = (OkHttpClient) APIClient.getFormClient().callFactory();
    // The code is sent and the form client has no running call, so the late reply has been handled
    // before the assertion.
    waitFor(() -> server.lastCode(email) != null && form.dispatcher().runningCallsCount() == 0);
    assertTrue(top(dashboard) instanceof SettingFragment);

    tap(account_password);
    type(R.id.new_password, "abc");
    type(R.id.confirm_new_password, "abc");
    tap(screen().findViewById(R.id.edit_apply));
    // "abc" is under the 6-character minimum, so the screen stays open and the fields are filled
    // again.
    dialogWith("The password must have at least 6 characters.").dismiss();
    type(R.id.new_password, "secret2");
    type(R.id.confirm_new_password, "secret2");
    tap(screen().findViewById(R.id.edit_apply));
    dialogWith(string(R.string.password_change_succeed)).dismiss();
    // The new password is also kept locally once the change succeeds.
    assertEquals("secret2", UserOperation.getPassword(dashboard));
    assertTrue(top(dashboard) instanceof SettingFragment);

    tap(account_language);
    AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
    // Item 0 is the language the two assertions below expect, "zh". Choosing it finishes the
    // Dashboard, and `follow` yields the restarted one.
    languages.getListView().performItemClick(null, 0, 0);
    waitFor(dashboard::isFinishing);
    Dashboard restarted = (Dashboard) follow(dashboard);
    assertEquals("zh", UserOperation.getSetting(restarted).language);
    // The restarted activity's configuration must carry the new locale, not only the stored
    // setting.
    assertEquals("zh", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
  }

  /** Clicks a button of the latest (androidx) AlertDialog. */
  private static void press(Dialog dialog, int which) {
    // `which` is one of the `AlertDialog.BUTTON_*` constants.
    tap(((AlertDialog) dialog).getButton(which));
    idle();
  }

  /**
   * Stands in for the device's credential service (Google's account picker): the next credential request
   * answers with a Google ID token.
   */
  private static void pickGoogleAccount(String idToken) {
    Bundle data = new GoogleIdTokenCredential(idToken).getData();
    // The binder is registered under `CREDENTIAL_SERVICE`, so the app's next credential lookup
    // reaches this proxy.
    ShadowServiceManager.addBinderService(Context.CREDENTIAL_SERVICE, ICredentialManager.class, (ICredentialManager)
        Proxy.newProxyInstance(ICredentialManager.class.getClassLoader(), new Class<?>[]{ICredentialManager.class}, (p, m, a) -> {
          // Only `executeGetCredential` answers, through the callback passed as its second
          // argument. Every other method returns null without acting.
          if (m.getName().equals("executeGetCredential")) {
            ((IGetCredentialCallback) a[1]).onResponse(new GetCredentialResponse(
                new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)));
          }
          return null;
        }));
  }

  /** J41: link a phone by SMS code, WeChat and Google through the sign-in stand-ins; unlink WeChat. */
  @Test
  public void linkedLogins() {
    openSettings(logIn("Bea"));
    tap(account_binding_phone);
    // The number is typed without a country code, and the backend receives it as +12015550123.
    type(R.id.editText, "2015550123");
    tap(screen().findViewById(R.id.resend_code_button));
    waitFor(() -> server.lastCode("+12015550123") != null);
    type(R.id.verification_code_input, server.lastCode("+12015550123"));
    tap(screen().findViewById(R.id.submit_verification_button));
    // The positive button of the success dialog returns to Settings, which the assertion below
    // checks.
    press(dialogWith(string(R.string.verify_phone_succeed)), AlertDialog.BUTTON_POSITIVE);
    assertEquals("+12015550123", setting().phoneNumber);
    assertTrue(top(dashboard) instanceof SettingFragment);

    SendAuth.Resp granted = new SendAuth.Resp();
    granted.code = "wechat-bea";
    // `nextResponse` is the answer the next WeChat auth request gets. `follow` then passes through
    // the activity that receives it.
    WXAPIFactory.nextResponse = granted;
    tap(account_binding_wechat);
    follow(dashboard);
    waitFor(() -> setting().wechatBind);
    tap(account_binding_wechat);
    // A bound WeChat row first shows a dialog whose negative button leads to the unlink
    // confirmation.
    press(dialogWith(string(R.string.wechat_bound_dialog_message)), AlertDialog.BUTTON_NEGATIVE);
    press(dialogWith(string(R.string.wechat_unbind_confirm_message)), AlertDialog.BUTTON_POSITIVE);
    waitFor(() -> !setting().wechatBind);

    pickGoogleAccount("google-bea");
    tap(account_binding_google);
    waitFor(() -> setting().googleBind);
  }

  /** J42: privacy switches; a VIP's footprint, VIP status, auto-renew, Invisible on and the VIP privileges page. */
  @Test
  public void privacyVipAndInvisible() {
    Dashboard d = logIn("Cai");
    // Both plans are seeded before `openSettings` so the refetched setting shows their rows. The
    // VIP plan is recurring, which lets the auto-renew switch turn `recurring` off.
    server.seedPlan(me, "vip_1_month", "stripe", true);
    server.seedPlan(me, "invisible_1_month", "stripe", false);
    openSettings(d);
    toggle(message_filtering_desired_only);
    waitFor(() -> Boolean.TRUE.equals(setting().onlyAcceptDesiredMessage));
    toggle(settings_return_off_realtime_call);
    waitFor(() -> Boolean.TRUE.equals(setting().blockRealtimeCall));
    toggle(vip_no_footprint);
    // The no-footprint switch is stored inverted: turning it on sets `leaveFootprint` to false.
    waitFor(() -> Boolean.FALSE.equals(setting().leaveFootprint));
    toggle(vip_hide_vip_status);
    waitFor(() -> Boolean.TRUE.equals(setting().hideVIPStatus));
    toggle(auto_renew);
    waitFor(() -> !setting().subscription.recurring);
    toggle(invisible_turn_on);
    // Invisible status is read from the stored account, not from the setting.
    waitFor(() -> UserOperation.getAccount(d).invisible);

    // The privileges button sits inside the VIP settings row, so that row is scrolled into view
    // first.
    tap(row(vip_settings).findViewById(R.id.vip_my_privileges_button));
    assertTrue(top(d) instanceof VIPPrivilegesFragment);
  }

  /** J42: without VIP or Invisible their rows open the upgrade screens. */
  @Test
  public void vipAndInvisibleRowsOpenUpgradesForOthers() {
    // Dee has no seeded plans, so the VIP and Invisible rows lead to upgrade screens instead of
    // switches.
    openSettings(logIn("Dee"));
    tap(vip_no_footprint);
    assertTrue(top(dashboard) instanceof VIPUpgradeFragment);
    dashboard.onBackPressed();
    tap(invisible_turn_on);
    assertTrue(top(dashboard) instanceof InvisibleUpgradeFragment);
  }

  /** J43: notification switches and the recommendation intervals. */
  @Test
  public void notifications() {
    openSettings(logIn("Eve"));
    toggle(push_notification_new_message);
    waitFor(() -> Boolean.FALSE.equals(setting().messagePushNotificationAllowed));
    toggle(email_notification_new_like);
    waitFor(() -> Boolean.FALSE.equals(setting().likeEmailNotificationAllowed));
    tap(email_notification_recommendation);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 0);
    // Item 3 of the interval list stores an interval of 30.
    waitFor(() -> setting().emailRecommendationInterval == 30);
    tap(email_notification_moment_recommendation);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 0);
    // Item 4 stores 0, which the row then shows as the `recommendation_no` text.
    waitFor(() -> setting().momentRecommendationInterval == 0);
    assertNotNull(findText(row(email_notification_moment_recommendation), string(R.string.recommendation_no)));
  }

  /** J44: a question sent to support is acknowledged. */
  @Test
  public void contactUs() {
    openSettings(logIn("Fay"));
    tap(contact_us);
    type(R.id.contact_us_content, "How do I hide my age?");
    tap(screen().findViewById(R.id.edit_apply));
    dialogWith(string(R.string.feedback_received));
  }

  /** J45: terms, privacy, the app's version and logging out. */
  @Test
  public void termsPrivacyVersionAndLogOut() {
    openSettings(logIn("Gus"));
    tap(setting_terms);
    // The terms page loads into the screen's WebView, and only the path ending of the URL is
    // checked.
    assertTrue(shadowOf((WebView) screen().findViewById(R.id.web_content)).getLastLoadedUrl().endsWith("/terms"));
    dashboard.onBackPressed();
    tap(setting_privacy);
    assertTrue(shadowOf((WebView) screen().findViewById(R.id.web_content)).getLastLoadedUrl().endsWith("/privacy"));
    dashboard.onBackPressed();
    assertNotNull(findText(row(app_version), "obrono Android 1.0"));
    tap(log_out);
    press(dialogWith(string(R.string.confirm_logout)), AlertDialog.BUTTON_POSITIVE);
    assertTrue(follow(dashboard) instanceof Login);
    // Logging out leaves the stored session token as an empty string.
    assertEquals("", UserOperation.getSessionToken(dashboard));
  }

  /** Logs in again on the Login screen with the password logIn set. */
  private static void submitLogin(Activity login, String email) {
    ((EditText) login.findViewById(R.id.login_user_name)).setText(email);
    ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
    tap(login.findViewById(R.id.login_login_button));
  }

  /**
   * J46: deactivating logs out (a login reactivates); a second deactivation the same day fails and offers
   * Invisible; deleting logs out and the account no longer logs in.
   */
  @Test
  public void deactivateAndDelete() {
    openSettings(logIn("Hal"));
    String email = setting().email;
    tap(deactivate_account);
    press(dialogWith(string(R.string.deactivate_tip)), AlertDialog.BUTTON_POSITIVE);
    // Deactivation finishes the Dashboard, and `follow` reaches the Login screen.
    waitFor(dashboard::isFinishing);
    Activity login = follow(dashboard);

    submitLogin(login, email);
    // A login with the same credentials succeeds and stores a session token, so the account is
    // active again.
    waitFor(() -> !UserOperation.getSessionToken(login).isEmpty());
    openSettings((Dashboard) follow(login));
    tap(deactivate_account);
    press(dialogWith(string(R.string.deactivate_tip)), AlertDialog.BUTTON_POSITIVE);
    // The second deactivation on the same day is refused. The positive button of the refusal
    // dialog opens the Invisible upgrade.
    press(dialogWith(string(R.string.deactivate_failure_tip)), AlertDialog.BUTTON_POSITIVE);
    assertTrue(top(dashboard) instanceof InvisibleUpgradeFragment);
    dashboard.onBackPressed();

    tap(delete_account);
    press(dialogWith(string(R.string.delete_account_tip)), AlertDialog.BUTTON_POSITIVE);
    waitFor(dashboard::isFinishing);
    submitLogin(follow(dashboard), email);
    // The deleted account's credentials now bring the login error dialog.
    dialogWith("Incorrect email or password.");
  }

  /** J47: refer a friend from Myself: the backend's link, copy, share, save the QR code, the terms. */
  @Test
  public void referAFriend() {
    myself(logIn("Jo"), R.id.refer_area);
    // The expected link is the backend's base URL plus "?ref=u" and the member id. For example, id
    // 42 gives "…?ref=u42".
    String link = server.baseUrl() + "?ref=u" + me;
    waitFor(() -> findText(screen(), link) != null);
    tap(screen().findViewById(R.id.copyButton));
    assertEquals(link, dashboard.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    tap(screen().findViewById(R.id.shareButton));
    // The started activity is a chooser, and the share intent itself is carried in its
    // `EXTRA_INTENT` extra.
    Intent share = shadowOf(dashboard.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
    tap(screen().findViewById(R.id.saveQRImageButton));
    dialogWith(string(R.string.refer_qrcode_saved));
    tap(screen().findViewById(R.id.terms_button));
    assertTrue(top(dashboard) instanceof ReferTermFragment);
  }
}
