/*
 * Shows one web page inside a fragment under a dark toolbar whose back arrow calls onCancel.
 * doCreateView reads the two abstract methods once, while the view is built, so the address and
 * title a subclass returns after that never reach a page already shown.
 */
package com.obrono.activity.common;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;

/**
 * Web page under a dark title bar. Subclasses give the address and the title; links open inside
 * the same view.
 */
public abstract class WebViewFragment extends ObronoFragment {

    protected abstract String getURL();

    protected abstract String getTitle();

    @Override
    protected int getRootResource() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void doCreateView() {
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onCancel());
        ((TextView) root.findViewById(R.id.dark_tool_bar_title)).setText(getTitle());

        // JavaScript and DOM storage are turned on before loading, so pages that depend on scripts
        // or local storage still work.
        WebView webView = root.findViewById(R.id.web_content);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a client, a tapped link would leave the app for the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getURL());
    }
}
