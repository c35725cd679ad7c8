package com.zalralor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner that the layouts show while a page loads.
 */
public class ProgressView extends ProgressBar {

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
