/*
 * Checks that the app, with no session, opens Landing in its default language, that each language
 * button restarts Landing in that language, and that the choice carries through login to the
 * Dashboard. title() reads the headline that each assertion compares.
 */
package com.obrono.activity.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;

import org.junit.Test;

public class LandingTest extends AppTest {

  private static String title(Activity activity) {
    return ((TextView) activity.findViewById(R.id.title)).getText().toString();
  }

  /** J1: with no session the app opens Landing, which reloads in each language chosen. */
  @Test
  public void launchingWithoutSessionOpensLandingInTheChosenLanguage() {
    Activity landing = launch();
    assertTrue(landing instanceof Landing);
    // Without a choice, the headline appears in simplified Chinese.
    assertEquals("认识和你志趣相投的人", title(landing));

    tap(landing.findViewById(R.id.english));
    Activity english = follow(landing);
    // Choosing a language finishes this Landing and starts a new one, reached through follow().
    assertTrue(landing.isFinishing());
    assertEquals("Meet people who share your interests", title(english));

    tap(english.findViewById(R.id.chinese_traditional));
    assertEquals("認識和你志趣相投的人", title(follow(english)));
  }

  /** J1: the language chosen on Landing holds after logging in: the Dashboard's tabs read in traditional Chinese. */
  @Test
  public void chosenLanguageHoldsAfterLogin() {
    Dashboard dashboard = logIn("Mei", R.id.chinese_traditional);
    assertNotNull(findText(dashboard.findViewById(R.id.navigation), "訊息"));
    assertNotNull(findText(dashboard.findViewById(R.id.navigation), "搜尋"));
    tap(((ViewGroup) dashboard.findViewById(R.id.navigation)).getChildAt(3));
    // The Myself tab's VIP title is drawn only after the tab loads, hence the wait.
    waitFor(() -> findText(dashboard.findViewById(R.id.manage_vip_title).getRootView(), "升級 VIP") != null);
  }
}
