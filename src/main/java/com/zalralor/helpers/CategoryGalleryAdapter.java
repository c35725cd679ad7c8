/*
 * Adapter that builds a bold text label for each string item. The item at currSelection is
 * highlighted with the theme's selected tab background and global text color. setSelection and
 * setItems change the highlighted index and refresh the list.
 */
package com.zalralor.helpers;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralor.app_1414.R;
import com.zalralor.config.ThemeManager;
import com.zalralor.framework.AbstractListAdapterObjects;

import java.util.List;

public class CategoryGalleryAdapter extends AbstractListAdapterObjects {

	public static final String TAG = CategoryGalleryAdapter.class.getName();
	private GradientDrawable selectedBg;
	private int currSelection;

	public CategoryGalleryAdapter(Activity activity) {
		super(activity);
		initResources();
	}

	/**
	 * Only supports Strings for now
	 * */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new container is built on every call and convertView is ignored. Items must be
		// Strings, or the cast throws ClassCastException.
		LinearLayout container = new LinearLayout(activity);
		container.setPadding(0, 10, 0, 10);

		TextView text = new TextView(activity);
		text.setText((String) items.get(position));
		text.setPadding(10, 3, 10, 3);
		text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

		ThemeManager themes = ThemeManager.get();
		
		// Positions other than currSelection get the alternate text color and no background.
		if (currSelection == position) {
			text.setTextColor(themes.getColor(R.string.K_GLOBAL_TEXT_COLOR));
			text.setBackgroundDrawable(selectedBg);
		}
		else
			text.setTextColor(themes.getColor(R.string.K_ALT_TEXT_COLOR));

		container.addView(text);
		return container;
	}

	public void setSelection(int currSelection) {
		this.currSelection = currSelection;
		notifyDataSetChanged();
	}

	public void setItems(List<String> items, int currSelection) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
		this.currSelection = currSelection;
	}

	private void initResources() {
		// The highlight drawable is created once and shared by whichever row is selected.
		selectedBg = ThemeManager.getGalleryTabBackground(true);
	}
}
