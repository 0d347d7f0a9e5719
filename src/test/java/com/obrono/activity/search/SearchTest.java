package com.obrono.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.util.UserOperation;

import org.junit.Test;

public class SearchTest extends AppTest {

  /**
   * J9: the search tab lists members of the other gender under the VIP hint row, 16 a page and more on
   * scrolling; a pull reloads it with a newcomer on top; the hint's close button removes the row, and the first
   * card's name is on screen.
   */
  @Test
  public void browseMembers() {
    for (int i = 0; i < 20; i++) server.seedMember("Sam" + i, "male", 30, 0);
    UserOperation.setShouldShowVIPHint(true); // as on the first start of a day
    Dashboard dashboard = logIn("Sue");
    SearchFragment search = (SearchFragment) top(dashboard);
    RecyclerView list = search.getView().findViewById(R.id.user_list);
    waitFor(() -> list.getAdapter().getItemCount() == 17);
    assertNotNull(findText(list, string(R.string.vip_reminder_banner_title)));

    list.scrollToPosition(16);
    waitFor(() -> list.getAdapter().getItemCount() > 17);

    server.seedMember("Newton", "male", 30, 0);
    ((SearchListFragment) search.getChildFragmentManager().findFragmentById(R.id.search_list_container)).onRefresh();
    waitFor(() -> findText(list, "Newton, 30") != null);

    tap(list.findViewById(R.id.close));
    idle();
    assertNull(findText(list, string(R.string.vip_reminder_banner_title)));
    assertFalse(UserOperation.shouldShowVIPHint(dashboard));
    // a card without the three-photo grid shows the name right under its one photo, on the first screen
    assertTrue(findText(list, "Newton, 30").getGlobalVisibleRect(new Rect()));

    SearchListFragment users = (SearchListFragment) search.getChildFragmentManager().findFragmentById(R.id.search_list_container);
    failedPull(users::onRefresh, () -> users.isLoading); // then scrolling on: the list is loaded once
    list.scrollToPosition(15);
    idle();
    waitFor(() -> !users.isLoading);
    assertEquals(users.userList.size(), users.userList.stream().map(u -> u.accountID).distinct().count());
  }
}
