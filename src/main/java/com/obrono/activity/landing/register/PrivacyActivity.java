/*
 * Shows a privacy page in a WebView during registration and picks one of two pages from the source
 * field of a new RegisterAccount. The on-screen back button and the system back key both start
 * Register with a slide animation and then finish this screen.
 */
package com.obrono.activity.landing.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obrono.R;
import com.obrono.activity.base.ObronoActivity;
import com.obrono.server.data.RegisterAccount;

public class PrivacyActivity extends ObronoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // The light status bar flag gives dark status-bar icons over a light background.
        View decorview = getWindow().getDecorView();
        decorview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> onBackPressed());

        WebView web = (WebView) findViewById(R.id.web_content);

        // A fresh instance is built here, so source is whatever RegisterAccount sets on
        // construction; any value other than exactly "aplay" loads the Chinese page.
        RegisterAccount account = new RegisterAccount();
        if (account.source.equals("aplay")) {
            web.loadUrl("https://www.datingapp.example/about/privacy");
        } else {
            web.loadUrl("https://www.datingapp.example/about/privacy_chinese");
        }
        web.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Register is started as a new screen rather than returned to, and finish then removes
        // this screen from the stack.
        Intent intent = new Intent(PrivacyActivity.this, Register.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

    @Override
    protected String getGAScreenName() {
        return "register_privacy";
    }
}
