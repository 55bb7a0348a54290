// Stand-in for PinnedHeaderListView's item-click listener under the short names the app's
// listeners override: a(parent, view, section, position, id) for a row, a(parent, view, section,
// id) for a section header.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

public abstract class a_2 implements AdapterView.OnItemClickListener {

	public abstract void a(AdapterView<?> parent, View view, int section, int position, long id);

	public abstract void a(AdapterView<?> parent, View view, int section, long id);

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
			a(parent, view, section, id);
		} else {
			a(parent, view, section, row, id);
		}
	}
}
