package com.zalralor.framework;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the objects in items. Subclasses fill items and build the views.
 */
public abstract class AbstractListAdapterObjects extends BaseAdapter {

	protected Activity activity;
	protected List<Object> items = new ArrayList<Object>();

	public AbstractListAdapterObjects(Activity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
}
