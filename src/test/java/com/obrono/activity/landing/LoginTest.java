package com.obrono.activity.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.util.UserOperation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

  /** From Launching through Landing to Login. */
  private Activity openLogin() {
    Activity landing = launch();
    landing.findViewById(R.id.login).performClick();
    Activity login = follow(landing);
    assertTrue(login instanceof Login);
    return login;
  }

  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** J2: email and password log in to the Dashboard; a wrong password shows the backend's error. */
  @Test
  public void emailAndPasswordLogIn() {
    server.seedAccount("ann@example.com", "secret1", "Ann", "female");
    Activity login = openLogin();
    type(login, R.id.login_user_name, "ann@example.com");
    type(login, R.id.login_password, "wrong");
    login.findViewById(R.id.login_login_button).performClick();
    waitFor(() -> ShadowDialog.getLatestDialog() != null);

    type(login, R.id.login_password, "secret1");
    login.findViewById(R.id.login_login_button).performClick();
    waitFor(() -> Dashboard.getInstance() != null || !UserOperation.getSessionToken(login).isEmpty());
    assertTrue(follow(login) instanceof Dashboard);
    assertEquals("Ann", UserOperation.getAccount(login).name);
  }
}
