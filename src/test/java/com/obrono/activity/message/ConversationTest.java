package com.obrono.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConversationTest extends AppTest {

  /** The row of the conversation with this member, found by its "name, age" line. */
  private static View row(RecyclerView list, String name) {
    View view = findText(list, name + ", 30");
    while (view != null && view.getParent() != list) view = (View) view.getParent();
    return view;
  }

  /** Swipes a row open and taps one of its menu items (Archive, Delete). */
  private static void swipeMenu(View row, int text) {
    ((SwipeMenuLayout) row).smoothOpenRightMenu();
    tap(((View) findText(row, string(text)).getParent()));
    idle();
  }

  /**
   * J21: the messages tab lists conversations with unread counts; opening one reads it, so the unread filter
   * leaves it out; archive and (confirmed) delete take conversations off the list.
   */
  @Test
  public void conversationList() {
    Dashboard dashboard = logIn("Cat");
    for (String name : new String[]{"Amy", "Bea", "Cody"}) {
      server.seedMessage(server.seedMember(name, "male", 30, 0), me, "Hi from " + name);
    }
    AHBottomNavigation tabs = dashboard.findViewById(R.id.navigation);
    tap(((ViewGroup) tabs).getChildAt(1));
    ConversationFragment conversations = (ConversationFragment) top(dashboard);
    RecyclerView list = conversations.getView().findViewById(R.id.message_list);
    waitFor(() -> list.getAdapter().getItemCount() == 3);
    assertEquals("3", tabs.getNotification(1));
    assertTrue(row(list, "Bea").findViewById(R.id.locked_preview).isShown()); // an unreadable message shows locked

    tap(row(list, "Amy").findViewById(R.id.conversation));
    waitFor(() -> "2".equals(tabs.getNotification(1)));
    assertTrue(top(dashboard) instanceof ChatFragment);
    dashboard.onBackPressed();
    assertEquals(conversations, top(dashboard));

    tap(conversations.getView().findViewById(R.id.filter_button_container));
    AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
    shadowOf(filter.getListView()).performItemClick(0);
    tap(filter.getButton(DialogInterface.BUTTON_POSITIVE));
    waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, "Amy") == null);

    swipeMenu(row(list, "Bea"), R.string.archive);
    waitFor(() -> list.getAdapter().getItemCount() == 1);
    swipeMenu(row(list, "Cody"), R.string.delete);
    tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    waitFor(() -> list.getAdapter().getItemCount() == 0);

    tap(conversations.getView().findViewById(R.id.message_view_all_button));
    waitFor(() -> list.getAdapter().getItemCount() == 1);
    assertNull(row(list, "Bea"));
    assertEquals("", tabs.getNotification(1)); // Bea's unread message was archived

    for (int i = 0; i < 21; i++) server.seedMessage(server.seedMember("Fan" + i, "male", 30, 0), me, "Hi");
    conversations.onRefresh();
    waitFor(() -> list.getAdapter().getItemCount() == 20);
    failedPull(conversations::onRefresh, () -> conversations.isLoading); // then scrolling on: the list is loaded once
    list.scrollToPosition(19);
    idle();
    waitFor(() -> !conversations.isLoading);
    assertEquals(conversations.conversationList.size(),
        conversations.conversationList.stream().map(c -> c.conversationID).distinct().count());
  }
}
