/*
 * Exercises a member's profile page reached from the search list: the action buttons, chat, hiding
 * and blocking, the match-analysis comparison and reports. openProfile() finds a card by its
 * "Name, age" text, climbs to the clickable ancestor and waits until the pager's current fragment
 * has loaded detailedUser. menu() finds the popup window through WindowManagerGlobal and clicks
 * the titled item, and dialogSays() checks the latest dialog's text. Members are seeded on the
 * server before login, so they are present when the search list first loads.
 */
package com.obrono.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.question.QuestionCompareFragment;
import com.obrono.activity.message.ChatFragment;
import com.obrono.activity.search.SearchFragment;
import com.obrono.activity.search.UserDetailPagerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class ProfileTest extends AppTest {

  private static boolean listed(String card) {
    // idle() runs first so the check sees the list after pending loads; as a waitFor condition it
    // runs again on every poll.
    idle();
    return findText(SearchFragment.getInstance().getView(), card) != null;
  }

  /** From the search list: taps the member's card and waits for the profile page's details. */
  private static UserProfileFragment openProfile(Dashboard d, String card) {
    waitFor(() -> listed(card));
    View v = findText(SearchFragment.getInstance().getView(), card);
    while (!v.hasOnClickListeners()) v = (View) v.getParent();
    tap(v);
    UserDetailPagerFragment pager = (UserDetailPagerFragment) top(d);
    // detailedUser is a private field read by reflection. It becomes non-null once the profile's
    // details arrive, which the later assertions depend on.
    waitFor(() -> pager.getCurrentFragment().getView() != null
        && ReflectionHelpers.getField(pager.getCurrentFragment(), "detailedUser") != null);
    return pager.getCurrentFragment();
  }

  /** Opens the button's popup menu and taps the item with the given title. */
  private static void menu(View button, int title) {
    tap(button);
    idle();
    // A popup menu is not a Dialog, so ShadowDialog cannot see it. Instead, the root views in
    // WindowManagerGlobal's mViews are read, and the last one is taken as the newest window, the
    // popup.
    List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
        ReflectionHelpers.loadClass(ProfileTest.class.getClassLoader(), "android.view.WindowManagerGlobal"),
        "getInstance"), "mViews");
    View item = findText(windows.get(windows.size() - 1), string(title));
    View list = item;
    while (!(list instanceof ListView)) list = (View) list.getParent();
    ((ListView) list).performItemClick(item, ((ListView) list).getPositionForView(item), 0);
    idle();
  }

  private static boolean dialogSays(int text) {
    idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Passes only for a dialog that is still showing and contains the string.
    return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), string(text)) != null;
  }

  /**
   * J15: a member's profile names the languages the member speaks; follow, like and wink light up (a second wink is
   * refused), message opens the chat, and hide / block from the menu close the profile and drop the member from the
   * search list.
   */
  @Test
  public void actOnProfile() throws InterruptedException {
    server.seedMember("Max", "male", 34, 0);
    long leo = server.seedMember("Leo", "male", 34, 0); // the newest: first in the list
    server.seedProfile(leo, "languageSkills", 0b101);
    Dashboard d = logIn("Mia");
    View p = openProfile(d, "Leo, 34").getView();
    // The expected text comes from the languageSkills value seeded for Leo above.
    assertEquals("Mandarin, English",
        ((TextView) p.findViewById(R.id.user_profile_summary_language_text)).getText().toString());
    // Follow, like and wink are tapped one after another; the wait then needs all three labels
    // selected.
    for (int id : new int[] {R.id.user_profile_follow_container, R.id.user_profile_like_container,
        R.id.user_profile_wink_container}) {
      tap(p.findViewById(id));
    }
    waitFor(() -> p.findViewById(R.id.user_profile_follow_label).isSelected()
        && p.findViewById(R.id.user_profile_like_label).isSelected()
        && p.findViewById(R.id.user_profile_wink_label).isSelected());
    Thread.sleep(1000); // SingleClickListener drops a second tap within a second
    tap(p.findViewById(R.id.user_profile_wink_container));
    assertTrue(dialogSays(R.string.already_winked));
    ShadowDialog.getLatestDialog().dismiss();

    tap(p.findViewById(R.id.user_profile_send_message_container));
    // Send message opens ChatFragment; back returns to the profile.
    assertTrue(top(d) instanceof ChatFragment);
    d.onBackPressed();
    idle();

    // The arrays pair by index: step 0 hides Leo from the profile already open, and step 1 opens
    // Max's profile and blocks him.
    int[] removals = {R.string.hide_user, R.string.block_user};
    String[] cards = {"Leo, 34", "Max, 34"};
    for (int i = 0; i < 2; i++) {
      menu(i == 0 ? p.findViewById(R.id.menu_button) : openProfile(d, cards[i]).getView().findViewById(R.id.menu_button),
          removals[i]);
      // Confirming the removal closes the profile and returns to SearchFragment, where the card
      // must be gone.
      tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
      waitFor(() -> top(d) instanceof SearchFragment);
      assertNull(findText(SearchFragment.getInstance().getView(), cards[i]));
    }
    // Simulates pull to refresh: the spinner is set, onRefresh is called on the list fragment, and
    // the wait ends when the spinner clears. Both members must then still be missing from the
    // reloaded list.
    SwipeRefreshLayout pull = SearchFragment.getInstance().getView().findViewById(R.id.swipe_container);
    pull.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) SearchFragment.getInstance().getChildFragmentManager()
        .findFragmentById(R.id.search_list_container)).onRefresh();
    waitFor(() -> !pull.isRefreshing());
    assertNull(findText(SearchFragment.getInstance().getView(), cards[0]));
    assertNull(findText(SearchFragment.getInstance().getView(), cards[1]));
  }

  /** J16: the profile's match analysis opens the compared answers; a category card narrows them to it. */
  @Test
  public void compareAnswers() {
    long ned = server.seedMember("Ned", "male", 36, 0);
    Dashboard d = logIn("Ola");
    for (long user : new long[] {me, ned}) {
      // Both users get the same two answers, one in each category named inline, so the comparison
      // first lists two questions.
      server.seedAnswer(user, 1, 1, 0b10, 3);  // dating
      server.seedAnswer(user, 3, 2, 0b110, 3); // ethics
    }
    View p = openProfile(d, "Ned, 36").getView();
    assertTrue(p.findViewById(R.id.user_profile_match_analysis).isShown());
    tap(p.findViewById(R.id.match_analysis_details));
    QuestionCompareFragment compare = (QuestionCompareFragment) top(d);
    RecyclerView answers = compare.getView().findViewById(R.id.question_list);
    waitFor(() -> answers.getAdapter().getItemCount() == 2);
    // The ethics card narrows the list to one question, which must be the white-lie one.
    tap(compare.getView().findViewById(R.id.ethics));
    waitFor(() -> answers.getAdapter().getItemCount() == 1
        && findText(answers, "Is it ever acceptable to tell a white lie?") != null);
  }

  /**
   * J17: a member is reported from the profile menu (an empty reason sends nothing and keeps the screen), and a
   * moment from its menu in the feed; each report is confirmed and its screen closes.
   */
  @Test
  public void reportMemberAndMoment() {
    long pat = server.seedMember("Pat", "male", 37, 0);
    server.seedMoment(pat, "Sunny day at the lake");
    Dashboard d = logIn("Quin");
    menu(openProfile(d, "Pat, 37").getView().findViewById(R.id.menu_button), R.string.report_user);
    ReportUserFragment report = (ReportUserFragment) top(d);
    // With the reason empty, the apply tap sends nothing and the report screen stays on top.
    tap(report.getView().findViewById(R.id.edit_apply));
    assertTrue(top(d) == report);
    ((EditText) report.getView().findViewById(R.id.report_user_content)).setText("Asks for money");
    tap(report.getView().findViewById(R.id.edit_apply));
    waitFor(() -> dialogSays(R.string.report_user_received));
    // After the confirmation dialog, the report screen closes by itself.
    waitFor(() -> !(top(d) instanceof ReportUserFragment));

    backToTabs(d);
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(2)); // the moments tab
    waitFor(() -> findText(top(d).getView(), "Sunny day at the lake") != null);
    View card = findText(top(d).getView(), "Sunny day at the lake");
    while (card.findViewById(R.id.menu) == null) card = (View) card.getParent();
    menu(card.findViewById(R.id.menu), R.string.report_moment_update);
    ReportUpdateFragment moment = (ReportUpdateFragment) top(d);
    ((EditText) moment.getView().findViewById(R.id.report_update_content)).setText("Spam");
    tap(moment.getView().findViewById(R.id.edit_apply));
    waitFor(() -> dialogSays(R.string.report_update_received));
    waitFor(() -> !(top(d) instanceof ReportUpdateFragment));
  }
}
