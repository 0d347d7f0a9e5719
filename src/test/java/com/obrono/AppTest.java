package com.obrono;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrono.activity.Dashboard;
import com.obrono.activity.landing.Launching;
import com.obrono.util.UserOperation;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app from Launching against the backend stand-in, which every test of a run shares. The pom gives its
 * port and points the app's obrono.baseUrl at it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected static BackendServer server;
  /** The account id of the member that logIn seeded. */
  protected long me;

  private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

  @Before
  public void startServer() throws Exception {
    if (server == null) {
      server = BackendServer.start(Integer.getInteger("backend.port"));
    }
    server.unreachable(false);
    server.lag(0);
  }

  /**
   * Destroys the activities a test started and logs out, so the next test starts afresh: the app keeps its
   * running Dashboard and session in statics, which outlive Robolectric's reset.
   */
  @After
  public void destroyActivities() {
    for (ActivityController<? extends Activity> controller : started) {
      if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }
    UserOperation.logout(RuntimeEnvironment.getApplication());
  }

  /** Starts the app as its launcher does and follows it to the activity it settles on. */
  protected Activity launch() {
    return follow(start(Robolectric.buildActivity(Launching.class)));
  }

  /** Starts the app and chooses a language (R.id.english, ...) on Landing; returns Landing reloaded in it. */
  protected Activity launch(int language) {
    Activity landing = launch();
    tap(landing.findViewById(language));
    return follow(landing);
  }

  /** Starts each activity that the given one asked for, until none is asked for any more. */
  protected Activity follow(Activity activity) {
    while (true) {
      idle();
      Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
      if (next == null) return activity;
      try {
        activity = start(Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
    }
  }

  protected Activity start(ActivityController<? extends Activity> controller) {
    started.add(controller);
    return controller.setup().get();
  }

  /**
   * Seeds a member and logs in as the app's user does: Launching, Landing in the given language, Login with email
   * and password. Returns the Dashboard, the root of every job after login.
   */
  protected Dashboard logIn(String name) {
    return logIn(name, R.id.english);
  }

  protected Dashboard logIn(String name, int language) {
    String email = name.toLowerCase() + "." + System.nanoTime() + "@example.com";
    me = server.seedAccount(email, "secret1", name, "female");
    Activity landing = launch(language);
    tap(landing.findViewById(R.id.login));
    Activity login = follow(landing);
    ((EditText) login.findViewById(R.id.login_user_name)).setText(email);
    ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
    tap(login.findViewById(R.id.login_login_button));
    waitFor(() -> !UserOperation.getSessionToken(login).isEmpty());
    return (Dashboard) follow(login);
  }

  /** The screen shown on top in the Dashboard: the last fragment pushed, else the current tab page. */
  protected static Fragment top(Dashboard dashboard) {
    idle();
    return dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_fragment_container);
  }

  /**
   * Clicks a view as a user's tap would: only one that is shown and, once scrolled to and once the screen's
   * animations have ended, has an area on screen.
   */
  protected static void tap(View view) {
    assertTrue(view + " is not shown", view.isShown());
    Rect area = new Rect(0, 0, view.getWidth(), view.getHeight());
    view.requestRectangleOnScreen(area, true);
    if (!view.getGlobalVisibleRect(new Rect())) { // a pager's or a swipe menu's scroll runs in frames
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      View root = view.getRootView();
      root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
      idle();
      view.requestRectangleOnScreen(area, true);
    }
    assertTrue(view + " has no area on screen", view.getGlobalVisibleRect(new Rect()));
    view.performClick();
  }

  /** Goes back, as the back key does, from the screens pushed in the Dashboard to its tabs. */
  protected static void backToTabs(Dashboard dashboard) {
    while (dashboard.getSupportFragmentManager().getBackStackEntryCount() > 0) {
      dashboard.onBackPressed();
      idle();
    }
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A pull-to-refresh of a list while the backend is out of reach; returns once the list has stopped loading. */
  protected static void failedPull(Runnable refresh, BooleanSupplier loading) {
    server.unreachable(true);
    refresh.run();
    waitFor(() -> !loading.getAsBoolean());
    server.unreachable(false);
  }

  /** Idles the main looper until the condition holds: network replies arrive on other threads. */
  protected static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    idle();
  }

  /** The first shown TextView (or Button) under root whose text is the given one. */
  protected static TextView findText(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = findText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  protected static String string(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }
}
