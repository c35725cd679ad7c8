/*
 * Robolectric tests of the web page screen. start builds the screen with its extras, and webView
 * takes the WebView out of the layout. The tests then call the WebView client, chrome client and
 * download listener directly through shadows, and check the title, the spinner and wrapper, the
 * dialogs, the started intents, the background and the WebView lifecycle.
 */
package com.zalralor.app_1414;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalralor.config.ThemeManager;
import com.zalralor.constants.IntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

	/**
	 * Runs the screen through create, start and resume. The extras use package-qualified keys, and
	 * a null title leaves that extra out, which the page-title test relies on.
	 */
	static ActivityController<WebContainer> start(String url, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContainer.class);
		intent.putExtra(IntentExtras.get("url"), url);
		if (title != null)
			intent.putExtra(IntentExtras.get("title"), title);
		return Robolectric.buildActivity(WebContainer.class, intent).setup();
	}

	static WebView webView(WebContainer screen) {
		// The WebView is taken as the wrapper's first child, so this breaks if the layout places
		// another view before it.
		return (WebView) ((ViewGroup) screen.findViewById(R.id.webview_wrapper)).getChildAt(0);
	}

	@Test
	public void opensPageWithTitleAndShowsItOnceLoaded() {
		WebContainer screen = start("https://example.org/page", "Given").get();
		WebView web = webView(screen);
		View spinner = screen.findViewById(R.id.progress_component_large);
		View wrapper = screen.findViewById(R.id.webview_wrapper);

		assertEquals("Given", screen.getActionBar().getTitle());
		assertEquals("https://example.org/page", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().getBuiltInZoomControls());
		// Until the page finishes, the spinner shows and the wrapper stays hidden.
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertEquals(View.GONE, wrapper.getVisibility());
		int windowColor = ThemeManager.get().getColor(R.string.K_WINDOW_COLOR);
		assertEquals(windowColor, ((ColorDrawable) screen.findViewById(R.id.container).getBackground()).getColor());

		shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/page");
		assertEquals(View.GONE, spinner.getVisibility());
		assertEquals(View.VISIBLE, wrapper.getVisibility());
		// A title given in the extras stays in the action bar over the page's own title.
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "From page");
		assertEquals("Given", screen.getActionBar().getTitle());
	}

	@Test
	public void pageTitleFillsActionBarWhenNoneGiven() {
		WebContainer screen = start("https://example.org/page", null).get();
		WebView web = webView(screen);
		// An empty page title leaves the bar blank, and a later non-empty one fills it.
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
		assertTrue(TextUtils.isEmpty(screen.getActionBar().getTitle()));
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "From page");
		assertEquals("From page", screen.getActionBar().getTitle());
	}

	@Test
	public void downloadAsksBeforeViewing() {
		WebContainer screen = start("https://example.org/page", "Given").get();
		WebView web = webView(screen);
		String file = "https://example.org/file.pdf";

		// The listener must ask first. Cancelling starts nothing, and confirming starts an
		// ACTION_VIEW intent for the file url.
		shadowOf(web).getDownloadListener().onDownloadStart(file, "agent", "", "application/pdf", 10);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.begin_download), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs any work the click posted before the asserts read the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		shadowOf(web).getDownloadListener().onDownloadStart(file, "agent", "", "application/pdf", 10);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(file, view.getDataString());

		// With checkActivities(true), starting an intent that no activity handles fails. The last
		// step therefore checks that a url with no viewer leaves the screen open instead of
		// finishing it.
		shadowOf(screen.getApplication()).checkActivities(true);
		shadowOf(web).getDownloadListener().onDownloadStart("nohandler:file", "agent", "", "", 10);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());
	}

	@Test
	public void themeImageBecomesBackgroundAndWebViewFollowsLifecycle() throws Exception {
		// A 4x4 PNG is written to a temp file, and its file url is stored as the K_MORE_BG theme
		// value so the screen can load it as its background.
		File image = File.createTempFile("more_bg", ".png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String key = RuntimeEnvironment.getApplication().getString(R.string.K_MORE_BG);
		ThemeManager.get().setProperty(key, image.toURI().toString());
		try {
			ActivityController<WebContainer> controller = start("https://example.org/page", "Given");
			View container = controller.get().findViewById(R.id.container);
			// The image loads on a worker thread and is posted back to the UI thread. The loop
			// therefore polls up to 200 times, sleeping 10 ms and idling the main looper each
			// time, for about two seconds in all.
			for (int i = 0; i < 200 && !(container.getBackground() instanceof BitmapDrawable); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(container.getBackground() instanceof BitmapDrawable);

			WebView web = webView(controller.get());
			// Pausing and then destroying the screen must be passed on to the WebView.
			controller.pause();
			assertTrue(shadowOf(web).wasOnPauseCalled());
			controller.stop().destroy();
			assertTrue(shadowOf(web).wasDestroyCalled());
		} finally {
			// ThemeManager is a process-wide singleton, so the key is removed even when an assert
			// fails, which keeps other tests from seeing the image.
			ThemeManager.get().remove(key);
		}
	}
}
