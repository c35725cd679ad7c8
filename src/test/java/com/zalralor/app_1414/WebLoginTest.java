/*
 * Robolectric test of the sign-in screen. It starts the screen with a login url, then calls the
 * WebView client directly to play page loads and redirects, and checks what the screen hands back.
 */
package com.zalralor.app_1414;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalralor.constants.IntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

	@Test
	public void signInHandsTokenBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLogin.class);
		intent.putExtra(IntentExtras.get("url"), "https://example.org/login");
		WebLogin screen = Robolectric.buildActivity(WebLogin.class, intent).setup().get();
		// The WebView is the first child of the wrapper view.
		WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.webview_wrapper)).getChildAt(0);
		WebViewClient client = shadowOf(web).getWebViewClient();

		assertEquals(screen.getString(R.string.login_btn), screen.getActionBar().getTitle());
		assertEquals("https://example.org/login", shadowOf(web).getLastLoadedUrl());
		// Finishing a page hides the spinner.
		client.onPageFinished(web, "https://example.org/login");
		assertEquals(View.GONE, screen.findViewById(R.id.progress_component_large).getVisibility());

		// A url without a token is left to the WebView. An empty token is intercepted, but it only
		// toasts login_failed and keeps the screen open.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/login?step=2"));
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/done?token="));
		assertEquals(screen.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		// A non-empty token finishes the screen with RESULT_OK and puts the token under the
		// package-qualified login_result extra.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/done?token=abc"));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("abc", shadowOf(screen).getResultIntent().getStringExtra(IntentExtras.get("login_result")));
	}
}
