/*
 * Hosts a WebView in a portrait activity that takes an id, title and URL from the launching
 * intent's extras. onCreate inflates the layout, finds the progress view and the two containers,
 * then builds the WebView. A subclass supplies the page client and the first load. This class adds
 * a chrome client that sets the title, a download prompt, and JavaScript and zoom settings. The
 * wrapper and the WebView are kept in views so that setControlState can hide the progress spinner
 * and reveal them. The WebView is paused in onPause and destroyed in onDestroy.
 */
package com.zalralor.framework;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zalralor.app_1414.R;
import com.zalralor.config.ThemeManager;
import com.zalralor.constants.IntentExtras;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.Versions;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.views.ProgressView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWebContainer extends AbstractActivityII {

	public static final String TAG_ABS_WEB = AbstractWebContainer.class.getName();
	protected WebView webView;
	protected WebViewClient mWebViewClient;
	protected WebChromeClient chromeClient;
	protected RelativeLayout customViewContainer, webviewWrapper;
	/**
	 * Views that setControlState reveals. createWebView fills it with the wrapper first and the
	 * WebView second.
	 */
	protected List<View> views = new ArrayList<View>();
	protected ProgressView progress;
	protected String id;

	/**
	 * Runs setControlState(true), which hides the progress view and shows the wrapper and the
	 * WebView.
	 */
	protected Runnable webViewReady = new Runnable() {
		public void run() {
			setControlState(true);
		}
	};

	protected abstract WebViewClient createWebViewClient();

	/**
	 * The page title is put in the action bar only when the extras gave no title and the page
	 * title is not empty. A title from the intent is never replaced by the page's title.
	 */
	protected WebChromeClient getWebChromeClient() {
		return new WebChromeClient() {
			public void onReceivedTitle(WebView view, String sTitle) {
				super.onReceivedTitle(view, sTitle);
				if (Utils.isEmpty(title) && !Utils.isEmpty(sTitle))
					configActionBar(sTitle);
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_container);

		if (extras != null) {
			id = extras.getString(IntentExtras.get("id"));
			title = extras.getString(IntentExtras.get("title"));
			serviceUrl = extras.getString(IntentExtras.get("url"));
		}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		configActionBar();
		ViewBuilder.windowBackground(findViewById(R.id.container));
		super.initBackground();
		progress = findViewById(R.id.progress_component_large);
		customViewContainer = findViewById(R.id.custom_view_container);
		webviewWrapper = findViewById(R.id.webview_wrapper);
		createWebView();
	}

	/**
	 * Called from the download listener for each download the page starts. The file is not fetched
	 * here; the URL leaves the app only through the dialog's positive button.
	 */
	private void downloadDialog(final String url) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setMessage(R.string.begin_download).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Only the "yes" button hands the download URL to whatever app handles
				// ACTION_VIEW. With no such app, nothing opens.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					startActivity(i);
				} catch (ActivityNotFoundException anfe) {
				}
			}
		}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Called last in createWebView, after the clients, settings and layout are in place, so the
	 * first load runs with the full configuration.
	 */
	protected abstract void loadWebView();

	/**
	 * this method creates some space between build-in createWebView method and setup methods
	 * use this method to create more complex extension of WebView than normal WebView
	 * */
	public WebView getInitialWebView() {
		return new WebView(this);
	}

	/**
	 * getInitialWebView and createWebViewClient are subclass hooks called here during onCreate.
	 * They must not depend on state that is set after onCreate, and loadWebView must stay the last
	 * step.
	 */
	private void createWebView() {
		webView = getInitialWebView();
		mWebViewClient = createWebViewClient();
		webView.setWebViewClient(mWebViewClient);
		chromeClient = getWebChromeClient();
		webView.setWebChromeClient(chromeClient);

		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				downloadDialog(url);
			}
		});

		setWebViewSettings();
		webviewWrapper.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The wrapper is listed apart from the WebView, so setControlState shows the wrapper even
		// when showWebView is false.
		views.add(webviewWrapper);
		views.add(webView);
		loadWebView();
	}

	@SuppressLint("NewApi")
	protected void setWebViewSettings() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// The display-zoom setting is applied only from Honeycomb on. There, the on-screen zoom
		// buttons are hidden while pinch zoom stays enabled.
		if (Versions.minHoneycomb()) {
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
		}
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
	}

	/**
	 * Always hides the progress view and shows every listed view except the WebView. The WebView
	 * is made visible only when showWebView is true, and a false call never hides a WebView that
	 * is already shown.
	 */
	protected void setControlState(final boolean showWebView) {
		progress.setVisibility(View.GONE);
		for (View view : views) {
			if (view.equals(webView)) {
				if (showWebView)
					view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected String getBackgroundImageUrl() {
		return ThemeManager.get().getBackgroundUrl(R.string.K_MORE_BG);
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// WebView.onPause is looked up and invoked by reflection. Any failure in the lookup or
			// the call is ignored, so onPause still completes.
			Class.forName("android.webkit.WebView")
					.getMethod("onPause", (Class[]) null)
					.invoke(webView, (Object[]) null);
		} catch (ClassNotFoundException cnfe) {
		} catch (NoSuchMethodException nsme) {
		} catch (InvocationTargetException ite) {
		} catch (IllegalAccessException iae) {
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy and the field is cleared. Any later use
		// of webView in this activity would throw NullPointerException.
		webView.destroy();
		webView = null;
		super.onDestroy();
	}
}
