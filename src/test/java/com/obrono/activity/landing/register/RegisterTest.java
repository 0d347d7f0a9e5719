/*
 * Drives the registration screen end to end from the landing activity. openRegister launches the
 * landing screen for the given language button, taps Register, and checks the activity that
 * follows; each test then fills in or taps that form. The email test enters every field, passes
 * through the date and city pickers, and checks the account the app stores once the server
 * answers. The links test checks the fragment and web view that each link puts over the form, and
 * the text and page helpers read back what the screen shows.
 */
package com.obrono.activity.landing.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.setting.PrivacyFragment;
import com.obrono.activity.account.setting.TermFragment;
import com.obrono.server.data.Account;
import com.obrono.util.UserOperation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends AppTest {

  private Activity openRegister() {
    Activity landing = launch(R.id.english);
    tap(landing.findViewById(R.id.register));
    Activity register = follow(landing);
    assertTrue(register instanceof Register);
    return register;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The page pushed over the activity's content by a link, with the address its web view loads. */
  private static Fragment page(Activity activity) {
    // Idling first lets a pending fragment transaction commit before the content container is
    // searched.
    idle();
    return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  /**
   * J7: register with email, gender, birthday and a city picked in another country, and land on the Dashboard;
   * leaving the email empty shows its hint.
   */
  @Test
  public void registerWithEmail() {
    Activity register = openRegister();
    // Moving focus from the still empty email field to the password field is what makes the form
    // check the email and show its hint.
    register.findViewById(R.id.email).requestFocus();
    register.findViewById(R.id.password).requestFocus();
    assertEquals(string(R.string.email_empty), text(register, R.id.email_error_hint));

    // The nanosecond clock gives each run an address not registered before.
    String email = "rita." + System.nanoTime() + "@example.com";
    ((EditText) register.findViewById(R.id.email)).setText(email);
    ((EditText) register.findViewById(R.id.password)).setText("secret1");
    ((EditText) register.findViewById(R.id.screen_name)).setText("Rita");
    tap(register.findViewById(R.id.female_button));
    tap(register.findViewById(R.id.birthday));
    DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months count from zero, so 4 here is May; only the year, 1995, is checked later
    // against the stored account.
    birthday.updateDate(1995, 4, 6);
    tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE));

    tap(register.findViewById(R.id.location));
    idle();
    tap(register.findViewById(R.id.country_button));
    idle();
    ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // Clicks the row whose item equals the country name; the loop has no break, so every matching
    // row is clicked.
    for (int i = 0; i < countries.getCount(); i++) {
      if ("Canada".equals(countries.getItemAtPosition(i))) shadowOf(countries).performItemClick(i);
    }
    ((EditText) register.findViewById(R.id.search_field)).setText("Toron");
    RecyclerView results = register.findViewById(R.id.results_list);
    waitFor(() -> results.getAdapter().getItemCount() > 0);
    // A layout pass is needed before the recycler holds child views, so getChildAt(0) has the
    // first search result to tap.
    results.layout(0, 0, 1000, 2000);
    tap(results.getChildAt(0));
    idle();
    assertEquals("Toronto", text(register, R.id.location));

    tap(register.findViewById(R.id.agree_checkbox));
    tap(register.findViewById(R.id.register));
    // A non-empty session token shows that the server accepted the registration; only then is the
    // next activity looked up.
    waitFor(() -> !UserOperation.getSessionToken(register).isEmpty());
    assertTrue(follow(register) instanceof Dashboard);
    Account account = UserOperation.getAccount(register);
    assertEquals("Rita", account.name);
    assertEquals(1995, account.birthYear);
    // The location id expected here is the one carried by the city picked above.
    assertEquals(43684, account.locationID);
  }

  /** J8: the terms and privacy links of the form open their pages over it; back closes them. */
  @Test
  public void termsAndPrivacy() {
    Activity register = openRegister();
    tap(register.findViewById(R.id.terms));
    Fragment terms = page(register);
    assertTrue(terms instanceof TermFragment);
    assertEquals(string(R.string.setting_terms), text(register, R.id.dark_tool_bar_title));
    assertTrue(shadowOf((WebView) register.findViewById(R.id.web_content)).getLastLoadedUrl().endsWith("/terms"));
    register.onBackPressed();
    // After back, the content container holds no fragment, so page returns null.
    assertEquals(null, page(register));

    tap(register.findViewById(R.id.privacy));
    assertTrue(page(register) instanceof PrivacyFragment);
    assertTrue(shadowOf((WebView) register.findViewById(R.id.web_content)).getLastLoadedUrl().endsWith("/privacy"));
  }
}
