/*
 * Shows the terms page in the shared web-view screen. getURL inserts the stored profile language's
 * server path, or a fixed default path when no language is returned.
 */
package com.obrono.activity.account.setting;

import android.os.Bundle;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.common.WebViewFragment;
import com.obrono.util.ProfileLanguage;
import com.obrono.util.UserOperation;

public class TermFragment extends WebViewFragment {

    public TermFragment() {

    }

    @Override
    protected String getGAScreenName() {
        return "account_term";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        // Same layout resource as PrivacyFragment; the two screens differ only in URL, title and
        // screen name.
        return R.layout.fragment_privacy;
    }

    @Override
    protected String getURL() {
        ProfileLanguage language = UserOperation.getProfileLanguage(getContext());
        if (language != null) {
            return "https://www.dating-site.example/" + language.getServerPath() + "/terms";
        } else {
            return "https://www.dating-site.example/zh-CN/terms";
        }
    }

    @Override
    protected String getTitle() {
        return ObronoApplication.getContext().getString(R.string.setting_terms);
    }
}
