/*
 * True on Honeycomb or any later API level.
 */
package com.zalralor.helpers;

import android.os.Build;

public final class Versions {

	public static boolean minHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
