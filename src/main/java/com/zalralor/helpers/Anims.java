package com.zalralor.helpers;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalralor.app_1414.R;

/**
 * Each call loads a new Animation, so views never share one. App.onCreate must have run first.
 */
public final class Anims {

	public static Animation newFadeIn() {
		Animation anim = AnimationUtils.loadAnimation(App.get(), R.anim.fade_in);
		return anim;
	}

	public static Animation newFadeInSlow() {
		Animation anim = AnimationUtils.loadAnimation(App.get(), R.anim.fade_in_slow);
		return anim;
	}

	public static Animation newFadeOut() {
		Animation anim = AnimationUtils.loadAnimation(App.get(), R.anim.fade_out);
		return anim;
	}

}
