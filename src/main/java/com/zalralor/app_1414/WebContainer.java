package com.zalralor.app_1414;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalralor.framework.AbstractWebContainer;

/**
 * The app's web page screen: loads the url extra and shows the page once it has loaded.
 */
public class WebContainer extends AbstractWebContainer {

	@Override
	protected WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webViewReady.run();
			}
		};
	}

	@Override
	protected void loadWebView() {
		webView.loadUrl(serviceUrl);
	}
}
