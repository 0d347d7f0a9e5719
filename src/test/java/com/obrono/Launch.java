/*
 * A single test that launches the app, prints the activity class it ends on and every shown,
 * non-empty text in depth-first order. It then draws the decor view into a bitmap and saves it as
 * a PNG.
 */
package com.obrono;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the app as its launcher does, against the
 * backend stand-in, prints the texts of the screen it settles on and writes its screenshot to target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

  @Test
  public void start() throws Exception {
    Activity activity = launch();
    System.out.println("Backend stand-in: " + server.baseUrl());
    System.out.println("Screen: " + activity.getClass().getName());
    printTexts(activity.getWindow().getDecorView());
    View root = activity.getWindow().getDecorView();
    // Native graphics mode makes this draw produce real pixels; the bitmap has the decor view's
    // laid-out size.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
      // PNG is lossless, so the quality of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/launch.png");
  }

  private static void printTexts(View view) {
    // Hidden views and empty texts are left out.
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
  }
}
