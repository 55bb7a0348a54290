/*
 * Shows the adapter's rows in a vertical LinearLayout. setAdapter moves the data-set observer to
 * the new adapter and rebuilds, and each onChanged rebuilds all children.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that does not scroll: one child per adapter row, rebuilt when the data change.
 */
public class LinearListView extends LinearLayout {
	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRows();
		}
	};

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillRows();
	}

	private void fillRows() {
		// With a null adapter the view is left empty.
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// convertView is null, so every row is built fresh each time, and all rows exist at
			// once, not only the visible ones.
			addView(adapter.getView(i, null, this));
		}
	}
}
