package com.zalralor.config;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.zalralor.app_1414.R;
import com.zalralor.helpers.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's theme, read once from res/raw/theme.properties. The K_ string resources hold its keys.
 */
public class ThemeManager extends Properties {

	private static ThemeManager instance;

	public static synchronized ThemeManager get() {
		if (instance == null) {
			ThemeManager themes = new ThemeManager();
			try (InputStream in = App.get().getResources().openRawResource(R.raw.theme)) {
				themes.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("theme not readable", e);
			}
			instance = themes;
		}
		return instance;
	}

	public int getColor(int keyId) {
		return Color.parseColor(getValue(keyId));
	}

	public String getBackgroundUrl(int keyId) {
		return getValue(keyId);
	}

	/**
	 * Returns the value under the key that the string resource keyId names, or null.
	 */
	private String getValue(int keyId) {
		return getProperty(App.get().getString(keyId));
	}

	public static GradientDrawable getGalleryTabBackground(boolean selected) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(get().getColor(selected ? R.string.K_GALLERY_TAB_SELECTED_COLOR : R.string.K_GALLERY_TAB_COLOR));
		return background;
	}
}
