/*
 * Setting an adapter, or a change reported by it, rebuilds every child. Cells go in order into
 * horizontal rows of COLUMNS, each getting an equal share of the width. Each cell's click is
 * forwarded to whatever item click listener is set at the time of the click.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A grid of two columns that does not scroll, built from an adapter's rows. A click on a cell
 * goes to the item click listener with the cell's position (the parent passed is null).
 */
public class LinearGridView extends LinearLayout {
	private static final int COLUMNS = 2;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillCells();
		}
	};

	public LinearGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * The observer moves from the old adapter to the new one, so changes to a replaced adapter no
	 * longer rebuild this view.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillCells();
	}

	private void fillCells() {
		// Each rebuild throws away all old views and asks the adapter for new ones with no
		// convertView.
		removeAllViews();
		if (adapter == null) {
			return;
		}
		LinearLayout row = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A new row starts at each even index: five items give rows of 2, 2 and 1. The lone
			// last cell keeps half the width because of the weight sum.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				row.setWeightSum(COLUMNS);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			final int position = i;
			final View cell = adapter.getView(i, null, row);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						// The parent argument is null, so listeners must not use it; the item id
						// is read at click time.
						itemClickListener.onItemClick(null, cell, position,
								adapter.getItemId(position));
					}
				}
			});
			row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
