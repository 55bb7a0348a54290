/*
 * Handles taps in RegistSelectionActivity's list. The tapped row's check icon is shown, the icons
 * of the other rows are hidden, and the tapped item's string is returned to the previous activity.
 * The list size alone decides the key and result code: exactly three items gives "name" with code
 * 100, and any other size gives "name2" with code 200.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.R;

//listview的item点击事件
class RegistSelectionItemClickListener implements AdapterView.OnItemClickListener {
	
	final RegistSelectionActivity activity;
	RegistSelectionItemClickListener(RegistSelectionActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			if (position <= activity.mListView.getCount()) {
				    for (int i = 0; i < activity.mListView.getCount(); i++) {
					    if (i != position) {
					    	// getChildAt returns null for indexes that have no child view, and
					    	// those indexes are skipped.
					    	View vi = activity.mListView.getChildAt(i);
					    	if (vi != null) {
					    		vi.findViewById(R.id.iv_selected).setVisibility(View.INVISIBLE);
					    		} 
					    }
				    }
				    //选中后的处理
				    view.findViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
			}	
		if(activity.itemList.size() == 3) {
			Intent intent = new Intent();
			// Entries in itemList are cast to String, so any other type throws here.
			intent.putExtra("name", (String) activity.itemList.get(position));  //将name值返回到上一个Activity
			activity.setResult(100, intent);
			activity.finish();
			}else{
				Intent intent = new Intent();
				intent.putExtra("name2", (String) activity.itemList.get(position));
				activity.setResult(200, intent);
				activity.finish();
			}
	  }

}
