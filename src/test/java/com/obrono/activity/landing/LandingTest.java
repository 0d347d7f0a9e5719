package com.obrono.activity.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.obrono.AppTest;
import com.obrono.R;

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
    assertEquals("认识和你志趣相投的人", title(landing));

    landing.findViewById(R.id.english).performClick();
    Activity english = follow(landing);
    assertTrue(landing.isFinishing());
    assertEquals("Meet people who share your interests", title(english));

    english.findViewById(R.id.chinese_traditional).performClick();
    assertEquals("認識和你志趣相投的人", title(follow(english)));
  }
}
