// Stand-in for PinnedHeaderListView's sectioned adapter, written from the app's adapters: shows
// its sections as one list, a header row before the rows of each section.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter {

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_HEADER = 1;

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public final int getCount() {
		int count = 0;
		for (int s = 0; s < getSectionCount(); s++) {
			count += getCountForSection(s) + 1;
		}
		return count;
	}

	/** The section of a list position. */
	public final int getSectionForPosition(int position) {
		for (int s = 0; s < getSectionCount(); s++) {
			int size = getCountForSection(s) + 1;
			if (position < size) {
				return s;
			}
			position -= size;
		}
		return -1;
	}

	/** The row of a list position within its section; -1 for the section's header. */
	public final int getPositionInSectionForPosition(int position) {
		for (int s = 0; s < getSectionCount(); s++) {
			int size = getCountForSection(s) + 1;
			if (position < size) {
				return position - 1;
			}
			position -= size;
		}
		return -1;
	}

	public final boolean isSectionHeader(int position) {
		return getPositionInSectionForPosition(position) == -1;
	}

	@Override
	public final Object getItem(int position) {
		int section = getSectionForPosition(position);
		int row = getPositionInSectionForPosition(position);
		return row < 0 ? null : getItem(section, row);
	}

	@Override
	public final long getItemId(int position) {
		int section = getSectionForPosition(position);
		int row = getPositionInSectionForPosition(position);
		return row < 0 ? -1 : getItemId(section, row);
	}

	/**
	 * This stub has two fixed view types, one shared by all section headers and one by all rows.
	 * The library's adapter lets a subclass add header and row view types through overridable
	 * counts and per-section type methods.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		int row = getPositionInSectionForPosition(position);
		return row < 0 ? getSectionHeaderView(section, convertView, parent)
				: getItemView(section, row, convertView, parent);
	}
}
