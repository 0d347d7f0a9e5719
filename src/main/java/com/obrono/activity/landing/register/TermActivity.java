/*
 * Shows the terms page in a WebView during registration, with the same back handling as the
 * privacy screen: the on-screen button and the system back key both start Register, slide it in
 * and finish this screen.
 */
package com.obrono.activity.landing.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obrono.R;
import com.obrono.activity.base.ObronoActivity;

public class TermActivity extends ObronoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);

        View decorview = getWindow().getDecorView();
        decorview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        // Routing the click through onBackPressed keeps a single exit path for both kinds of back
        // input.
        backButton.setOnClickListener(v -> onBackPressed());

        WebView web = (WebView) findViewById(R.id.web_content);
        web.loadUrl("https://www.datingapp.example/about/term");
        web.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(TermActivity.this, Register.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

    @Override
    protected String getGAScreenName() {
        // A fixed label for the base class hook, kept distinct from the privacy screen's
        // "register_privacy".
        return "register_terms";
    }
}
