// Stand-in for PinnedHeaderListView's sectioned adapter under the short member names the app's
// TeacherListAdapter overrides: a() sections, a(s) rows of a section, a(s,p) item, b(s,p) id,
// a(s,view,parent) header view, a(s,p,view,parent) row view.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;

public abstract class c extends SectionedBaseAdapter {

	public abstract int a();

	public abstract int a(int section);

	public abstract Object a(int section, int position);

	public abstract long b(int section, int position);

	public abstract View a(int section, View convertView, ViewGroup parent);

	public abstract View a(int section, int position, View convertView, ViewGroup parent);

	@Override
	public final int getSectionCount() {
		return a();
	}

	@Override
	public final int getCountForSection(int section) {
		return a(section);
	}

	@Override
	public final Object getItem(int section, int position) {
		return a(section, position);
	}

	@Override
	public final long getItemId(int section, int position) {
		return b(section, position);
	}

	@Override
	public final View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		return a(section, convertView, parent);
	}

	@Override
	public final View getItemView(int section, int position, View convertView, ViewGroup parent) {
		return a(section, position, convertView, parent);
	}
}
