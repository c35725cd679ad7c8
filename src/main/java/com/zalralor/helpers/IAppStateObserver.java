/*
 * App calls this when the app enters the background or returns to the foreground.
 */
package com.zalralor.helpers;

public interface IAppStateObserver {

	void handleApplicationsStateChange(boolean appInBackground);
}
