package com.zalralor.constants;

import com.zalralor.helpers.App;

public final class IntentExtras {

	/**
	 * The key of an intent extra: the name behind the app's package name and a dot.
	 */
	public static String get(String name) {
		return App.getPackageNameDefault() + "." + name;
	}
}
