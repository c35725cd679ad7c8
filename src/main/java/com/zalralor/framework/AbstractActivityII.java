package com.zalralor.framework;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zalralor.app_1414.R;
import com.zalralor.helpers.App;
import com.zalralor.helpers.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Base of the app's screens: keeps the intent's extras, sets the action bar title, loads the
 * background image and tells App when the app may have left or come back to the foreground.
 */
public abstract class AbstractActivityII extends Activity {

	public static final String TAG_ABS_ACTIVITY = AbstractActivityII.class.getName();
	protected Bundle extras;
	protected String title;
	protected String serviceUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
	}

	@Override
	protected void onResume() {
		super.onResume();
		App.applicationToForegroundCheck();
	}

	@Override
	protected void onStop() {
		super.onStop();
		App.applicationToBackgroundCheck();
	}

	protected void configActionBar() {
		configActionBar(title);
	}

	protected void configActionBar(String text) {
		getActionBar().setTitle(text);
	}

	/**
	 * Loads the image at getBackgroundImageUrl off the main thread and sets it as the background
	 * of the view container.
	 */
	protected void initBackground() {
		final String url = getBackgroundImageUrl();
		if (Utils.isEmpty(url))
			return;
		final View container = findViewById(R.id.container);
		new Thread(new Runnable() {
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Drawable background = Drawable.createFromStream(in, url);
					runOnUiThread(new Runnable() {
						public void run() {
							container.setBackgroundDrawable(background);
						}
					});
				} catch (IOException e) {
					Log.w(TAG_ABS_ACTIVITY, "background not loaded: " + url, e);
				}
			}
		}).start();
	}

	protected String getBackgroundImageUrl() {
		return null;
	}
}
