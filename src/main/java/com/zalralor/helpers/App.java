/*
 * Stores the application context in a static field when onCreate runs, so other code can reach the
 * context and resources through get(). Before that, get() returns null and getPackageNameDefault
 * throws. It also tracks a background flag. The background check sets the flag when another
 * package's activity tops the running task list, the foreground check clears it, and each change
 * is sent to the registered observers.
 */
package com.zalralor.helpers;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.zalralor.app_1414.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class App extends MultiDexApplication {
	
	public static final String TAG = App.class.getName();
	private static Context context;
	// defaulting appInBackground state to false
	private static boolean appInBackground = false;
	/**
	 * A copy-on-write list lets observers register or unregister during a notification loop
	 * without breaking the iteration.
	 */
	private static List<IAppStateObserver> applicationStateObservers = new CopyOnWriteArrayList<IAppStateObserver>();

	@Override
	public void onCreate() {
		super.onCreate();
		App.context = getApplicationContext();
	}

	public static Context get() {
		return App.context;
	}
	
	public static String getPackageNameDefault() {
		return App.context.getString(R.string.package_name);
	}

	public static void registerApplicationStateObserver(IAppStateObserver applicationsStateObserver) {
		// Duplicates are skipped, so each observer is notified once per change.
		if (!applicationStateObservers.contains(applicationsStateObserver))
			applicationStateObservers.add(applicationsStateObserver);
	}

	public static void unRegisterApplicationStateObserver(IAppStateObserver applicationsStateObserver) {
		if (applicationStateObservers.contains(applicationsStateObserver))
			applicationStateObservers.remove(applicationsStateObserver);
	}

	public static void applicationToBackgroundCheck() {
		// detect if the app has gone to the background
		Context context = get();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested. If the list is empty, the flag is left as it is.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				appInBackground = true;
				notifyApplicationStateObservers();
				Log.i(TAG, "app going into background");
			}
		}
	}

	public static void applicationToForegroundCheck() {
		// detect if the app has come back to the foreground
		if (appInBackground) {
			appInBackground = false;

			Log.i(TAG, "app come back to foreground");
			notifyApplicationStateObservers();
		}
	}

	public static boolean isApplicationInBackground() {
		return appInBackground;
	}

	private static void notifyApplicationStateObservers() {
		for (IAppStateObserver observer : applicationStateObservers) {
			if (observer != null)
				observer.handleApplicationsStateChange(appInBackground);
		}
	}
}
