package com.obrono.activity.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.util.UserOperation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.LongConsumer;

public class ConnectionTest extends AppTest {

  /** Seeds a member, lets seed relate others to her, then logs her in, so the login brings the new-item counts. */
  private Dashboard logInAfter(LongConsumer seed) {
    String email = "cora." + System.nanoTime() + "@example.com";
    me = server.seedAccount(email, "secret1", "Cora", "female");
    seed.accept(me);
    Activity landing = launch();
    tap(landing.findViewById(R.id.login));
    Activity login = follow(landing);
    ((EditText) login.findViewById(R.id.login_user_name)).setText(email);
    ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
    tap(login.findViewById(R.id.login_login_button));
    waitFor(() -> !UserOperation.getSessionToken(login).isEmpty());
    Dashboard dashboard = (Dashboard) follow(login);
    tap(((ViewGroup) dashboard.findViewById(R.id.navigation)).getChildAt(3)); // the Myself tab
    waitFor(() -> dashboard.findViewById(R.id.blocked_area).hasOnClickListeners()); // drawn once the account is loaded
    return dashboard;
  }

  private static long member(String name) {
    return server.seedMember(name, "male", 30, 0);
  }

  /** Taps a Myself row and waits for the list it opens to load. */
  private static ConnectionListFragment open(Dashboard dashboard, int row) {
    tap(dashboard.findViewById(row));
    ConnectionListFragment list = (ConnectionListFragment) top(dashboard);
    waitFor(() -> !list.isLoading);
    return list;
  }

  private static View card(ConnectionListFragment list, int position) {
    RecyclerView users = list.getView().findViewById(R.id.user_list);
    users.scrollToPosition(position);
    idle();
    return users.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String name(View card) {
    return ((TextView) card.findViewById(R.id.user_name)).getText().toString();
  }

  private static String badge(Dashboard dashboard, int id) {
    TextView badge = dashboard.findViewById(id);
    return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
  }

  private static AlertDialog dialog() {
    idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static void back(Dashboard dashboard) {
    dashboard.onBackPressed();
    idle();
  }

  /**
   * J18: the Myself rows open the lists; a non-VIP sees likers masked and keeps the like count; the following list
   * pages by before as it scrolls; hidden and blocked members are listed.
   */
  @Test
  public void listsFromMyselfRows() {
    Dashboard d = logInAfter(me -> {
      server.relate(member("Liam"), "like", me);
      for (int i = 0; i < 25; i++) server.relate(me, "follow", member("Fol" + i));
      server.relate(me, "hide", member("Hugo"));
      server.relate(me, "block", member("Boris"));
    });
    assertEquals("1", badge(d, R.id.mutual_like_badge));
    ConnectionListFragment likes = open(d, R.id.mutual_like_area);
    assertEquals(1, likes.userList.size());
    assertEquals(View.VISIBLE, card(likes, 0).findViewById(R.id.invisible_content).getVisibility());
    assertTrue(likes.isUnlockButtonVisible());
    back(d);
    assertEquals("1", badge(d, R.id.mutual_like_badge));

    ConnectionListFragment following = open(d, R.id.following_area);
    assertEquals(20, following.userList.size());
    assertTrue(name(card(following, 0)).startsWith("Fol24,"));
    card(following, 19);
    waitFor(() -> following.userList.size() == 25 && !following.isLoading);
    assertTrue(name(card(following, 24)).startsWith("Fol0,"));
    failedPull(following::onRefresh, () -> following.isLoading); // then scrolling on: the list is loaded once
    card(following, 0);
    card(following, 24);
    waitFor(() -> !following.isLoading);
    assertEquals(following.userList.size(), following.userList.stream().map(u -> u.accountID).distinct().count());
    back(d);

    assertTrue(name(card(open(d, R.id.hide_area), 0)).startsWith("Hugo,"));
    back(d);
    assertTrue(name(card(open(d, R.id.blocked_area), 0)).startsWith("Boris,"));
  }

  /** J19: tapping a blocked or a hidden member and confirming unblocks / unhides them: the card goes, also after a refresh. */
  @Test
  public void unblockAndUnhide() {
    Dashboard d = logInAfter(me -> {
      server.relate(me, "block", member("Bert"));
      server.relate(me, "hide", member("Hana"));
    });
    for (int row : new int[] {R.id.blocked_area, R.id.hide_area}) {
      ConnectionListFragment list = open(d, row);
      tap(card(list, 0));
      tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
      waitFor(list.userList::isEmpty);
      list.onRefresh(); // pulled down: the server's list is empty too
      waitFor(() -> !list.isLoading);
      assertTrue(list.userList.isEmpty());
      back(d);
    }
  }

  /**
   * J20: a hidden liker leads to the VIP upgrade; hidden followers and visitors are unlocked with coins (refused
   * with the backend's error while coins are short), which shows them and clears their counts.
   */
  @Test
  public void unlockHiddenConnections() {
    Dashboard d = logInAfter(me -> {
      server.relate(member("Lana"), "like", me);
      server.relate(member("Vic"), "visit", me);
      server.relate(member("Fay"), "follow", me);
    });
    tap(card(open(d, R.id.mutual_like_area), 0));
    tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    assertTrue(top(d) instanceof VIPUpgradeFragment);
    back(d);
    back(d);

    ConnectionListFragment followers = open(d, R.id.follower_area);
    tap(card(followers, 0));
    tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
    waitFor(() -> dialog().isShowing() && dialog().findViewById(android.R.id.message) != null);
    assertEquals("Not enough coins.", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));

    server.seedCoins(me, 200);
    tap(followers.getView().findViewById(R.id.unlock));
    tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
    waitFor(() -> !followers.userList.isEmpty() && !followers.userList.get(0).invisible);
    assertTrue(name(card(followers, 0)).startsWith("Fay,"));
    assertFalse(followers.isUnlockButtonVisible());
    back(d);
    assertEquals("", badge(d, R.id.follower_badge));

    assertEquals("1", badge(d, R.id.visitor_badge));
    ConnectionListFragment visitors = open(d, R.id.visitor_area);
    tap(visitors.getView().findViewById(R.id.unlock));
    tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
    waitFor(() -> !visitors.userList.isEmpty() && !visitors.userList.get(0).invisible);
    assertTrue(name(card(visitors, 0)).startsWith("Vic,"));
    assertEquals("", badge(d, R.id.visitor_badge));
  }
}
