/*
 * Covers the search tab for a logged-in member: opening profiles from search cards, the filters
 * screen with its gender, sort, VIP-locked and location rows, and profile QR codes in both
 * directions. Members are seeded on the server before login, so the search list holds them. listed
 * reads that list, and openFilters opens the filters screen and waits for its rows. tap, tapRow
 * and pickItem reach rows and dialog items the way a user would, idling after each so the next
 * screen is in place.
 */
package com.obrono.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.zxing.Result;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.setting.MyQRCodeFragment;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.activity.search.edit.EditSearchFragment;
import com.obrono.activity.search.edit.EditSearchLocationFragment;
import com.obrono.activity.search.edit.EditSearchRow;
import com.obrono.activity.search.edit.SearchLocationPickerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class SearchFilterTest extends AppTest {

  /** Taps the shown text where a user would: the nearest view that takes clicks. */
  static void tap(View root, String text) {
    View v = findText(root, text);
    assertNotNull(text, v);
    while (!v.hasOnClickListeners()) v = (View) v.getParent();
    tap(v);
    idle();
  }

  /** Taps the list row that shows the text. */
  static void tapRow(ListView list, String text) {
    // Only laid-out children are searched, so the row must be on screen; the tests call
    // setSelection to scroll rows into view first.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (findText(list.getChildAt(i), text) != null) {
        // The adapter position is the first visible position plus the child index; for example,
        // child 2 with position 5 first visible clicks item 7.
        list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
        idle();
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  /** The search list shows the member's card (name, age) once it has loaded. */
  static boolean listed(String card) {
    idle();
    return findText(SearchFragment.getInstance().getView(), card) != null;
  }

  private static EditSearchFragment openFilters(Dashboard d) {
    tap(top(d).getView().findViewById(R.id.edit_search));
    EditSearchFragment edit = (EditSearchFragment) top(d);
    ListView rows = edit.getView().findViewById(R.id.edit_search);
    waitFor(() -> rows.getAdapter().getCount() > 0 && rows.getChildCount() > 0);
    return edit;
  }

  private static void pickItem(String item) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView items = dialog.getListView();
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      // Every item whose text matches is clicked, and the dialog is left to react.
      if (item.equals(items.getAdapter().getItem(i).toString())) items.performItemClick(null, i, i);
    }
    idle();
  }

  /** J10: a search card opens the swipeable profiles at that member; swiping shows the next member of the list. */
  @Test
  public void swipeThroughProfiles() {
    server.seedMember("Bert", "male", 31, 0);
    server.seedMember("Carl", "male", 32, 0);
    Dashboard d = logIn("Dora");
    waitFor(() -> listed("Carl, 32"));
    tap(SearchFragment.getInstance().getView(), "Carl, 32");
    UserDetailPagerFragment pager = (UserDetailPagerFragment) top(d);
    ViewPager2 pages = pager.getView().findViewById(R.id.user_detail_pager);
    waitFor(() -> pager.getCurrentFragment().getView() != null
        && findText(pager.getCurrentFragment().getView(), "Carl, 32") != null);
    // Moving the pager one page on must show Bert, the next member in the search list's order.
    pages.setCurrentItem(pages.getCurrentItem() + 1);
    waitFor(() -> pager.getCurrentFragment().getView() != null
        && findText(pager.getCurrentFragment().getView(), "Bert, 31") != null);
  }

  /**
   * J11: the filters screen saves gender and sort, and the list reloads with them; a VIP filter is locked for a
   * non-VIP member and offers the upgrade.
   */
  @Test
  public void editFiltersAndSort() {
    server.seedMember("Erin", "female", 29, 0);
    server.seedMember("Ed", "male", 29, 0);
    Dashboard d = logIn("Fay");
    waitFor(() -> listed("Ed, 29"));
    EditSearchFragment edit = openFilters(d);
    ListView rows = edit.getView().findViewById(R.id.edit_search);

    // setSelection scrolls the education row into view so that tap can find its text among the
    // laid-out children.
    rows.setSelection(EditSearchRow.EDUCATION.ordinal());
    idle();
    tap(rows, string(R.string.search_condition_education));
    // A non-VIP member tapping the education row gets the upgrade dialog rather than the filter.
    assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.unlock_vip_search_upgrade));
    ShadowDialog.getLatestDialog().dismiss();
    // Scrolls back to the top so the gender buttons are laid out again.
    rows.setSelection(0);
    idle();

    tap(rows.findViewById(R.id.female_button));
    idle();
    tapRow(rows, string(R.string.search_condition_sort));
    pickItem(string(R.string.search_sort_new));
    tap(edit.getView().findViewById(R.id.search_apply_button));
    // Applying returns to the search list, which now holds only the female member; the chosen sort
    // is kept in SearchSortSession.
    waitFor(() -> listed("Erin, 29"));
    assertTrue(top(d) instanceof SearchFragment);
    assertNull(findText(SearchFragment.getInstance().getView(), "Ed, 29"));
    assertEquals(SearchSort.NEW, SearchSortSession.current);
  }

  /** J12: a city found in another country in the location picker becomes the search location. */
  @Test
  public void locationFilter() {
    server.seedMember("Gus", "male", 35, 43684); // Toronto
    server.seedMember("Hal", "male", 35, 0);     // New York
    Dashboard d = logIn("Ida");
    waitFor(() -> listed("Hal, 35"));
    EditSearchFragment edit = openFilters(d);
    ListView rows = edit.getView().findViewById(R.id.edit_search);
    tapRow(rows, string(R.string.search_condition_location));
    EditSearchLocationFragment location = (EditSearchLocationFragment) top(d);
    // The custom option opens the location picker fragment.
    tap(location.getView().findViewById(R.id.search_location_custom));
    idle();
    SearchLocationPickerFragment picker = (SearchLocationPickerFragment) top(d);
    tap(picker.getView().findViewById(R.id.country_button));
    idle();
    pickItem(string(R.string.country_CA));
    ((EditText) picker.getView().findViewById(R.id.search_field)).setText("Toro");
    // City results show as "city, region" once the search answers.
    waitFor(() -> findText(picker.getView(), "Toronto, Ontario") != null);
    tap(picker.getView(), "Toronto, Ontario");
    assertTrue(top(d) instanceof EditSearchLocationFragment);
    tap(location.getView().findViewById(R.id.edit_apply));
    idle();
    assertTrue(top(d) instanceof EditSearchFragment);
    // Back on the filters screen, the location row shows the city with a 50-mile radius.
    assertNotNull(findText(rows, "Toronto, within 50 miles"));
    tap(edit.getView().findViewById(R.id.search_apply_button));
    waitFor(() -> listed("Gus, 35"));
    // Only the member placed in the picked city remains in the results.
    assertNull(findText(SearchFragment.getInstance().getView(), "Hal, 35"));
  }

  /** J13: scanning a member's profile QR code (the link the app shares) opens that member's profile. */
  @Test
  public void scanProfileQRCode() {
    long ivan = server.seedMember("Ivan", "male", 33, 0);
    Dashboard d = logIn("Jill");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    EditSearchFragment edit = openFilters(d);
    Toolbar bar = edit.getView().findViewById(R.id.edit_search_toolbar);
    // A code of plain text is no profile link: the scanner closes.
    bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
    idle();
    // The scanner is read from the fragment's private mCodeScanner field, so a generated bitmap
    // can be fed straight to decode.
    CodeScanner plain = ReflectionHelpers.getField(top(d), "mCodeScanner");
    assertNotNull(plain.decode(new QRGEncoder("Hello", null, QRGContents.Type.TEXT, 400).getBitmap(2)));
    // Plain text decodes but is no profile link, so the scanner fragment has closed and the
    // filters screen is on top again.
    assertEquals(edit, top(d));
    bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
    idle();
    ScanQRCodeFragment scan = (ScanQRCodeFragment) top(d);
    // The profile link built from the member id is what the scanner must recognise and open.
    Bitmap code = new QRGEncoder("https://www.dating-site.example/user_profile/" + ivan, null,
        QRGContents.Type.TEXT, 400).getBitmap(2);
    CodeScanner scanner = ReflectionHelpers.getField(scan, "mCodeScanner");
    assertNotNull(scanner.decode(code));
    idle();
    waitFor(() -> top(d) instanceof UserProfileFragment && findText(top(d).getView(), "Ivan, 33") != null);
  }

  /** J14: Settings -> My QR code shows a code of the member's own profile link. */
  @Test
  public void showMyQRCode() {
    Dashboard d = logIn("Kim");
    // Child 3 of the navigation is the Myself tab, which holds the settings row.
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(3));
    idle();
    tap(d.findViewById(R.id.account_setting_row));
    idle();
    ListView settings = top(d).getView().findViewById(R.id.edit_setting);
    tapRow(settings, string(R.string.my_qrcode));
    MyQRCodeFragment mine = (MyQRCodeFragment) top(d);
    assertNotNull(findText(mine.getView(), "Kim"));
    Bitmap code = ((BitmapDrawable) ((ImageView) mine.getView().findViewById(R.id.qrcode)).getDrawable()).getBitmap();
    // A fresh CodeScanner decodes the shown bitmap; its text must be the profile link ending in
    // this member's id.
    Result result = new CodeScanner(d, null).decode(code);
    assertEquals("https://www.dating-site.example/user_profile/" + me, result.getText());
  }
}
