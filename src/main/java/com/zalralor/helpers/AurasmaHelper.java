/*
 * startAurasma only shows a long toast with the no_aurasma message; the context passed in is not
 * used.
 */
package com.zalralor.helpers;

import android.content.Context;
import android.widget.Toast;

import com.zalralor.app_1414.R;

public class AurasmaHelper {

	public static final String TAG = AurasmaHelper.class.getName();

	public static void startAurasma(final Context context) {
		MoroToast.makeText(R.string.no_aurasma, Toast.LENGTH_LONG);
	}

}
