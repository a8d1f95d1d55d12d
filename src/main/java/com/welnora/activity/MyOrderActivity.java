/*
 * Shows the user's orders inside a web view. It opens the order login page, fills in and submits
 * saved credentials once that page loads, then steers to the order list chosen by the "state"
 * extra. A WebViewClient routes every navigation: it ends the activity on the index page, keeps
 * payment pages in the view, and turns review links into a ValuateActivity launch whose return
 * reloads the page. A loading dialog is shown on each navigation and dismissed when a target page
 * finishes. A main-frame load error swaps in a no-network view whose button reruns the whole
 * setup.
 */
package com.welnora.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.json.JSONObject;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.home.HomeActivity;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;
import com.welnora.util.UrlConfig;
import com.welnora.view.LoadingDialog;

public class MyOrderActivity extends BaseFragmentActivity
        implements View.OnClickListener {
    @Bind(R.id.webview_menu)
    WebView mWebView;
    @Bind(R.id.no_net)
    ViewStub mNoNet;
    /**
     * Inflated from mNoNet the first time it is needed and reused afterwards, because a ViewStub
     * can only be inflated once.
     */
    View noNetView;
    // 提示框
    LoadingDialog loadingDialog;

    /**
     * Which order list to show after login: 1 keeps the main order page, and 2 to 4 load the
     * pending, shipped and completed lists; read from the intent with a default of 1.
     */
    int state;
    /**
     * From the "isWebView" extra; it only changes the label on the no-network reload button.
     */
    private boolean webViewMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order);
        ButterKnife.bind(this);
        setupWebView();
    }

    /**
     * Runs three scripts in the page in order: set the user name field, set the password field,
     * then call the page's own login function. It is only called from the login page's finish
     * handler, so the fields exist by then.
     */
    private void loginWithCredentials(String username, String password) {
        //登陆
        // 账号和密码作为 JS 字符串字面量转义后再填入页面
        String login1 = "alert(document.getElementById('userName').value="
                + JSONObject.quote(username) + ")";
        mWebView.loadUrl("javascript:" + login1);
        String login2 = "alert(document.getElementById('pass').value="
                + JSONObject.quote(password) + ")";
        mWebView.loadUrl("javascript:" + login2);
        mWebView.loadUrl("javascript:" + "androidlogin()");
    }

    private void setupWebView() {

        loadingDialog = UiUtils.showLoadingDialog(this);
        this.state = getIntent().getIntExtra("state", 1);
        webViewMode = getIntent().getBooleanExtra("isWebView", false);
        // webview设置
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 设置字符编码
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.requestFocus();
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        mWebView.loadUrl(UrlConfig.loginOrderUrl());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // URLs are compared exactly, so a page whose address differs from a configured URL
                // in any way, such as an added query string, falls through to the last branch.
                if (TextUtils.equals(url, UrlConfig.loginOrderUrl())) {
                    tryAutoLogin();
                } else if (TextUtils.equals(url, UrlConfig.orderPageUrl())) {
                    // For example, state 3 loads the shipped list here, and that page's own finish
                    // then reaches the final branch, which dismisses the dialog again; a state
                    // outside 1 to 4 leaves the view and dialog untouched.
                    if (state == 1) {
                        mWebView.setVisibility(View.VISIBLE);
                        UiUtils.dismissDialog(loadingDialog);
                    } else if (state == 2) {
                        mWebView.loadUrl(UrlConfig.pendingOrdersUrl());
                        mWebView.setVisibility(View.VISIBLE);
                        UiUtils.dismissDialog(loadingDialog);
                    } else if (state == 3) {
                        mWebView.loadUrl(UrlConfig.shippedOrdersUrl());
                        mWebView.setVisibility(View.VISIBLE);
                        UiUtils.dismissDialog(loadingDialog);
                    } else if (state == 4) {
                        mWebView.loadUrl(UrlConfig.completedOrdersUrl());
                        mWebView.setVisibility(View.VISIBLE);
                        UiUtils.dismissDialog(loadingDialog);
                    }
                } else if (TextUtils.equals(url, UrlConfig.legacyOrdersUrl())) {
                    // The dialog is not dismissed here; it stays up until a later page finishes.
                    mWebView.loadUrl(UrlConfig.myOrdersUrl());
                } else {
                    UiUtils.dismissDialog(loadingDialog);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {

                super.onReceivedError(view, request, error);
                // This overload can fire for any failed resource, not only the main page, so only
                // a main-frame failure shows the no-network view.
                if (request.isForMainFrame()) {
                    showNoNetView();
                }
            }

            // Any certificate error cancels the load, and no no-network view is shown for it.
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every intercepted navigation shows the loading dialog, re-creating it if it is
                // null; the branches that load a page rely on onPageFinished to dismiss it.
                if (loadingDialog != null) {
                    loadingDialog.show();
                } else {
                    loadingDialog = UiUtils.showLoadingDialog(MyOrderActivity.this);
                }
                // Reaching the index page ends this screen; when the activity was opened with the
                // "pay" extra, it first opens HomeActivity with "order" set.
                if (url.contains(UrlConfig.indexUrl())) {
                    Intent pay = MyOrderActivity.this.getIntent();

                    if ((pay != null)
                            && pay.getBooleanExtra("pay", false)) {
                        Intent intent = new Intent(MyOrderActivity.this,
                                HomeActivity.class);
                        intent.putExtra("order", true);
                        MyOrderActivity.this.startActivity(intent);
                        MyOrderActivity.this.finish();
                    } else {
                        mWebView.setVisibility(View.GONE);
                        MyOrderActivity.this.finish();
                    }

                }
                else if (url.contains("mclient.alipay.com")
                        || url.contains("101.231.204.80:15500/views/phone")
                        || url.contains("mcashier.95516.com")
                        || url.contains("101.231.204.80:5000/gateway/api/frontTransReq.do")) {
                    // A fixed set of payment hosts is loaded in this same view rather than being
                    // handled elsewhere.
                    view.loadUrl(url);
                } else if (url.contains("toInitComment.htm")) {
                    // 从链接参数中取出商品信息，打开评价页面
                    String[] params = url.split("&");
                    // params[0] still holds the path and the product id, so everything after the
                    // first "productId=" marker is the id; the other values are taken by position,
                    // not by key.
                    String[] idParts = params[0].split("productId=");
                    String goodsid = idParts.length > 1 ? idParts[1] : null;
                    // Each offset is the length of the key prefix being skipped; for example,
                    // "orderId=42" at index 1 with offset 8 gives "42".
                    String orderId = paramValue(params, 1, 8);
                    String goodsPrice = paramValue(params, 2, 11);
                    String goodsName = paramValue(params, 3, 10);
                    String orderNo = paramValue(params, 4, 8);
                    String goodsImg = paramValue(params, 5, 9);
                    String goodsNum = paramValue(params, 6, 9);
                    String orderGoodsId = paramValue(params, 7, 13);
                    // If any value is missing, the review page is not opened, the dialog is
                    // dismissed and the navigation is still consumed.
                    if (goodsid == null || orderId == null || goodsPrice == null
                            || goodsName == null || orderNo == null || goodsImg == null
                            || goodsNum == null || orderGoodsId == null) {
                        UiUtils.dismissDialog(loadingDialog);
                        return true;
                    }
                    Intent intent = new Intent(MyOrderActivity.this,
                            ValuateActivity.class);
                    intent.putExtra("goodsid", goodsid);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("goodsPrice", goodsPrice);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("goodsImg", goodsImg);
                    intent.putExtra("goodsNum", goodsNum);
                    intent.putExtra("orderGoodsId", orderGoodsId);
                    // Request code 100 is matched in onActivityResult to reload the page on
                    // return.
                    startActivityForResult(intent, 100);
                } else {
                    view.loadUrl(url);
                }
                // Returning true stops the view's own loading, so every branch that should show a
                // page loads it itself.
                return true;
            }

        });
    }


    /**
     * Returns params[index] with its first offset characters dropped, or null when the index is
     * past the end or the entry is shorter than offset. An entry exactly offset characters long
     * yields an empty string, which the caller accepts.
     */
    private static String paramValue(String[] params, int index, int offset) {
        if (index >= params.length || params[index].length() < offset) {
            return null;
        }
        return params[index].substring(offset);
    }

    /**
     * Called only for main-frame load errors; it sets the reload button label from webViewMode and
     * makes this activity the button's click handler.
     */
    final void showNoNetView() {
        if (noNetView == null) {
            noNetView = mNoNet.inflate();
        }
        noNetView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) noNetView
                .findViewById(R.id.tv_no_net_reload);
        textView.setOnClickListener(this);
        if (webViewMode) {
            textView.setText(R.string.empty_btn_order);
        } else {
            textView.setText(R.string.empty_btn_refresh);
        }
    }

    /**
     * A saved normal login takes priority over the saved passport, and each is stored as name and
     * password joined by a hyphen. The split is limited to two parts, so "user-a-b" gives name
     * "user" and password "a-b". With both empty nothing is submitted, and a value without a
     * hyphen shows a network error message instead.
     */
    final void tryAutoLogin() {
        String savedPassport = new Preferences(this).get(
                "save_passport", "");
        String savedLogin = new Preferences(this).get(
                "save_nomal_login", "");
        if (TextUtils.isEmpty(savedLogin)) {
            if (!TextUtils.isEmpty(savedPassport)) { // 账号密码登录
                String[] account = savedPassport.split("-", 2);
                if (account.length > 1) {
                    loginWithCredentials(account[0], account[1]);
                } else {
                    UiUtils.showMessage(this, "网络异常，请重新登录", false);
                }
            }
        } else {
            String[] account = savedLogin.split("-", 2);
            if (account.length > 1) {
                loginWithCredentials(account[0], account[1]);
            } else {
                UiUtils.showMessage(this, "网络异常，请重新登录", false);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Reloads whatever the result code is, so the page is refreshed even if the review was
            // cancelled.
            mWebView.reload();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_net_reload:
                // Hides the error view and reruns the full setup, which shows a new loading dialog
                // and starts again from the login page.
                noNetView.setVisibility(View.GONE);
                setupWebView();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
