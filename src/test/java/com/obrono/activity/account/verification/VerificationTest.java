/*
 * Drives the account verification hub end to end: it logs a member in, seeds a profile photo,
 * opens the hub from the Myself tab and completes email, phone, location and photo liveness,
 * reading the hub's "n / 4" fraction after each step. The helpers share the Dashboard field d.
 * screen() reads the top fragment's view, shown() and ok() wait for a dialog carrying a text and
 * confirm it, type() fills a field, at() builds a GPS fix, and liveness() captures the liveness
 * activity that the selfie button starts. Each step waits for the hub to be back on top before
 * tapping the next area, because the areas live on the hub's view.
 */
package com.obrono.activity.account.verification;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.setting.EditAccountEmailFragment;
import com.obrono.util.UserOperation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

public class VerificationTest extends AppTest {
  /**
   * verifyAll assigns this before any helper runs. screen(), type() and liveness() all dereference
   * it, so calling them first would throw a NullPointerException.
   */
  private Dashboard d;

  /**
   * top(d) returns whichever fragment is on top now, so the view changes as the test navigates;
   * callers read it again after every screen change instead of keeping it.
   */
  private View screen() {
    return top(d).getView();
  }

  /** Waits for the latest dialog to show the text. */
  private static Dialog shown(String text) {
    // The null check comes first because no dialog may exist yet. isShowing is needed because a
    // dismissed dialog stays the latest until a new one appears.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    return ShadowDialog.getLatestDialog();
  }

  private static void ok(String text) {
    // The cast means ok() works only for AlertDialogs; shown() alone also accepts a plain Dialog.
    tap(((AlertDialog) shown(text)).getButton(AlertDialog.BUTTON_POSITIVE));
    idle();
  }

  private void type(int id, String text) {
    ((EditText) screen().findViewById(id)).setText(text);
    // idle() runs pending main-looper work, so reactions to the new text have run before the next
    // tap.
    idle();
  }

  private static Location at(double latitude, double longitude) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    // Gives the fix the current time instead of the default zero timestamp.
    location.setTime(System.currentTimeMillis());
    return location;
  }

  /** Taps the selfie button and returns the liveness screen it started; the test acts as it and hands back its result. */
  private Intent liveness() {
    while (shadowOf(d).getNextStartedActivityForResult() != null) ; // earlier screens (the tab's)
    tap(screen().findViewById(R.id.start_selfie));
    // peek waits without consuming the start; the next line consumes it, so a second liveness()
    // call sees only the activity its own tap starts.
    waitFor(() -> shadowOf(d).peekNextStartedActivityForResult() != null);
    Intent intent = shadowOf(d).getNextStartedActivityForResult().intent;
    // The selfie button must start FaceLivenessActivity with a sessionId extra; the returned
    // intent is handed to receiveResult so the Dashboard gets a result for exactly that request.
    assertEquals(FaceLivenessActivity.class.getName(), intent.getComponent().getClassName());
    assertNotNull(intent.getStringExtra("sessionId"));
    return intent;
  }

  /**
   * J39: from the verified email, the hub is completed by phone (a wrong code is refused first), location (a fix
   * far from the profile's city is refused first) and photo liveness (an incomplete check is reported first);
   * a new city then takes the location verification away.
   */
  @Test
  public void verifyAll() {
    d = logIn("Lia");
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    // A 60 by 40 bitmap compressed as JPEG at quality 90 gives real JPEG bytes, so the seeded
    // photo is a decodable image.
    Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
    server.seedPhoto(me, jpeg.toByteArray());
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(3));
    View verify = d.findViewById(R.id.verify_area);
    // Waits until the row has a click listener, since a tap before that does nothing.
    waitFor(verify::hasOnClickListeners);
    tap(verify);
    AccountVerificationFragment hub = (AccountVerificationFragment) top(d);
    TextView fraction = hub.getView().findViewById(R.id.verification_progress_fraction);
    // At the start only email counts as verified, so the fraction reads 1 / 4; the wait also
    // covers the email area's listener.
    waitFor(() -> "1 / 4".contentEquals(fraction.getText()) && hub.getView().findViewById(R.id.email_area).hasOnClickListeners());

    tap(hub.getView().findViewById(R.id.email_area));
    ok(string(R.string.verify_account_email_verified));
    // The verified email is confirmed by a dialog, which then leads to EditAccountEmailFragment
    // showing the account's current email; back returns to the hub.
    assertEquals(EditAccountEmailFragment.class, top(d).getClass());
    assertNotNull(findText(screen(), UserOperation.getSetting(d).email));
    d.onBackPressed();

    tap(hub.getView().findViewById(R.id.phone_area));
    // The number is typed without a country code, while the server's code is looked up under
    // "+16502530000", so the app must send it with +1.
    type(R.id.editText, "6502530000");
    tap(screen().findViewById(R.id.resend_code_button));
    waitFor(() -> server.lastCode("+16502530000") != null);
    String code = server.lastCode("+16502530000");
    // Picks a code sure to differ from the real one: if the server sent 000000, 111111 is typed,
    // otherwise 000000.
    type(R.id.verification_code_input, code.equals("000000") ? "111111" : "000000");
    tap(screen().findViewById(R.id.submit_verification_button));
    // The refusal is dismissed, not confirmed, which leaves the code screen open for the retry.
    shown("The code is wrong or has expired.").dismiss();
    type(R.id.verification_code_input, code);
    tap(screen().findViewById(R.id.submit_verification_button));
    ok(string(R.string.verify_phone_succeed));
    // After success the phone screen returns to the hub by itself, and the fraction moves to 2 /
    // 4.
    waitFor(() -> top(d) == hub && "2 / 4".contentEquals(fraction.getText()));

    // Both permissions are granted up front so neither the location step nor the selfie step stops
    // at a permission prompt.
    shadowOf(d.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, CAMERA);
    LocationManager locations = d.getSystemService(LocationManager.class);
    shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(locations).simulateLocation(at(34.05, -118.24)); // Los Angeles; the profile says New York
    tap(hub.getView().findViewById(R.id.location_area));
    shown("Your location doesn't match the city on your profile.").dismiss();
    // A fix at 40.71, -74.0 matches the profile's city, so the second tap succeeds and the
    // fraction reaches 3 / 4.
    shadowOf(locations).simulateLocation(at(40.71, -74.0));
    tap(hub.getView().findViewById(R.id.location_area));
    shown(string(R.string.verify_account_location_verification_succeed)).dismiss();
    waitFor(() -> "3 / 4".contentEquals(fraction.getText()));

    tap(hub.getView().findViewById(R.id.photo_area));
    shadowOf(d).receiveResult(liveness(), 3, null); // the check ended unfinished
    ok(string(R.string.verify_liveness_incomplete));
    shadowOf(d).receiveResult(liveness(), 1, null); // passed
    ok(string(R.string.verify_photo_succeed));
    // Each of the two results goes to a fresh liveness() request, so the passing result cannot be
    // taken for the earlier unfinished one.
    waitFor(() -> top(d) == hub && "4 / 4".contentEquals(fraction.getText()));

    // A new city in the profile editor takes the location verification away, as the editor warns.
    backToTabs(d);
    tap(d.findViewById(R.id.summary_area));
    // Waits until at least three identity rows exist. Row 2 leads to the city search, as the later
    // check on the account location shows.
    waitFor(() -> ((ViewGroup) screen().findViewById(R.id.identity_rows)).getChildCount() > 2);
    tap(((ViewGroup) screen().findViewById(R.id.identity_rows)).getChildAt(2));
    ((EditText) screen().findViewById(R.id.search_field)).setText("San");
    RecyclerView results = screen().findViewById(R.id.results_list);
    waitFor(() -> results.getChildCount() > 0);
    // Takes the first result for "San"; the only requirement is that the account's location then
    // no longer starts with "New York".
    tap(results.getChildAt(0));
    waitFor(() -> !UserOperation.getAccount(d).location.startsWith("New York"));
    backToTabs(d);
    // verify is still the Myself row on the same Dashboard. The hub opened now is a new fragment,
    // so its fraction is read again into after.
    tap(verify);
    TextView after = top(d).getView().findViewById(R.id.verification_progress_fraction);
    waitFor(() -> "3 / 4".contentEquals(after.getText()));
  }
}
