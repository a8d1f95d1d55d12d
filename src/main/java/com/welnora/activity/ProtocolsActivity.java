package com.welnora.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnora.base.BaseFragmentActivity;
import com.welnora.util.UrlConfig;

/**
 * The user agreement page of the mobile site, shown in a WebView.
 */
public class ProtocolsActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(UrlConfig.agreementUrl());
    }
}
