// Stand-in for PinnedHeaderListView, written from the app's callers: a ListView for a
// SectionedBaseAdapter that keeps the header of the top section drawn at its top.
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	private boolean pinHeaders = true;
	private View pinnedHeader;
	private int pinnedSection = -1;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinHeaders(boolean pinHeaders) {
		this.pinHeaders = pinHeaders;
		invalidate();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		super.setOnItemClickListener(listener);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		pinnedHeader = null;
		pinnedSection = -1;
		super.setAdapter(adapter);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (!pinHeaders || !(adapter instanceof SectionedBaseAdapter) || first < 0
				|| first >= adapter.getCount() || getChildCount() == 0) {
			return;
		}
		SectionedBaseAdapter sectioned = (SectionedBaseAdapter) adapter;
		int section = sectioned.getSectionForPosition(first);
		if (sectioned.isSectionHeader(first) && getChildAt(0).getTop() >= 0) {
			return;
		}
		View header = sectioned.getSectionHeaderView(section, section == pinnedSection ? pinnedHeader : null, this);
		pinnedHeader = header;
		pinnedSection = section;
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		header.layout(0, 0, width, header.getMeasuredHeight());
		int offset = 0;
		for (int i = 1; i < getChildCount(); i++) {
			int position = first + i;
			if (position < adapter.getCount() && sectioned.isSectionHeader(position)) {
				offset = Math.min(0, getChildAt(i).getTop() - header.getMeasuredHeight());
				break;
			}
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), offset);
		header.draw(canvas);
		canvas.restore();
	}

	/**
	 * Item-click listener for a PinnedHeaderListView: onItemClick(parent, view, section, position, id)
	 * for a row, onSectionClick(parent, view, section, id) for a section header.
	 */
	public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

		public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

		public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
			Adapter adapter = parent.getAdapter();
			int position = rawPosition;
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			if (parent instanceof ListView) {
				position -= ((ListView) parent).getHeaderViewsCount();
			}
			if (!(adapter instanceof SectionedBaseAdapter) || position < 0 || position >= adapter.getCount()) {
				return;
			}
			SectionedBaseAdapter sectioned = (SectionedBaseAdapter) adapter;
			int section = sectioned.getSectionForPosition(position);
			int row = sectioned.getPositionInSectionForPosition(position);
			if (row < 0) {
				onSectionClick(parent, view, section, id);
			} else {
				onItemClick(parent, view, section, row, id);
			}
		}
	}
}
