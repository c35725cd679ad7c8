/*
 * Paints a view with the theme's window color, which ThemeManager reads from the properties file.
 */
package com.zalralor.helpers;

import android.view.View;

import com.zalralor.app_1414.R;
import com.zalralor.config.ThemeManager;

public final class ViewBuilder {

	public static void windowBackground(View view) {
		view.setBackgroundColor(ThemeManager.get().getColor(R.string.K_WINDOW_COLOR));
	}
}
