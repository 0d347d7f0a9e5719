package com.obrono.activity.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.credentials.Credential;
import android.credentials.GetCredentialResponse;
import android.credentials.ICredentialManager;
import android.credentials.IGetCredentialCallback;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.server.APIClient;
import com.obrono.util.UserOperation;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import okhttp3.OkHttpClient;

public class LoginTest extends AppTest {

  /** From Launching through Landing to Login. */
  private Activity openLogin() {
    Activity landing = launch(R.id.english);
    tap(landing.findViewById(R.id.login));
    Activity login = follow(landing);
    assertTrue(login instanceof Login);
    return login;
  }

  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** The text of the last short message (DialogUtil.showDialog). */
  private static String message() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    TextView text = dialog == null ? null : dialog.findViewById(R.id.dialog_message);
    return text == null ? null : text.getText().toString();
  }

  /** Taps a login button and follows the app (and a sign-in screen it opens) until it reaches the Dashboard. */
  private void logInWith(Activity login, int button) {
    tap(login.findViewById(button));
    waitFor(() -> follow(login) instanceof Dashboard);
  }

  /** J2: email and password log in to the Dashboard; a wrong password shows the backend's error. */
  @Test
  public void emailAndPasswordLogIn() {
    server.seedAccount("ann@example.com", "secret1", "Ann", "female");
    Activity login = openLogin();
    type(login, R.id.login_user_name, "ann@example.com");
    type(login, R.id.login_password, "wrong");
    tap(login.findViewById(R.id.login_login_button));
    waitFor(() -> ShadowDialog.getLatestDialog() != null);

    type(login, R.id.login_password, "secret1");
    tap(login.findViewById(R.id.login_login_button));
    waitFor(() -> Dashboard.getInstance() != null || !UserOperation.getSessionToken(login).isEmpty());
    assertTrue(follow(login) instanceof Dashboard);
    assertEquals("Ann", UserOperation.getAccount(login).name);
  }

  /** J3: Login reopens in the saved passcode mode with its get-code button, which mails a code. */
  @Test
  public void passcodeModeIsKept() {
    String email = "pia." + System.nanoTime() + "@example.com";
    server.seedAccount(email, "secret1", "Pia", "female");
    tap(openLogin().findViewById(R.id.use_passcode));
    Activity login = openLogin();
    TextView getCode = login.findViewById(R.id.login_get_passcode_button);
    assertEquals(string(R.string.login_get_verification_code), getCode.getText().toString());
    type(login, R.id.login_user_name, email);
    tap(getCode);
    waitFor(() -> server.lastCode(email) != null);
  }

  /** J3: a login the backend answers with needCode turns to passcode mode and mails a code; a wrong code is refused. */
  @Test
  public void passcodeLogIn() {
    String email = "pat." + System.nanoTime() + "@example.com";
    server.seedAccount(email, "secret1", "Pat", "female");
    server.requirePasscode(email, true);
    Activity login = openLogin();
    type(login, R.id.login_user_name, email);
    type(login, R.id.login_password, "secret1");
    tap(login.findViewById(R.id.login_login_button));
    waitFor(() -> server.lastCode(email) != null);
    assertEquals(View.VISIBLE, login.findViewById(R.id.passcode_login_section).getVisibility());

    String code = server.lastCode(email);
    type(login, R.id.login_passcode_input, code.startsWith("1") ? "222222" : "111111");
    tap(login.findViewById(R.id.login_login_button));
    waitFor(() -> "The passcode is wrong or has expired.".equals(message()));
    type(login, R.id.login_passcode_input, code);
    logInWith(login, R.id.login_login_button);
  }

  /** J4: phone login in another country picked from the dialing codes, with the texted code; a short number is refused. */
  @Test
  public void phoneLogIn() {
    String number = String.format("96%06d", System.nanoTime() % 1_000_000);
    server.seedPhone(server.seedAccount("phil." + number + "@example.com", "secret1", "Phil", "male"), "+852" + number);
    Activity login = openLogin();
    tap(login.findViewById(R.id.login_method_primary));
    tap(login.findViewById(R.id.login_phone_country_code));
    idle();
    ListView codes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    for (int i = 0; i < codes.getCount(); i++) {
      if ("Hong Kong +852".equals(codes.getItemAtPosition(i))) shadowOf(codes).performItemClick(i);
    }
    type(login, R.id.login_phone_input, "96");
    tap(login.findViewById(R.id.login_get_phone_code_button));
    assertEquals(string(R.string.login_invalid_phone), message());

    type(login, R.id.login_phone_input, number);
    tap(login.findViewById(R.id.login_get_phone_code_button));
    waitFor(() -> server.lastCode("+852" + number) != null);
    type(login, R.id.login_phone_code_input, server.lastCode("+852" + number));
    logInWith(login, R.id.login_login_button);
    assertEquals("Phil", UserOperation.getAccount(login).name);
  }

  /**
   * Plays the system's credential service for androidx.credentials: it hands back a Google ID token
   * credential (the googleid stand-in's), or with null answers nothing, as before. Robolectric keeps it
   * for later tests.
   */
  private static void credentialService(String idToken) {
    ShadowServiceManager.addBinderService(Context.CREDENTIAL_SERVICE, ICredentialManager.class, (ICredentialManager)
        Proxy.newProxyInstance(LoginTest.class.getClassLoader(), new Class<?>[]{ICredentialManager.class}, (proxy, method, args) -> {
          if (idToken != null && method.getName().equals("executeGetCredential")) {
            GoogleIdTokenCredential google = new GoogleIdTokenCredential(idToken);
            ((IGetCredentialCallback) args[1]).onResponse(
                new GetCredentialResponse(new Credential(google.getType(), google.getData())));
          }
          return null;
        }));
  }

  /** J5: Google login with the ID token the credential service hands back; a token linked to no member is refused. */
  @Test
  public void googleLogIn() {
    String token = "google-" + System.nanoTime();
    credentialService(token);
    Activity login = openLogin();
    tap(login.findViewById(R.id.login_method_google));
    waitFor(() -> message() != null && message().startsWith("This Google account is not linked"));

    server.seedLogin(server.seedAccount(token + "@example.com", "secret1", "Gail", "female"), "google", token);
    logInWith(login, R.id.login_method_google);
    credentialService(null);
    assertEquals("Gail", UserOperation.getAccount(login).name);
  }

  /** J6: WeChat login with the code WeChat hands back through WXEntryActivity; without WeChat it asks to install it. */
  @Test
  public void weChatLogIn() {
    Activity login = openLogin();
    tap(login.findViewById(R.id.login_method_wechat));
    assertEquals(string(R.string.please_install_wechat), message());

    SendAuth.Resp granted = new SendAuth.Resp();
    granted.code = "wx-" + System.nanoTime();
    server.seedLogin(server.seedAccount(granted.code + "@example.com", "secret1", "Wei", "male"), "wechat", granted.code);
    SendAuth.Resp forged = new SendAuth.Resp(); // a code that comes back with another request's state is not taken
    forged.code = granted.code;
    forged.state = "another";
    WXAPIFactory.nextResponse = forged;
    tap(login.findViewById(R.id.login_method_wechat));
    follow(login);
    OkHttpClient client = (OkHttpClient) APIClient.getJsonClient().callFactory();
    waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    assertEquals(login, follow(login));

    WXAPIFactory.nextResponse = granted;
    logInWith(login, R.id.login_method_wechat);
    assertEquals("Wei", UserOperation.getAccount(login).name);
  }
}
