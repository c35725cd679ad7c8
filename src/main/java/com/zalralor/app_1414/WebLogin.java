/*
 * Runs the web sign-in. The WebView client hides the spinner when a page finishes, and it checks
 * each url the page navigates to for a token query parameter. A url that has one is not loaded.
 * Its token is handed back to the caller as an OK result, or, when the token is empty, shows a
 * failure toast.
 */
package com.zalralor.app_1414;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zalralor.constants.IntentExtras;
import com.zalralor.framework.AbstractWebLogin;
import com.zalralor.helpers.MoroToast;
import com.zalralor.helpers.Utils;

/**
 * The app's sign-in screen: loads the url extra and hands back the token that the sign-in page
 * redirects to.
 */
public class WebLogin extends AbstractWebLogin {

	@Override
	protected String getLoginUrl() {
		return getIntent().getStringExtra(IntentExtras.get("url"));
	}

	@Override
	protected WebViewClient getWebClient() {
		return new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progress.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				// Opaque urls have no query, so they carry no token; a url ending in ?token=
				// yields an empty string and takes the failure path.
				String token = uri.isHierarchical() ? uri.getQueryParameter("token") : null;
				if (token == null)
					return false;
				loginResult = token;
				handleLoginResult();
				return true;
			}
		};
	}

	@Override
	protected void handleLoginResult() {
		if (Utils.isEmpty(loginResult))
			MoroToast.makeText(R.string.login_failed, Toast.LENGTH_LONG);
		else
			login();
	}

	@Override
	protected void login() {
		setResult(RESULT_OK, new Intent().putExtra(IntentExtras.get("login_result"), loginResult));
		finish();
	}
}
