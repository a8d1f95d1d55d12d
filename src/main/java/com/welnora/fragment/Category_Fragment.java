/*
 * Shows the category page inside a WebView configured for JavaScript, zooming, DOM storage and
 * cache-first loading. initViews finds the views, setupWebView applies the settings and starts
 * loading, and only then is the container made visible.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.welnora.R;
import com.welnora.util.ApiUrls;

public class Category_Fragment extends BasedFragment {

	LinearLayout webContainer;
	private WebView webView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.category__fragment_layout, container, false);
		initViews(mainView);
		return mainView;
	}

	
	private void setupWebView() {
		//WebSettings
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);//设置支持Js

		settings.setUseWideViewPort(true);//将图片调整到适合webview的大小

		settings.setSupportZoom(true);//设置缩放
		settings.setBuiltInZoomControls(true); //开启放大按钮 电子放大功能

		settings.setLoadWithOverviewMode(true);//缩放至屏幕大小

		settings.setDefaultTextEncodingName("UTF-8");//设置编码格式

		//获取焦点
		webView.requestFocus();

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		///优先使用缓存
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		///缓存模式如下：
		///LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
		///LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
		settings.setDomStorageEnabled(true);

		//设置webview支持本地缓存，
		settings.setDatabaseEnabled(true);
		// The database and the app cache share one folder under the app's private files directory,
		// namely the files dir path plus "/webcache".
		String cachePath = activity.getFilesDir().getAbsolutePath() + "/webcache";
		Log.i("cachePath", cachePath);
		settings.setDatabasePath(cachePath);
		settings.setAppCachePath(cachePath);
		settings.setAppCacheEnabled(true);

		// The page URL comes from ApiUrls; CategoryWebViewClient is given this fragment.
		webView.loadUrl(ApiUrls.getCategoryWebUrl());
		webView.setWebViewClient(new CategoryWebViewClient(this));
	}

	private void initViews(View mainView) {
		webContainer = (LinearLayout)mainView.findViewById(R.id.ll_category_invisible_container);
		webView = (WebView)mainView.findViewById(R.id.webView);
		setupWebView();
		webContainer.setVisibility(View.VISIBLE);
	}
}
