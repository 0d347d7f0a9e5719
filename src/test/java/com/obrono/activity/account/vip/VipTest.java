/*
 * Covers buying VIP and Invisible through each payment gateway. Static fields on the SDK classes
 * steer each next result: BillingClient for Google Play, PayTask for Alipay, WXAPIFactory for
 * WeChat Pay and Stripe for cards. open() logs in, waits for the plans, optionally turns Google
 * Play off, opens a Myself row and returns the enabled upgrade button. choose() picks a gateway
 * from the upgrade dialog, and expectMessage() and expectRowTitle() wait for the outcome. Each
 * successful test ends on the Myself row title, which shows what the server now grants.
 */
package com.obrono.activity.account.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.BillingClient;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.MyselfFragment;
import com.obrono.activity.account.invisible.InvisibleCreditCardPaymentFragment;
import com.obrono.activity.account.invisible.InvisibleUpgradeFragment;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardMultilineWidget;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class VipTest extends AppTest {
  private Dashboard dashboard;

  /**
   * BillingClient availability is static and outlives a test, so it is switched back on after each
   * one; otherwise a test that dropped Google Play would leave it off for the next.
   */
  @After
  public void playBack() {
    BillingClient.setAvailable(true);
  }

  /**
   * Logs in, waits until Google Play knows the plans (or then drops Google Play, so the other
   * gateways are offered), and opens the Myself row.
   */
  private View open(String name, BooleanSupplier productsLoaded, boolean googlePlay, int row) {
    dashboard = logIn(name);
    // The products must load while Google Play is still available; only then is it turned off, so
    // the other gateways are offered with the plans already known.
    waitFor(productsLoaded);
    if (!googlePlay) BillingClient.setAvailable(false);
    tap(((ViewGroup) dashboard.findViewById(R.id.navigation)).getChildAt(3));
    View area = dashboard.findViewById(row);
    waitFor(area::hasOnClickListeners);
    tap(area);
    View upgrade = top(dashboard).getView().findViewById(R.id.upgrade_button);
    // A disabled button ignores taps, so callers get the button only once it is enabled.
    waitFor(upgrade::isEnabled);
    return upgrade;
  }

  /** Taps upgrade and picks a payment method: 0 card, 1 Alipay, 2 WeChat Pay. */
  private static void choose(View upgrade, int which) {
    tap(upgrade);
    idle();
    ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // performItemClick needs an item view, so one is built from the adapter at the chosen index,
    // with position and id both set to which.
    list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
    idle();
  }

  private static void expectMessage(int text) {
    waitFor(() -> {
      Dialog d = ShadowDialog.getLatestDialog();
      return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), string(text)) != null;
    });
    // Dismissing keeps a later wait from matching this same dialog, because those waits require
    // isShowing.
    ShadowDialog.getLatestDialog().dismiss();
  }

  /** Back on Myself, whose row title shows what the server now grants. */
  private void expectRowTitle(int row, int text) {
    // findViewById on the Dashboard finds the row only while Myself is shown, so this waits for it
    // first.
    waitFor(() -> top(dashboard) instanceof MyselfFragment);
    TextView title = dashboard.findViewById(row);
    waitFor(() -> string(text).contentEquals(title.getText()));
  }

  /**
   * J49: the VIP page lists the privileges; a Google Play subscription left unpaid is cancelled and leaving
   * the page is reported; a paid one makes VIP.
   */
  @Test
  public void upgradeWithGooglePlay() {
    View upgrade = open("Vera", GooglePlayBilling::isVIPProductInit, true, R.id.vip_area);
    ViewGroup privileges = top(dashboard).getView().findViewById(R.id.vip_privileges_container);
    assertEquals(VIPPrivilege.values().length, privileges.getChildCount());
    // No paid purchase has been set yet, so this tap ends in the cancelled message.
    tap(upgrade);
    expectMessage(R.string.payment_cancelled);
    // Leaving the page after the cancelled purchase is what the server counts through
    // upgradeAbandoned.
    dashboard.onBackPressed();
    long left = System.currentTimeMillis();
    // The row takes one tap a second.
    waitFor(() -> server.upgradeAbandoned(me) > 0 && System.currentTimeMillis() - left > 1000);
    tap(dashboard.findViewById(R.id.vip_area));
    upgrade = top(dashboard).getView().findViewById(R.id.upgrade_button);
    waitFor(upgrade::isEnabled);
    // Marks the next Google Play purchase as paid, so this second tap completes and VIP is
    // granted.
    BillingClient.setNextPurchasePaid();
    tap(upgrade);
    expectRowTitle(R.id.manage_vip_title, R.string.set_vip);
  }

  /** J49: without Google Play: Alipay unpaid fails, WeChat missing is told, a paid WeChat order makes VIP. */
  @Test
  public void upgradeWithAlipayOrWeChat() {
    View upgrade = open("Wendy", GooglePlayBilling::isVIPProductInit, false, R.id.vip_area);
    // With no Alipay status set, the order ends in payment_failure.
    choose(upgrade, 1);
    expectMessage(R.string.payment_failure);
    // With no WeChat response set, the app reports that WeChat is not installed.
    choose(upgrade, 2);
    expectMessage(R.string.please_install_wechat);
    PayResp paid = new PayResp();
    // Setting nextResponse lets WeChat answer. prepayId becomes non-null once the order is placed,
    // which the wait detects.
    WXAPIFactory.nextResponse = paid;
    choose(upgrade, 2);
    waitFor(() -> paid.prepayId != null);
    // The server settles the order for that prepayId. follow() and two seconds of main-looper time
    // then let the app move on and learn the result.
    assertTrue(server.completeWeChatPayment(paid.prepayId));
    follow(dashboard);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    expectRowTitle(R.id.manage_vip_title, R.string.set_vip);
  }

  /** J49: a paid Alipay order is reported and makes VIP. */
  @Test
  public void upgradeWithAlipay() {
    View upgrade = open("Alba", GooglePlayBilling::isVIPProductInit, false, R.id.vip_area);
    // The next PayTask result carries this status; the test expects it alone to complete the
    // order, with no further server step.
    PayTask.nextResultStatus = "9000";
    choose(upgrade, 1);
    expectRowTitle(R.id.manage_vip_title, R.string.set_vip);
  }

  /** J50: the Invisible page shows its five pages; paying a plan by card grants Invisible. */
  @Test
  public void buyInvisibleByCard() {
    View upgrade = open("Iris", GooglePlayBilling::isInvisibleProductInit, false, R.id.invisible_area);
    InvisibleUpgradeFragment page = (InvisibleUpgradeFragment) top(dashboard);
    assertEquals(5, ((ViewPager) page.getView().findViewById(R.id.invisible_upgrade_pager)).getAdapter().getCount());
    choose(upgrade, 0);
    View pay = ((InvisibleCreditCardPaymentFragment) top(dashboard)).getView();
    CardMultilineWidget card = pay.findViewById(R.id.card_input_widget);
    // A card number, a future expiry and a CVC fill every field the widget checks before submit.
    card.setCardNumber("4242424242424242");
    card.setExpiryDate(12, 2040);
    card.setCvcCode("123");
    // nanoTime makes the token differ on every run.
    Stripe.nextToken = "tok_" + System.nanoTime();
    tap(pay.findViewById(R.id.submit_button));
    expectRowTitle(R.id.manage_invisible_title, R.string.manage_invisible);
  }
}
