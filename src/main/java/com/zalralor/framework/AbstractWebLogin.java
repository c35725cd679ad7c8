/*
 * Shows a login page in a WebView built in onCreate, with the same JavaScript and zoom settings as
 * the web container but no download handling. A subclass supplies the login URL and the
 * WebViewClient that watches the pages. login, handleLoginResult and loginResult are left to
 * subclasses; this class never calls them.
 */
package com.zalralor.framework;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zalralor.app_1414.R;
import com.zalralor.views.ProgressView;

public abstract class AbstractWebLogin extends AbstractActivityII {

	public static final String ABSTRACT_WEB_LOGIN_TAG = AbstractWebLogin.class.getName();
	protected WebView webView;
	protected ProgressView progress;
	protected String loginResult;
	protected abstract WebViewClient getWebClient();
	protected abstract void login();
	protected abstract void handleLoginResult();
	protected abstract String getLoginUrl();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_web_view);
		configActionBar(getString(R.string.login_btn));
		progress = findViewById(R.id.progress_component_large);
		webView = new WebView(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		webView.setWebViewClient(getWebClient());
		// The client is set before this load, so it sees the first page. The load starts before
		// the WebView is attached to the wrapper below.
		webView.loadUrl(getLoginUrl());
		webView.requestFocus();
		RelativeLayout webviewWrapper = findViewById(R.id.webview_wrapper);  
		webviewWrapper.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	protected void onDestroy() {
		webView.destroy();
		webView = null;
		super.onDestroy();
	}

}
