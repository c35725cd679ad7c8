/*
 * Treats null and zero-length strings alike as empty.
 */
package com.zalralor.helpers;

public final class Utils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
