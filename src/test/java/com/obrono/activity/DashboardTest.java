/*
 * Tests of the Dashboard's session handling and badges. Helpers tap a tab by its child index in
 * the bottom navigation, index 3 being Myself, and return the view of the fragment then on top.
 */
package com.obrono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.landing.Login;
import com.obrono.util.UserOperation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends AppTest {

  private static AHBottomNavigation tabs(Dashboard dashboard) {
    return dashboard.findViewById(R.id.navigation);
  }

  private static View tab(Dashboard dashboard, int position) {
    // The view is read after the tap, from whatever fragment is then on top.
    tap(((ViewGroup) tabs(dashboard)).getChildAt(position));
    return top(dashboard).getView();
  }

  /** Opens the Myself tab once it shows the account: its rows and badges are set from the account reply. */
  private static View myself(Dashboard dashboard, String name) {
    View view = tab(dashboard, 3);
    waitFor(() -> findText(view, name) != null);
    return view;
  }

  private void logInAgain(Activity login) {
    ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
    tap(login.findViewById(R.id.login_login_button));
    // Done once follow reaches a Dashboard; follow starts that Dashboard in the same step.
    waitFor(() -> follow(login) instanceof Dashboard);
  }

  /**
   * J45: log out from the settings returns to Login without a session; after logging in again, a session
   * the server ended (401 on the next call) does the same.
   */
  @Test
  public void logOut() {
    Dashboard dashboard = logIn("Lou");
    tap(myself(dashboard, "Lou").findViewById(R.id.account_setting_row));
    ListView settings = top(dashboard).getView().findViewById(R.id.edit_setting);
    // The last settings row; together with the dialog's positive button it leads to Login, as the
    // asserts below show.
    shadowOf(settings).performItemClick(settings.getCount() - 1);
    tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    Activity login = follow(dashboard);
    assertTrue(login instanceof Login);
    assertTrue(dashboard.isFinishing());
    assertEquals("", UserOperation.getSessionToken(login));

    logInAgain(login);
    Dashboard again = Dashboard.getInstance();
    // This member's sessions end on the server, so the next call, made by opening tab 1, gets a
    // 401 and must end the Dashboard.
    server.endSessions(me);
    tab(again, 1);
    // The 401 arrives asynchronously, hence the wait.
    waitFor(() -> again.isFinishing());
    assertTrue(follow(again) instanceof Login);
    assertEquals("", UserOperation.getSessionToken(login));
  }

  /**
   * J53: the totals of the login reply show as tab badges (unread messages; new likes, visitors and
   * followers together) and on the Myself rows.
   */
  @Test
  public void badgeCounters() {
    String email = "dot." + System.nanoTime() + "@example.com";
    // Seeded directly rather than through logIn, so the relations below exist before the login
    // that reports them.
    me = server.seedAccount(email, "secret1", "Dot", "female");
    long[] fans = {server.seedMember("Abe", "male", 30, 0), server.seedMember("Ben", "male", 30, 0),
        server.seedMember("Cal", "male", 30, 0)};
    server.seedMessage(fans[0], me, "Hi Dot");
    server.relate(fans[0], "like", me);
    // Abe and Ben visit; all three follow, and Abe also likes and sends one message.
    for (int i = 0; i < 2; i++) server.relate(fans[i], "visit", me);
    for (long fan : fans) server.relate(fan, "follow", me);
    Activity landing = launch();
    tap(landing.findViewById(R.id.login));
    Activity login = follow(landing);
    ((EditText) login.findViewById(R.id.login_user_name)).setText(email);
    // The email is typed above; logInAgain adds the password and waits for the Dashboard.
    logInAgain(login);

    Dashboard dashboard = Dashboard.getInstance();
    assertEquals("1", tabs(dashboard).getNotification(1));
    // Tab 1 shows the one unread message; tab 3 adds 1 like, 2 visits and 3 follows to give 6.
    assertEquals("6", tabs(dashboard).getNotification(3));
    View myself = myself(dashboard, "Dot");
    assertEquals("1", ((TextView) myself.findViewById(R.id.mutual_like_badge)).getText().toString());
    assertEquals("2", ((TextView) myself.findViewById(R.id.visitor_badge)).getText().toString());
    assertEquals("3", ((TextView) myself.findViewById(R.id.follower_badge)).getText().toString());
  }
}
