/*
 * Checks what reaches a logged-in member outside a chat: the push permission prompt on the
 * Dashboard, then banners and badges raised by server events. The test seeds events on the server
 * and waits for their text with shown, which advances the main looper clock while it polls. Banner
 * and alert taps are followed to the fragment that ends up on top of the Dashboard.
 */
package com.obrono.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.common.UserProfileFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * In a class of its own: LVNotificationBanner installs itself once per process, as on a device, so only the first
 * test of a JVM has the Application (Robolectric makes one a test) whose screens it follows.
 */
public class NoticeTest extends AppTest {

  /**
   * J51, J52: the Dashboard asks for the push permission; a message outside its chat raises the badge and an in-app
   * banner that opens it; likes, follows and visits raise the Myself badge and an alert that opens the member; a
   * hidden member's message raises no banner.
   */
  @Test
  public void pushPermissionAndNotices() {
    Dashboard dashboard = logIn("Amy");
    long bob = server.seedMember("Bob", "male", 30, 0);
    server.relate(me, "connect", bob);
    // Logging in leaves the push permission explanation as the latest dialog.
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(findText(ask.getWindow().getDecorView(), string(R.string.push_notification_explain_title)) != null);
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
    // After the permission is granted and confirmed, no newer dialog appears.
    assertEquals(ask, ShadowDialog.getLatestDialog());

    server.seedMessage(bob, me, "Are you there?");
    View decor = dashboard.getWindow().getDecorView();
    shown(decor, "New message from Bob");
    // The navigation's badge shows 1 for the single unread message.
    assertTrue(findText(dashboard.findViewById(R.id.navigation), "1") != null);
    tap(decor.findViewById(R.id.notification_banner_action));
    waitFor(() -> top(dashboard) instanceof ChatFragment
        && findText(top(dashboard).getView(), "Are you there?") != null);

    // J52: a like is counted on the Myself tab and alerted, naming no one to a member without VIP
    server.relate(bob, "like", me);
    shown(decor, string(R.string.you_got_a_new_like_generic));
    // Notification index 3 is the Myself tab's badge, raised by the like.
    assertEquals("1", ((AHBottomNavigation) dashboard.findViewById(R.id.navigation)).getNotification(3));
    server.seedPlan(me, "vip_1_month", "stripe", false);
    long cal = server.seedMember("Cal", "male", 31, 0);
    server.relate(cal, "follow", me);
    // With VIP the follow alert names the member, and its parent view opens his profile.
    tap(((View) shown(decor, "Cal followed you").getParent()));
    assertTrue(top(dashboard) instanceof UserProfileFragment);

    // J27: a member one hid raises no banner (out of his chat); banners wait in turn, so Bob's would come before Cal's
    backToTabs(dashboard);
    server.relate(me, "hide", bob);
    server.seedMessage(bob, me, "Still there?");
    server.seedMessage(cal, me, "Hello");
    // A one-element array lets the lambda record whether Bob's banner ever showed across polls.
    boolean[] fromBob = {false};
    waitFor(() -> {
      // Each poll advances the clock 100 ms so queued banners take their turns; the wait ends once
      // Cal's banner shows.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      fromBob[0] |= findText(decor, "New message from Bob") != null;
      return findText(decor, "New message from Cal") != null;
    });
    assertFalse(fromBob[0]);
  }

  /** Waits for a shown text: the alerts' icons come through Picasso, whose batching waits on the clock. */
  private static TextView shown(View root, String text) {
    // Each check advances the main looper by 100 ms before searching, so clock-driven work gets to
    // run.
    waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return findText(root, text) != null;
    });
    return findText(root, text);
  }
}
