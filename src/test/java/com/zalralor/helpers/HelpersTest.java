/*
 * Robolectric tests for the helpers: App's background and foreground notices to observers, the
 * category gallery's highlighting, the fade animations and the toast that startAurasma shows.
 */
package com.zalralor.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralor.app_1414.R;
import com.zalralor.app_1414.WebContainer;
import com.zalralor.config.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * Makes an activity of packageName the only running task. The test uses this to control
	 * whether stopping a screen counts as the app leaving the foreground.
	 */
	private static void topTask(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, "Top");
		ActivityManager am = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	@Test
	public void observersHearBackgroundAndForeground() {
		final List<Boolean> heard = new ArrayList<Boolean>();
		IAppStateObserver observer = new IAppStateObserver() {
			public void handleApplicationsStateChange(boolean appInBackground) {
				heard.add(appInBackground);
			}
		};
		// The same observer is registered twice, yet it must still hear each change only once, as
		// the exact list of two later shows.
		App.registerApplicationStateObserver(observer);
		App.registerApplicationStateObserver(observer);
		ActivityController<WebContainer> screen = Robolectric.buildActivity(WebContainer.class).setup();

		// While the app's own task is on top, stopping the screen sends nothing.
		topTask(App.get().getPackageName());
		screen.pause().stop();
		assertEquals(Collections.emptyList(), heard);

		// With another package on top, the first resume sends nothing because the app was never
		// marked as in the background. The stop then reports true, and the next resume reports
		// false.
		topTask("com.example.other");
		screen.restart().start().resume().pause().stop();
		screen.restart().start().resume();
		assertEquals(Arrays.asList(true, false), heard);

		// After unregistering, further stops and resumes add nothing to the list.
		App.unRegisterApplicationStateObserver(observer);
		screen.pause().stop();
		screen.restart().start().resume();
		assertEquals(2, heard.size());
	}

	@Test
	public void galleryHighlightsSelectedCategory() {
		CategoryGalleryAdapter adapter = new CategoryGalleryAdapter(Robolectric.setupActivity(Activity.class));
		// After setSelection(2), only item 2 (Music) gets the global text color and the selected
		// tab background. Item 1 gets the alt text color and no background.
		adapter.setItems(Arrays.asList("News", "Sport", "Music"), 1);
		adapter.setSelection(2);

		ThemeManager themes = ThemeManager.get();
		// Each item view is a group whose first child is the title TextView.
		TextView selected = (TextView) ((ViewGroup) adapter.getView(2, null, null)).getChildAt(0);
		TextView other = (TextView) ((ViewGroup) adapter.getView(1, null, null)).getChildAt(0);
		assertEquals(3, adapter.getCount());
		assertEquals("Music", selected.getText().toString());
		assertEquals(themes.getColor(R.string.K_GLOBAL_TEXT_COLOR), selected.getCurrentTextColor());
		assertEquals(ThemeManager.getGalleryTabBackground(true).getColor(), ((GradientDrawable) selected.getBackground()).getColor());
		assertEquals(themes.getColor(R.string.K_ALT_TEXT_COLOR), other.getCurrentTextColor());
		assertNull(other.getBackground());
	}

	@Test
	public void fadesAreNewAlphaAnimations() {
		// Each call must return a new AlphaAnimation, and the slow fade-in must last longer than
		// the normal one.
		Animation in = Anims.newFadeIn();
		assertTrue(in instanceof AlphaAnimation);
		assertNotSame(in, Anims.newFadeIn());
		assertTrue(Anims.newFadeInSlow().getDuration() > in.getDuration());
		assertTrue(Anims.newFadeOut() instanceof AlphaAnimation);
	}

	@Test
	public void aurasmaShowsUnavailableMessage() {
		// On this device startAurasma ends in a long toast with the no_aurasma text.
		AurasmaHelper.startAurasma(App.get());
		assertEquals(App.get().getString(R.string.no_aurasma), ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
