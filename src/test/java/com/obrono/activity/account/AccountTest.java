package com.obrono.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.photo.PhotoManagerFragment;
import com.obrono.activity.common.CityPickerFragment;
import com.obrono.server.data.Account;
import com.obrono.util.UserOperation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class AccountTest extends AppTest {
  private Dashboard d;

  /** Logs in and opens the Myself tab once the account has come back from the server. */
  private MyselfFragment openMyself(String name) {
    d = logIn(name);
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(3));
    View row = d.findViewById(R.id.account_setting_row);
    waitFor(row::hasOnClickListeners);
    return (MyselfFragment) top(d);
  }

  /** Opens the profile editor from the Myself tab's summary. */
  private AccountFragment openAccount(String name) {
    tap(openMyself(name).getView().findViewById(R.id.summary_area));
    AccountFragment account = (AccountFragment) top(d);
    waitFor(() -> account.getView().findViewById(R.id.identity_rows) instanceof ViewGroup
        && ((ViewGroup) account.getView().findViewById(R.id.identity_rows)).getChildCount() == 3);
    return account;
  }

  private View screen() {
    return top(d).getView();
  }

  private static AlertDialog dialog() {
    idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /** Whether the latest dialog is up with the text. */
  private static boolean shows(String text) {
    idle();
    android.app.Dialog shown = ShadowDialog.getLatestDialog();
    return shown != null && shown.isShowing() && findText(shown.getWindow().getDecorView(), text) != null;
  }

  private Account account() {
    return UserOperation.getAccount(d);
  }

  /** Taps the toolbar's up button, which saves these editors. */
  private void up() {
    androidx.appcompat.widget.Toolbar bar = screen().findViewById(R.id.dark_tool_bar);
    for (int i = 0; i < bar.getChildCount(); i++) {
      if (bar.getChildAt(i) instanceof android.widget.ImageButton) tap(bar.getChildAt(i));
    }
    idle();
  }

  /** Opens a section's editor and leaves it with the backend out of reach: the app says the edit was not saved. */
  private void leaveOutOfReach(int section) {
    server.unreachable(true);
    tap(screen().findViewById(section));
    up();
    waitFor(() -> shows(string(R.string.operation_failed)));
    server.unreachable(false);
  }

  /** The account as the server holds it. */
  private static Account fromServer() {
    try {
      return com.obrono.server.LVServer.getAccount().execute().body();
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  private View row(android.widget.ListView list, int position) {
    list.setSelection(position);
    idle();
    return list.getChildAt(position - list.getFirstVisiblePosition());
  }

  private static void tap(android.widget.ListView list, int position) {
    list.performItemClick(null, position, 0);
    idle();
  }

  private static byte[] jpeg() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    return out.toByteArray();
  }

  /**
   * J32: the Myself tab shows the server's account (name, coins, completion) and the new followers and visitors
   * counted at login; its rows open their screens.
   */
  @Test
  public void myself() {
    d = logIn("Mia");
    String email = UserOperation.getSetting(d).email;
    long fan = server.seedMember("Finn", "male", 30, 0);
    server.relate(fan, "follow", me);
    server.relate(fan, "visit", me);
    server.seedCoins(me, 30);
    d.onLogout(); // and back in, as the counts come with a login
    Activity login = follow(d);
    ((EditText) login.findViewById(R.id.login_user_name)).setText(email);
    ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
    tap(login.findViewById(R.id.login_login_button));
    waitFor(() -> !UserOperation.getSessionToken(login).isEmpty());
    d = (Dashboard) follow(login);
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(3));
    View root = top(d).getView();
    waitFor(() -> "30".contentEquals(((TextView) root.findViewById(R.id.coin_count)).getText()));
    assertEquals("Mia", ((TextView) root.findViewById(R.id.user_name)).getText().toString());
    assertEquals(string(R.string.upgrade_vip), ((TextView) root.findViewById(R.id.manage_vip_title)).getText().toString());
    assertTrue(((TextView) root.findViewById(R.id.profile_completion_title)).getText().toString()
        .endsWith(d.getString(R.string.profile_completion_percent, account().profilePercentage)));
    assertEquals("1", ((TextView) root.findViewById(R.id.follower_badge)).getText().toString());
    assertTrue(root.findViewById(R.id.visitor_badge).isShown());
    assertTrue(!root.findViewById(R.id.mutual_like_badge).isShown());
    tap(root.findViewById(R.id.follower_area));
    assertEquals("ConnectionListFollowerFragment", top(d).getClass().getSimpleName());
    d.onBackPressed();
    tap(top(d).getView().findViewById(R.id.verify_area));
    assertEquals("AccountVerificationFragment", top(d).getClass().getSimpleName());
  }

  /** J33: the editor shows the completion; a new city is saved and, with the phone verified, a reminder follows. */
  @Test
  public void editLocation() {
    AccountFragment account = openAccount("Noa");
    assertEquals(String.valueOf(account().profilePercentage),
        ((TextView) screen().findViewById(R.id.completion_thumb)).getText().toString());
    server.seedPhone(me, "+14155550101");
    ViewGroup identity = screen().findViewById(R.id.identity_rows);
    tap(identity.getChildAt(2));
    CityPickerFragment picker = (CityPickerFragment) top(d);
    ((EditText) picker.getView().findViewById(R.id.search_field)).setText("San");
    RecyclerView results = picker.getView().findViewById(R.id.results_list);
    waitFor(() -> results.getAdapter().getItemCount() > 0 && results.getChildCount() > 0);
    String city = ((TextView) results.getChildAt(0).findViewById(R.id.result_title)).getText().toString();
    tap(results.getChildAt(0));
    // the reminder and the refetched account come in two replies, in either order
    waitFor(() -> shows(string(R.string.verify_location_change_reminder)) && findText(identity, account().location) != null);
    assertTrue(city.startsWith(account().location));

    ShadowDialog.getLatestDialog().dismiss();
    tap(identity.getChildAt(2));
    CityPickerFragment again = (CityPickerFragment) top(d);
    ((EditText) again.getView().findViewById(R.id.search_field)).setText("San");
    RecyclerView found = again.getView().findViewById(R.id.results_list);
    waitFor(() -> found.getAdapter().getItemCount() > 0 && found.getChildCount() > 0);
    server.unreachable(true); // out of reach, the picked city is said not to be saved
    tap(found.getChildAt(0));
    waitFor(() -> shows(string(R.string.operation_failed)));
    server.unreachable(false);
  }

  /** J34: a picked photo is uploaded (with its thumbnail) as the avatar, a second is dragged first, one is deleted. */
  @Test
  public void photos() throws Exception {
    AccountFragment account = openAccount("Ivy");
    tap(screen().findViewById(R.id.photo_section_header).findViewById(R.id.section_action));
    PhotoManagerFragment photos = (PhotoManagerFragment) top(d);
    RecyclerView grid = photos.getView().findViewById(R.id.photo_list);
    for (int i = 0; i < 2; i++) {
      tap(grid.getChildAt(grid.getChildCount() - 1));
      waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.upload_from_gallery) != null);
      tap(ShadowDialog.getLatestDialog().findViewById(R.id.upload_from_gallery));
      File file = new File(d.getCacheDir(), "pick" + i + ".jpg");
      Files.write(file.toPath(), jpeg());
      shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
          new Intent().setData(Uri.fromFile(file)));
      int n = i + 1;
      waitFor(() -> account().photos != null && account().photos.size() == n && grid.getChildCount() == n + 1);
    }
    assertTrue(account().photos.get(0).isAvatar());
    assertNotEquals(account().photos.get(0).filePath, account().photos.get(0).photomp); // its thumbnail
    long second = account().photos.get(1).id;
    // The drag as ItemTouchHelper reports it: the second photo moved onto the first, then released.
    java.lang.reflect.Field f = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
    f.setAccessible(true);
    androidx.recyclerview.widget.ItemTouchHelper.Callback drag =
        (androidx.recyclerview.widget.ItemTouchHelper.Callback) f.get(grid.getItemDecorationAt(0));
    RecyclerView.ViewHolder moved = grid.findViewHolderForAdapterPosition(1);
    drag.onMove(grid, moved, grid.findViewHolderForAdapterPosition(0));
    drag.clearView(grid, moved);
    waitFor(() -> fromServer().photos.get(0).id == second);
    assertTrue(fromServer().photos.get(0).isAvatar());

    tap(grid.getChildAt(0));
    tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    waitFor(() -> fromServer().photos.size() == 1);
    d.onBackPressed();
    waitFor(() -> ((ViewGroup) account.getView().findViewById(R.id.photo_row)).getChildCount() == 1);
  }

  /**
   * J35: company and job title from their pickers and a new gender are saved on leaving; the gender is then locked
   * for 30 days and a tap on it says so.
   */
  @Test
  public void editDetails() {
    openAccount("Eli");
    tap(screen().findViewById(R.id.section_detail));
    android.widget.ListView list = screen().findViewById(R.id.edit_account);
    tap(list, 14);
    ((EditText) screen().findViewById(R.id.company_input)).setText("Lumen Labs");
    tap(screen().findViewById(R.id.edit_apply));
    idle();
    tap(list, 15);
    ((EditText) screen().findViewById(R.id.job_title_input)).setText("Pilot");
    tap(screen().findViewById(R.id.edit_apply));
    idle();
    tap(row(list, 1).findViewById(R.id.male_button));
    assertTrue(shows(string(R.string.gender_modification_days)));
    tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    idle();
    tap(list, 1);
    assertTrue(shows(d.getString(R.string.days_left_to_modify_gender, 30)));
    dialog().dismiss();
    up();
    waitFor(() -> fromServer().company != null);
    Account saved = fromServer();
    assertEquals("Lumen Labs", saved.company.name);
    assertEquals("pilot", saved.jobTitle.name); // typed titles are kept lower-cased
    assertEquals(1, saved.genderCode);
    assertTrue(saved.daysBeforeNextGenderChange > 0);
    leaveOutOfReach(R.id.section_detail);
  }

  /** J36: the age range is picked from its drop-downs (a max below the min pulls the min down), saved and summed up. */
  @Test
  public void lookingFor() {
    openAccount("Ada");
    tap(screen().findViewById(R.id.section_looking_for));
    android.widget.ListView list = screen().findViewById(R.id.edit_account);
    tap(row(list, 3).findViewById(R.id.edit_info_range_min));
    shadowOf(d.getApplication()).getLatestListPopupWindow().performItemClick(13); // 30
    tap(row(list, 3).findViewById(R.id.edit_info_range_max));
    shadowOf(d.getApplication()).getLatestListPopupWindow().performItemClick(8); // 25
    idle();
    assertEquals("25", ((TextView) row(list, 3).findViewById(R.id.edit_info_range_min_value)).getText().toString());
    up();
    waitFor(() -> fromServer().desiredAgeMax == 25);
    assertEquals(25, fromServer().desiredAgeMin);
    waitFor(() -> findText(screen().findViewById(R.id.looking_for_rows), "Male · 25-25") != null); // the server's summary
    leaveOutOfReach(R.id.section_looking_for);
  }

  /** J37: an answer over the limit can't be saved and says so; a short one is saved and shown under About me. */
  @Test
  public void aboutMe() {
    AccountFragment account = openAccount("Kai");
    tap(((ViewGroup) screen().findViewById(R.id.about_me_rows)).getChildAt(0));
    EditText answer = screen().findViewById(R.id.adhoc_answer);
    answer.setText(new String(new char[1001]).replace('\0', 'a'));
    idle();
    assertEquals(string(R.string.adhoc_over_limit_title), ((TextView) screen().findViewById(R.id.adhoc_status_title)).getText().toString());
    assertTrue(!screen().findViewById(R.id.adhoc_save).isEnabled());
    answer.setText("I love long walks.");
    tap(screen().findViewById(R.id.adhoc_save));
    waitFor(() -> top(d) == account);
    waitFor(() -> findText(account.getView(), "I love long walks.") != null);
    assertEquals("I love long walks.", fromServer().introductions.get(0).answer);
  }
}
