/*
 * Shows a string-resource toast using the App context.
 */
package com.zalralor.helpers;

import android.widget.Toast;

public final class MoroToast {

	public static void makeText(int resId, int duration) {
		Toast.makeText(App.get(), resId, duration).show();
	}
}
