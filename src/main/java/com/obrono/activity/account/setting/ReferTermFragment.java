/*
 * Shows the referral terms web page, passing the stored account's language as a query parameter,
 * or "zh" when no account is returned.
 */
package com.obrono.activity.account.setting;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.common.WebViewFragment;
import com.obrono.server.data.Account;
import com.obrono.util.UserOperation;

public class ReferTermFragment extends WebViewFragment {

    public ReferTermFragment() {

    }


    @Override
    protected String getURL() {
        Account account = UserOperation.getAccount(getContext());
        return "https://www.dating-site.example/about/referral_term?lang=" + (account != null ? account.language : "zh");
    }

    @Override
    protected String getTitle() {
        return ObronoApplication.getContext().getString(R.string.refer_term_title);
    }
}
