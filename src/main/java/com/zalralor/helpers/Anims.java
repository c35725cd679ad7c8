/*
 * Loads the three fade animations from resources using the application context. Each call returns
 * a new Animation, so animation state is not shared between views.
 */
package com.zalralor.helpers;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalralor.app_1414.R;

public final class Anims {

	public static Animation newFadeIn() {
		return AnimationUtils.loadAnimation(App.get(), R.anim.fade_in);
	}

	public static Animation newFadeInSlow() {
		return AnimationUtils.loadAnimation(App.get(), R.anim.fade_in_slow);
	}

	public static Animation newFadeOut() {
		return AnimationUtils.loadAnimation(App.get(), R.anim.fade_out);
	}

}
