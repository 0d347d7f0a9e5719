/*
 * Routes the app at startup from the launch intent. A link whose query carries a "shallow"
 * parameter is handed to the browser. Otherwise, if a Dashboard is already running, the intent is
 * forwarded to it. Failing both, the activity chooses between the dashboard, login and landing
 * screens. Without a stored session token, the user goes to login if they have logged in before
 * and to landing if not; with a token, the session is validated on the server first, and only a
 * successful reply opens the dashboard. Every path finishes this activity.
 */
package com.obrono.activity.landing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.base.ObronoActivity;
import com.obrono.server.LVServer;
import com.obrono.server.message.LoginResponse;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Launching extends ObronoActivity {

  /**
   * Data URI of the most recent launch intent, or null after a browser hand-off. It is held in a
   * public static field, so it outlives this activity.
   */
  public static Uri launchingPath;

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent() calls return the new intent, because onNewIntent does not
    // replace it on its own.
    setIntent(intent);
    handleLaunchIntent(intent);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.handleLaunchIntent(getIntent());
  }

  private void handleLaunchIntent(Intent launchIntent) {
    Uri data = launchIntent.getData();
    // Only the parameter name is checked, so "?shallow" with any value, or with no value, sends
    // the link to the browser.
    if (data != null && data.getQueryParameterNames() != null
        && data.getQueryParameterNames().contains("shallow")) {
      launchingPath = null;
      // The selector intent targets the default browser, so the same URI opens there instead of in
      // this app.
      Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
          Intent.CATEGORY_APP_BROWSER);
      intent.setData(data);
      startActivity(intent);
      finish();
      return;
    }
    launchingPath = data;
    if (Dashboard.getInstance() != null) {
      Intent intent = new Intent(this, Dashboard.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); //Move existing Dashboard to front.
      if (launchIntent != null) {
        intent.setAction(launchIntent.getAction());
        intent.setData(launchIntent.getData());
        // Action, data and extras are copied so the existing Dashboard receives the same launch
        // details this activity got.
        intent.putExtras(launchIntent);
      }
      startActivity(intent);
      // Passing 0, 0 suppresses the transition animation, so the hand-off to the dashboard is not
      // visible.
      overridePendingTransition(0, 0);
      finish();
      return;
    }
    setContentView(R.layout.activity_launching);
    process();
  }

  protected void process() {
    // An empty token means there is no session to validate. hasUserLoggedIn then separates
    // returning users, who go to login, from new ones, who go to landing.
    if (StringUtil.isEmpty(UserOperation.getSessionToken(this))) {
      if (UserOperation.hasUserLoggedIn(this)) {
        goLogin();
      } else {
        goLanding();
      }
      return;
    }
    autoLogin(this);
  }

  private void goLogin() {
    Intent loginIntent = new Intent(this, Login.class);
    startActivity(loginIntent);
    finish();
  }

  private void goLanding() {
    Intent landingIntent = new Intent(this, Landing.class);
    startActivity(landingIntent);
    finish();
  }

  /**
   * The reply arrives asynchronously through Retrofit's callback. A non-2xx status, a body with
   * success false, or a network failure all lead to goLogin().
   */
  private void autoLogin(final Context context) {
    Call<LoginResponse> call = LVServer.validateSession();
    call.enqueue(new Callback<LoginResponse>() {
      @Override
      public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.isSuccessful() && response.body().success) {
          // postLogin runs with the validated response before the dashboard is started.
          UserOperation.postLogin(getApplicationContext(), null, response.body());
          Intent dashboardIntent = new Intent(Launching.this, Dashboard.class);
          dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); //Move existing Dashboard to front.
          startActivity(dashboardIntent);
          overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
          finish();
        } else {
          goLogin();
        }
      }

      @Override
      public void onFailure(Call<LoginResponse> call, Throwable t) {
        goLogin();
      }
    });
  }

  @Override
  protected String getGAScreenName() {
    return null;
  }
}
