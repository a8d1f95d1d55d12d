/*
 * Hosts a WebView that loads the home page URL and lets other fragments write the chosen car into
 * that page. showSelectedCar builds two JavaScript snippets and runs them through javascript:
 * URLs; they set the text of elements under .changeCar. The car name and id are then kept in
 * fields.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.welnora.R;
import com.welnora.f.ApiUrls;

/**
 * Fragment in Activity,show contents to enter
 */
public class Home_Fragment extends BasedFragment {

    private WebView webView;
    LinearLayout container;
    String carId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_home,container,false);
        initViews(layout);
        return layout;
    }

    private void initViews(View layout) {
        container=(LinearLayout)layout.findViewById(R.id.protocol_layout).findViewById(R.id.changeCar);
        webView=(WebView)layout.findViewById(R.id.webView);
        initWebView();
    }

    private void initWebView() {
        // JavaScript must stay enabled: showSelectedCar runs its snippets through loadUrl with the
        // javascript: scheme, and they call $, which the loaded page has to provide.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // Enlarge or reduce
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Adapt screen
        webView.getSettings().setLoadWithOverviewMode(true);
        // Encode
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.requestFocus();
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Storage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.loadUrl(ApiUrls.homePageUrl());
        // The client is set after loadUrl, and its onPageFinished does nothing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //Nothing
            }
        });
    }

    String carName;
    //Execute a snippet of JS
    public void showSelectedCar(String car,String id){
        // Escape the name so it stays inside the JS string literal
        String safeCar = car == null ? null : car.replace("\\", "\\\\").replace("\"", "\\\"");
        StringBuilder builder=new StringBuilder();
        builder.append("$(\".changeCar span\").text(\"");
        builder.append("已选车型：");
        builder.append("\"+\"");
        builder.append(safeCar);
        builder.append("\");");
        webView.loadUrl("javascript:"+builder.toString());
        // Clears the builder for reuse by the second snippet, which sets the .changeCar i element.
        builder.setLength(0);
        builder.append("$(\".changeCar i\").text(\"");
        builder.append("修改");
        builder.append("\")");
        webView.loadUrl("javascript:"+builder.toString());
        // The id and the unescaped name are stored after both scripts are queued.
        carId=id;
        carName=car;
    }

}
