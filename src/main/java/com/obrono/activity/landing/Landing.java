/*
 * Entry screen for users without a session. It offers login, registration and a choice of
 * interface language, and it asks for acceptance of the terms and privacy notice until that
 * acceptance is stored. Login and register each start their activity with a slide animation and
 * finish this one. A language choice clears the stored acceptance, saves the new profile language
 * and restarts this activity, so the terms dialog appears again. Rejecting the terms finishes the
 * activity and ends the process, while accepting stores acceptance and calls gaTrack().
 */
package com.obrono.activity.landing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoActivity;
import com.obrono.activity.landing.register.Register;
import com.obrono.constant.BinaryName;
import com.obrono.util.DialogUtil;
import com.obrono.util.ProfileLanguage;
import com.obrono.util.UserOperation;

public class Landing extends ObronoActivity {

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_landing);
    // setSystemUiVisibility replaces any earlier flags with this single value. The
    // light-status-bar flag asks for dark status bar icons.
    int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    View decorView = getWindow().getDecorView();
    decorView.setSystemUiVisibility(uiOptions);
    TextView login = findViewById(R.id.login);
    login.setOnClickListener(v -> {
      Intent loginIntent = new Intent(Landing.this, Login.class);
      startActivity(loginIntent);
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      // Finishing here means Back from the next screen does not return to this one.
      finish();
    });

    Button registerWithEmail = findViewById(R.id.register);

    registerWithEmail.setOnClickListener(v -> {
      Intent registerIntent = new Intent(Landing.this, Register.class);
      startActivity(registerIntent);
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      finish();
    });

    TextView toSC = findViewById(R.id.chinese_simplified);
    toSC.getPaint().setUnderlineText(true);
    toSC.setOnClickListener((v) -> {
      // Acceptance is cleared first so the restarted activity shows the terms dialog again under
      // the new language.
      UserOperation.clearTermAccepted(this);
      UserOperation.setProfileLanguage(this, ProfileLanguage.CHINESE_SIMPLIFIED);
      reload();
    });

    TextView toTC = findViewById(R.id.chinese_traditional);
    toTC.getPaint().setUnderlineText(true);
    toTC.setOnClickListener((v) -> {
      UserOperation.clearTermAccepted(this);
      UserOperation.setProfileLanguage(this, ProfileLanguage.CHINESE_TRADITIONAL);
      reload();
    });

    TextView toEnglish = findViewById(R.id.english);
    toEnglish.getPaint().setUnderlineText(true);
    toEnglish.setOnClickListener((v) -> {
      UserOperation.clearTermAccepted(this);
      UserOperation.setProfileLanguage(this, ProfileLanguage.ENGLISH);
      reload();
    });

    // The reminder shows only on the Oppo build and only while UserOperation reports it is still
    // due. It can appear alongside the terms dialog below.
    if (BinaryName.current() == BinaryName.Oppo
        && UserOperation.shouldDisplayOppoReminder(this)) {
      DialogUtil.showConfirmationDialog(this, ObronoApplication.getContext().getString(R.string.oppo_reminder_text));
    }

    if(!UserOperation.getTermAccepted(this)) {
      AlertDialog.Builder termDialogBuilder = new AlertDialog.Builder(this);
      View termPrivacyView =  getLayoutInflater().inflate(R.layout.term_privacy_dialog, null);
      TextView diaglogContent = termPrivacyView.findViewById(R.id.term_privacy_dialog_content);
      // LinkMovementMethod makes links inside the dialog text clickable.
      diaglogContent.setMovementMethod(LinkMovementMethod.getInstance());
      AlertDialog termPrivacyDialog = new AlertDialog.Builder(this)
          .setTitle(ObronoApplication.getContext().getString(R.string.term_privacy_confirmation_title))
          .setView(termPrivacyView)
          .setNegativeButton(R.string.term_privacy_confirmation_reject, (DialogInterface dialogInterface, int i) -> {
            finish();
            // finish() closes only this activity. System.exit(0) then ends the whole process, so
            // the app cannot be used without acceptance.
            System.exit(0);
          })
          .setPositiveButton(R.string.term_privacy_confirmation_accept, (DialogInterface dialogInterface, int i) -> {
            UserOperation.setTermAccepted(this);
            gaTrack();
          })
          .create();
      termPrivacyDialog.setOnShowListener(dialog -> termPrivacyDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_gray)));
      // Touching outside the dialog does not dismiss it, and the key listener below blocks Back,
      // so the user must press one of the two buttons.
      termPrivacyDialog.setCanceledOnTouchOutside(false);
      termPrivacyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
          // Returning true for the Back key consumes it and keeps the dialog open. Any other key
          // returns false and gets default handling.
          return (keyCode == KeyEvent.KEYCODE_BACK);
        }
      });
      termPrivacyDialog.show();
    }
  }

  /**
   * This recreates the screen from its own intent so the newly saved language applies to the fresh
   * instance. The fade replaces the default transition.
   */
  private void reload() {
    finish();
    startActivity(getIntent());
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected String getGAScreenName() {
    return "landing";
  }
}
