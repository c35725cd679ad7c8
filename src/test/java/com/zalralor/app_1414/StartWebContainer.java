package com.zalralor.app_1414;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start command, not a test (surefire leaves it out of the default run): opens the web page
 * screen with -Durl and -Dtitle, plays the page finishing and sending -DpageTitle, and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWebContainer {

	@Test
	public void start() {
		String url = System.getProperty("url", "https://example.org/");
		WebContainer screen = WebContainerTest.start(url, System.getProperty("title")).get();
		WebView web = WebContainerTest.webView(screen);
		print(screen, web, "opened");
		Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
		Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, System.getProperty("pageTitle", "Page title"));
		print(screen, web, "page finished");
	}

	private static void print(WebContainer screen, WebView web, String when) {
		System.out.println("[" + when + "] title: " + screen.getActionBar().getTitle()
				+ ", loaded: " + Shadows.shadowOf(web).getLastLoadedUrl()
				+ ", spinner: " + shown(screen.findViewById(R.id.progress_component_large))
				+ ", page: " + shown(screen.findViewById(R.id.webview_wrapper)));
	}

	private static String shown(View view) {
		return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
	}
}
