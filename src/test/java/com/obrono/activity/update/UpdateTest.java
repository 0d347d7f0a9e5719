package com.obrono.activity.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.common.ReportUpdateFragment;
import com.obrono.activity.update.createMoment.CreateMomentFragment;
import com.obrono.server.data.Update;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

public class UpdateTest extends AppTest {
  private static final int BEIJING = 1000102, TOKYO = 68297;

  private static UpdateMainFragment openUpdates(Dashboard dashboard) {
    // Child 2 of the bottom navigation is the updates tab; idle lets its fragment attach before
    // getInstance is read.
    tap(((ViewGroup) dashboard.findViewById(R.id.navigation)).getChildAt(2));
    idle();
    return UpdateMainFragment.getInstance();
  }

  /** Taps a feed tab and waits for its page to load. */
  private static UpdateListFragment page(UpdateMainFragment main, int tab) {
    tap(((TabLayout) main.getView().findViewById(R.id.update_tabs)).getTabAt(tab).view);
    idle();
    // The page comes from the pager adapter at the same index as the tab. Waiting for both a view
    // and a finished load keeps callers from reading a half-filled updateList.
    UpdateListFragment list = (UpdateListFragment) main.viewPagerAdapter.getItem(tab);
    waitFor(() -> list.getView() != null && !list.isLoading);
    return list;
  }

  private static List<String> texts(UpdateListFragment list) {
    // Descriptions in the order the fragment holds them, which the feeds test shows is newest
    // first.
    return list.updateList.stream().map(u -> u.description).collect(Collectors.toList());
  }

  private static View card(UpdateListFragment list, int position) {
    RecyclerView updates = list.getView().findViewById(R.id.update_list);
    // findViewHolderForAdapterPosition gives null for positions not laid out, so the card is
    // scrolled to and laid out first. The scroll can also start loading the next page, which feeds
    // uses with card(friends, 9).
    updates.scrollToPosition(position);
    idle();
    return updates.findViewHolderForAdapterPosition(position).itemView;
  }

  private static void refresh(UpdateListFragment list) {
    // Reloads from the server, so the assertions after it check stored state rather than the
    // list's local edit.
    list.onRefresh();
    waitFor(() -> !list.isLoading);
  }

  private static AlertDialog dialog() {
    // Idle first, so that a dialog opened by the last tap is already shown when the latest one is
    // taken.
    idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static String message(Dialog dialog) {
    // android.R.id.message is the text view an AlertDialog shows its message in.
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  /** Opens a card's menu and picks the item with this id. */
  private static void menu(View card, int item) {
    tap(card.findViewById(R.id.menu));
    idle();
    // The card's menu opens as a popup window whose content holds a ListView of MenuItem entries.
    // Every entry is checked, and an id that is absent clicks nothing.
    ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == item) items.performItemClick(null, i, 0);
    }
    idle();
  }

  private static <T extends View> T find(View root, Class<T> type) {
    // Depth-first search that checks the root before its children, in child order. It returns the
    // first match, or null.
    if (type.isInstance(root)) return type.cast(root);
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      T found = find(((ViewGroup) root).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  private static byte[] jpeg() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A blank 60×40 bitmap compressed at quality 90 gives real JPEG bytes that the server's photo
    // saving and the app's image loading can read.
    Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    return out.toByteArray();
  }

  /**
   * J28: the five feeds show their categories newest first: all, friends' (paged by sequence as it scrolls), local,
   * mine, and system (a worldwide promotion).
   */
  @Test
  public void feeds() {
    Dashboard d = logIn("Mona");
    long fred = server.seedMember("Fred", "male", 30, BEIJING);
    server.relate(me, "follow", fred);
    // Twelve moments from a followed member, more than the friends page's first load of 10, so a
    // second page is needed.
    for (int i = 0; i < 12; i++) server.seedMoment(fred, "Fred " + i);
    server.seedMoment(server.seedMember("Lulu", "male", 30, 0), "Lulu here");
    server.seedPromotedMoment(server.seedMember("Pia", "female", 30, TOKYO), "Worldwide offer", "global", 3);
    server.seedMoment(me, "Mine");
    UpdateMainFragment main = openUpdates(d);
    // Mine was posted last, so it leads, followed by the promoted moment, Lulu's and then Fred's
    // newest, Fred 11.
    assertEquals(List.of("Mine", "Worldwide offer", "Lulu here", "Fred 11"), texts(page(main, 0)).subList(0, 4));

    UpdateListFragment friends = page(main, 1);
    assertEquals(10, friends.updateList.size());
    assertEquals("Fred 11", ((TextView) card(friends, 0).findViewById(R.id.title)).getText().toString());
    // Reaching card 9, the last of the first ten, pulls the next page and brings the list to 12,
    // with the oldest moment, Fred 0, at the end.
    card(friends, 9);
    waitFor(() -> friends.updateList.size() == 12 && !friends.isLoading);
    assertEquals("Fred 0", texts(friends).get(11));
    failedPull(friends::onRefresh, () -> friends.isLoading); // then scrolling on: the list is loaded once
    card(friends, 11);
    waitFor(() -> !friends.isLoading);
    // Each of Fred's texts is unique, so a duplicate here would mean a page was appended twice.
    assertEquals(texts(friends).size(), texts(friends).stream().distinct().count());

    // Tabs 2, 3 and 4 are the local, mine and system feeds.
    assertEquals("Lulu here", texts(page(main, 2)).get(0));
    assertEquals(List.of("Mine"), texts(page(main, 3)));
    assertEquals("Worldwide offer", texts(page(main, 4)).get(0));
  }

  /** J29: on a friend's moment: like, comment, delete the comment (long press), report it and block its owner (menu). */
  @Test
  public void actOnMoment() {
    Dashboard d = logIn("Rita");
    long fred = server.seedMember("Fred", "male", 30, BEIJING);
    server.relate(me, "follow", fred);
    server.seedMoment(fred, "Hello");
    UpdateListFragment friends = page(openUpdates(d), 1);
    tap(card(friends, 0).findViewById(R.id.like));
    tap(card(friends, 0).findViewById(R.id.comment));
    // The comment button opens an input dialog, taken as the latest one shown.
    Dialog input = ShadowDialog.getLatestDialog();
    ((EditText) input.findViewById(R.id.comment_input)).setText("Nice one");
    tap(input.findViewById(R.id.add_comment_button));
    waitFor(() -> friends.updateList.get(0).comments.size() == 1);
    refresh(friends);
    // After the reload, one like and the comment must come back from the server, not only from the
    // local list.
    Update hello = friends.updateList.get(0);
    assertTrue(hello.liked);
    assertEquals(1, hello.totalLike);
    assertEquals("Nice one", hello.comments.get(0).comment);

    // The first child of commentDetailArea is the row of the only comment.
    View comment = ((ViewGroup) card(friends, 0).findViewById(R.id.commentDetailArea)).getChildAt(0);
    assertEquals("Nice one", ((TextView) comment.findViewById(R.id.comment)).getText().toString());
    comment.performLongClick();
    idle();
    // The popup's Delete label may itself have no click listener, so the walk climbs to the
    // nearest ancestor that has one.
    View delete = findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), string(R.string.delete));
    while (!delete.hasOnClickListeners()) delete = (View) delete.getParent();
    tap(delete);
    waitFor(() -> friends.updateList.get(0).comments.isEmpty());
    refresh(friends);
    assertTrue(friends.updateList.get(0).comments.isEmpty());

    menu(card(friends, 0), R.id.moment_menu_report_update);
    // Report opens its own fragment, and back returns to the feed before the next menu.
    assertTrue(top(d) instanceof ReportUpdateFragment);
    d.onBackPressed();
    menu(card(friends, 0), R.id.moment_menu_block);
    // Blocking asks for confirmation; once confirmed, Fred's only moment leaves the friends feed,
    // and the refresh shows the server hides it too.
    tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    waitFor(friends.updateList::isEmpty);
    refresh(friends);
    assertTrue(friends.updateList.isEmpty());
  }

  /** J29: on my own moments: stop a running promotion, delete a moment. */
  @Test
  public void manageOwnMoments() {
    Dashboard d = logIn("Olga");
    server.seedMoment(me, "Old news");
    // Posted after Old news, so the promoted moment is card 0 and Old news card 1.
    server.seedPromotedMoment(me, "Big sale", "country", 5);
    UpdateListFragment mine = page(openUpdates(d), 3);
    tap(card(mine, 0).findViewById(R.id.setting));
    tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE)); // stop promotion
    tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    // The promotion state changes on the local item before the refresh confirms it.
    waitFor(() -> "E".equals(mine.updateList.get(0).promotionSetting.state));
    tap(card(mine, 1).findViewById(R.id.delete));
    tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    waitFor(() -> mine.updateList.size() == 1);
    refresh(mine);
    assertEquals(List.of("Big sale"), texts(mine));
    assertEquals("E", mine.updateList.get(0).promotionSetting.state);
  }

  /** J29: a member's moment photos open only for members who may see detail photos: here once they have a photo. */
  @Test
  public void momentPhotosNeedOwnPhoto() {
    Dashboard d = logIn("Pam");
    long fred = server.seedMember("Fred", "male", 30, BEIJING);
    server.relate(me, "follow", fred);
    server.seedMoment(fred, "Look", jpeg(), jpeg());
    UpdateMainFragment main = openUpdates(d);
    UpdateListFragment friends = page(main, 1);
    // Without a photo of her own, tapping a member's moment photo only gives the upload hint.
    tap(((ViewGroup) card(friends, 0).findViewById(R.id.photo_list)).getChildAt(0));
    assertEquals(string(R.string.hint_to_upload_photo), message(dialog()));
    tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));

    server.seedPhoto(me, jpeg());
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(3)); // Myself refreshes the account
    waitFor(() -> !com.obrono.util.UserOperation.getAccount(d).photos.isEmpty());
    // Reopening the tab returns to the same friends page, whose cards now open photos.
    openUpdates(d);
    tap(((ViewGroup) card(friends, 0).findViewById(R.id.photo_list)).getChildAt(1));
    idle();
    // The viewer opens at the tapped photo: index 1 of two shows as page 2/2.
    assertEquals("2/2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pageNum)).getText().toString());
  }

  /**
   * J30: the camera button checks the limit and offers photos; picked photos fill the form; an empty text is refused;
   * a moment promoted worldwide for 3 days is published with its photos and paid in coins.
   */
  @Test
  public void createMoment() throws Exception {
    Dashboard d = logIn("Cleo");
    // 100 coins cover the 60 this promotion costs.
    server.seedCoins(me, 100);
    UpdateMainFragment main = openUpdates(d);
    tap(main.getView().findViewById(R.id.camera));
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.upload_from_gallery) != null);
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.upload_from_gallery));
    ClipData photos = null;
    // The first picked file creates the ClipData with an empty label and the second is added to
    // it, as a multiple selection returns them.
    for (int i = 0; i < 2; i++) {
      File file = new File(d.getCacheDir(), "pick" + i + ".jpg");
      Files.write(file.toPath(), jpeg());
      if (photos == null) photos = ClipData.newRawUri("", Uri.fromFile(file));
      else photos.addItem(new ClipData.Item(Uri.fromFile(file)));
    }
    Intent picked = new Intent();
    picked.setClipData(photos);
    // Answers the gallery request the app started, with RESULT_OK and the two picks.
    shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    idle();
    CreateMomentFragment create = (CreateMomentFragment) top(d);
    View form = create.getView();
    assertEquals(3, ((RecyclerView) form.findViewById(R.id.photo_list)).getAdapter().getItemCount()); // and the add tile
    tap(form.findViewById(R.id.publish_moment));
    // Publishing with no text is refused with this reminder, and the positive button closes it.
    assertEquals(string(R.string.moment_update_description_reminder), message(dialog()));
    tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));

    ((EditText) form.findViewById(R.id.description)).setText("Spring walk");
    tap(form.findViewById(R.id.promotion_toggle));
    tap(form.findViewById(R.id.promotion_area));
    // The region list is read only once its three choices are shown.
    waitFor(() -> dialog() != null && dialog().getListView() != null && dialog().getListView().getAdapter().getCount() == 3);
    dialog().getListView().performItemClick(null, 2, 0); // Worldwide, 20 coins a day
    tap(form.findViewById(R.id.promotion_duration));
    dialog().getListView().performItemClick(null, 2, 0); // 3 days
    idle();
    Thread.sleep(1100); // a user's pause: the app drops a second tap on a button within a second
    tap(form.findViewById(R.id.publish_moment));
    UpdateListFragment mine = (UpdateListFragment) main.viewPagerAdapter.getItem(3);
    // Waits until the form has left the screen and the mine page has reloaded with the new moment.
    waitFor(() -> !create.isAdded() && !mine.updateList.isEmpty() && !mine.isLoading);
    Update spring = mine.updateList.get(0);
    assertEquals("Spring walk", spring.description);
    assertEquals(2, spring.momentUpdate.photos.size());
    // 20 coins a day for 3 days gives 60.
    assertEquals(60, spring.promotionSetting.coin);
    assertEquals("global", spring.promotionSetting.region);
  }

  /**
   * J31: from the feed: a member's answers by ids (answer card), recommended users (recommend card), the member's
   * moments (card, profile, moments); a commented moment by its id from the chat the comment starts; my moments from
   * my profile.
   */
  @Test
  public void momentsAnswersAndUsersByIds() {
    Dashboard d = logIn("Nina");
    server.seedMoment(me, "My day");
    long fred = server.seedMember("Fred", "male", 30, BEIJING), lulu = server.seedMember("Lulu", "female", 26, TOKYO);
    server.relate(me, "follow", fred);
    server.seedMoment(fred, "Fred's walk", jpeg()); // the profile shows moments that have photos
    // Question 1 with choice 1, accepted mask 1 and importance 3.
    server.seedAnswer(fred, 1, 1, 1, 3);
    server.seedRecommendation(server.seedMember("Stan", "male", 40, TOKYO), fred, lulu);
    UpdateListFragment all = page(openUpdates(d), 0);
    // Newest first: the recommendation, seeded last, leads, then the answer, then Fred's walk. My
    // day, the oldest, comes later.
    assertEquals(List.of("recommend", "answer", "moment"), all.updateList.stream().limit(3).map(u -> u.type).collect(Collectors.toList()));
    assertNotNull(findText(card(all, 0), "Recommends 2 members you may like")); // cards the app has no text of its own for
    assertNotNull(findText(card(all, 1), "Answered a truth question"));
    refresh(all); // the card, bound again, shows its two members once
    assertEquals(2, ((ViewGroup) card(all, 0).findViewById(R.id.user_list)).getChildCount());

    // The answer card opens the member's answers by ids, here one.
    tap(card(all, 1).findViewById(R.id.update_card));
    RecyclerView answers = top(d).getView().findViewById(R.id.question_list);
    waitFor(() -> answers.getAdapter().getItemCount() == 1);
    d.onBackPressed();
    tap(card(all, 0).findViewById(R.id.update_card));
    UserListOfIDsFragment users = (UserListOfIDsFragment) top(d);
    waitFor(() -> users.userList.size() == 2);
    // The recommended members come back in the order they were seeded.
    assertEquals(List.of(fred, lulu), users.userList.stream().map(u -> u.accountID).collect(Collectors.toList()));
    d.onBackPressed();

    tap(card(all, 2).findViewById(R.id.user_name));
    View profile = top(d).getView();
    // The moments entry gets its listener only once the profile has loaded.
    waitFor(() -> profile.findViewById(R.id.user_profile_moments).hasOnClickListeners());
    tap(profile.findViewById(R.id.user_profile_moments));
    UpdateListFragment moments = ((UserMomentMainFragment) top(d)).userUpdateFrame;
    waitFor(() -> moments.getView() != null && !moments.isLoading);
    assertEquals(List.of("Fred's walk"), texts(moments));
    d.onBackPressed();
    // Two backs leave the moments list and then the profile.
    d.onBackPressed();

    tap(card(all, 2).findViewById(R.id.comment));
    Dialog input = ShadowDialog.getLatestDialog();
    ((EditText) input.findViewById(R.id.comment_input)).setText("Where is that?");
    tap(input.findViewById(R.id.add_comment_button));
    waitFor(() -> all.updateList.get(2).comments.size() == 1);
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(1));
    RecyclerView chats = top(d).getView().findViewById(R.id.message_list);
    waitFor(() -> chats.getAdapter().getItemCount() > 0);
    // The comment started a chat with Fred, the only conversation, at position 0.
    tap(chats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.conversation));
    // shown skips hidden copies of the update view, so the visible link that opens the moment by
    // id is the one tapped.
    waitFor(() -> shown(top(d).getView(), R.id.update) != null);
    tap(shown(top(d).getView(), R.id.update));
    UpdateListFragment quoted = ((UpdateofIDsMainFragment) top(d)).userUpdateFrame;
    waitFor(() -> quoted.getView() != null && !quoted.isLoading);
    assertEquals(List.of("Fred's walk"), texts(quoted));

    backToTabs(d);
    // Child 3 of the navigation is the Myself tab.
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(3));
    waitFor(() -> d.findViewById(R.id.summary_area).hasOnClickListeners());
    tap(d.findViewById(R.id.summary_area));
    waitFor(() -> shown(top(d).getView(), R.id.section_action) != null);
    // The search is limited to the moments section header because other sections reuse the
    // section_action id.
    tap(shown(top(d).getView().findViewById(R.id.moment_section_header), R.id.section_action));
    UpdateListFragment mine = ((MyMomentMainFragment) top(d)).myMomentList;
    waitFor(() -> mine.getView() != null && !mine.isLoading);
    assertEquals(List.of("My day"), texts(mine));
  }

  /** The first shown view with this id under root. */
  private static View shown(View root, int id) {
    // Like find, but matches by id and only where the view is shown, so gone or hidden views with
    // the same id are passed over.
    if (root.getId() == id && root.isShown()) return root;
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View found = shown(((ViewGroup) root).getChildAt(i), id);
      if (found != null) return found;
    }
    return null;
  }
}
