/*
 * Drives the coin screens of a logged-in dashboard through buying, earning and redeeming VIP, and
 * checks what the user sees after each backend reply. Every helper reads the shared dashboard
 * field, so openCoins or a test's own logIn must set it first. Purchases are steered through
 * static switches on BillingClient and Stripe, and playBack turns Google Play availability back on
 * after each test so a card test cannot leave billing off for the next one. Messages are read from
 * the latest Robolectric dialog and then closed, so the next expectMessage only matches a newer
 * dialog.
 */
package com.obrono.activity.account.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.setting.ReferForBonusFragment;
import com.obrono.activity.account.vip.GooglePlayBilling;
import com.obrono.util.UserOperation;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardMultilineWidget;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CoinTest extends AppTest {
  /**
   * Set by openCoins or by a test's own logIn, and read by tap(int), expectCoins and the page
   * lookups, so it must be assigned before any of them run.
   */
  private Dashboard dashboard;

  @After
  public void playBack() {
    BillingClient.setAvailable(true);
  }

  /** Logs in, waits for Google Play's coin products (or drops Google Play), opens Myself -> coins. */
  private CoinFragment openCoins(String name, boolean googlePlay) {
    dashboard = logIn(name);
    return openCoins(googlePlay);
  }

  /**
   * This overload serves tests that log in themselves, for example to seed coins before the coin
   * screen first loads.
   */
  private CoinFragment openCoins(boolean googlePlay) {
    // The wait comes first on both paths, so billing is switched off only after the coin products
    // have loaded.
    waitFor(GooglePlayBilling::isCoinProductInit);
    if (!googlePlay) BillingClient.setAvailable(false);
    // The fourth child (index 3) of the bottom navigation opens Myself.
    tap(((ViewGroup) dashboard.findViewById(R.id.navigation)).getChildAt(3));
    View row = dashboard.findViewById(R.id.coin_area);
    // A tap before the row has a listener would do nothing, so the helper waits for one.
    waitFor(row::hasOnClickListeners);
    tap(row);
    // The cast fails the test unless the coin screen is on top.
    return (CoinFragment) top(dashboard);
  }

  /**
   * The id is looked up in whatever fragment is on top, so the helper follows navigation such as
   * the card screen, and idle lets the click's work run.
   */
  private void tap(int id) {
    tap(top(dashboard).getView().findViewById(id));
    idle();
  }

  /** Waits for the message dialog with this text and closes it. */
  private static void expectMessage(int text) {
    // Polls until the newest dialog is showing and holds the text, so an older dialog or one with
    // another message keeps it waiting.
    waitFor(() -> {
      Dialog d = ShadowDialog.getLatestDialog();
      return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), string(text)) != null;
    });
    // Once closed, the dialog fails the isShowing check, so a later expectMessage cannot match it
    // again.
    ShadowDialog.getLatestDialog().dismiss();
  }

  private void expectCoins(String coins) {
    TextView count = dashboard.findViewById(R.id.coin_count);
    // The wait ends only when the Myself coin count shows exactly this string.
    waitFor(() -> coins.contentEquals(count.getText()));
  }

  /** J48: buy a coin pack with Google Play; an unpaid purchase fails, a paid one is granted by the server. */
  @Test
  public void buyCoinsWithGooglePlay() {
    openCoins("Coco", true);
    tap(R.id.buy_250_coin);
    // No paid purchase has been set yet, so the first attempt reports failure.
    expectMessage(R.string.coin_purchase_fail);
    // Marks the next billing purchase as paid, so a second tap on the same pack succeeds and the
    // count reaches 250.
    BillingClient.setNextPurchasePaid();
    tap(R.id.buy_250_coin);
    expectMessage(R.string.coin_purchase_succeed);
    expectCoins("250");
  }

  /** J48: buy coins by card when Google Play is unavailable: empty card, unpaid card, paid card. */
  @Test
  public void buyCoinsWithCard() {
    // Billing is off, so buying a pack opens the card payment screen.
    openCoins("Cara", false);
    tap(R.id.buy_550_coin);
    CreditCardPaymentForCoinFragment pay = (CreditCardPaymentForCoinFragment) top(dashboard);
    tap(R.id.submit_button);
    // Submitting with no card details shows the empty-number message.
    expectMessage(R.string.card_number_empty);
    CardMultilineWidget card = pay.getView().findViewById(R.id.card_input_widget);
    card.setCardNumber("4242424242424242");
    card.setExpiryDate(12, 2040);
    card.setCvcCode("123");
    tap(R.id.submit_button);
    // A complete card still fails while no Stripe token has been set.
    expectMessage(R.string.coin_purchase_fail);
    // Using nanoTime gives each run a different token, which lets this charge succeed.
    Stripe.nextToken = "tok_" + System.nanoTime();
    tap(R.id.submit_button);
    expectMessage(R.string.coin_purchase_succeed);
    // After success the card screen closes, and the balance is checked only once the coin screen
    // is back on top.
    waitFor(() -> top(dashboard) instanceof CoinFragment);
    expectCoins("550");
  }

  /** J48: the earn tab shows the daily reward and leads to the referral page, and to Search to follow members. */
  @Test
  public void earnCoins() {
    CoinFragment coins = openCoins("Erin", true);
    ((ViewPager) coins.getView().findViewById(R.id.coin_pager)).setCurrentItem(1);
    TextView active = dashboard.findViewById(R.id.earn_active);
    // The daily reward has loaded once the text starts with "+10 ".
    waitFor(() -> active.getText().toString().startsWith("+10 "));
    // The referral tab is looked up from the window's root view, not from a fragment view.
    tap(active.getRootView().findViewById(R.id.refer_bonus_tab));
    assertTrue(top(dashboard) instanceof ReferForBonusFragment);
    dashboard.onBackPressed();
    tap(R.id.earn_by_follow);
    // Following members switches the bottom navigation to item 0 and leaves the back stack empty.
    assertEquals(0, ((AHBottomNavigation) dashboard.findViewById(R.id.navigation)).getCurrentItem()); // Search
    assertEquals(0, dashboard.getSupportFragmentManager().getBackStackEntryCount());
  }

  /** J48: redeem VIP with coins; too few coins for a plan offers the buy tab. */
  @Test
  public void redeemVIPWithCoins() {
    dashboard = logIn("Rita");
    // Seeds 700 coins before the coin screen loads, so the first balance it shows is 700.
    server.seedCoins(me, 700);
    ViewPager pager = openCoins(true).getView().findViewById(R.id.coin_pager);
    // Page 2 is the redeem tab.
    pager.setCurrentItem(2);
    View page = top(dashboard).getView().getRootView();
    waitFor(() -> "700".contentEquals(((TextView) page.findViewById(R.id.coin_balance)).getText())
        && page.findViewById(R.id.card_vip_2).isShown());
    tap(page.findViewById(R.id.card_vip_2));
    // 700 coins are too few for the second plan, so exchanging opens the insufficient-coin offer.
    tap(page.findViewById(R.id.btn_exchange));
    AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(findText(offer.getWindow().getDecorView(), string(R.string.insufficient_coin)));
    // Accepting the offer moves the pager back to page 0, the buy tab.
    tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));
    idle();
    assertEquals(0, pager.getCurrentItem());
    pager.setCurrentItem(2);
    waitFor(() -> page.findViewById(R.id.card_vip_1).isShown());
    tap(page.findViewById(R.id.card_vip_1));
    tap(page.findViewById(R.id.btn_exchange));
    // The first plan leaves 100 of the 700 coins, the balance checked below.
    expectMessage(R.string.upgrade_to_vip_successfully);
    waitFor(() -> "100".contentEquals(((TextView) page.findViewById(R.id.coin_balance)).getText())
        && UserOperation.getAccount(dashboard).vip);
    expectCoins("100"); // the Me tab below shows the redeemed account too
    // After redeeming, the Me tab's VIP row title changes to the set_vip string.
    waitFor(() -> string(R.string.set_vip).contentEquals(((TextView) dashboard.findViewById(R.id.manage_vip_title)).getText()));
  }
}
