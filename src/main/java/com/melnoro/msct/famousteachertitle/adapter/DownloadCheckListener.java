/*
 * A checkbox listener for a download row. Checking adds the row's Rests to the adapter's
 * checkedRests map, keyed by its id, and shows the active delete icon. Unchecking removes that
 * entry and brings back the plain icon once the map is empty.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.CompoundButton;

import com.melnoro.msct.famousteachertitle.R;

class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DownloadingAdapter outer;

    private final DownloadViewHolder holder;

    DownloadCheckListener(DownloadingAdapter outer, DownloadViewHolder holder) {
    	this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Because entries are keyed by id, checking the same item again replaces its entry
            // rather than adding a second one.
            outer.checkedRests.put(holder.rests.getId(), holder.rests);
            outer.tipView.setImageResource(R.drawable.delete_download_check);
        } else {
            outer.checkedRests.remove(holder.rests.getId());
            if (outer.checkedRests.size() == 0) {
            	outer.tipView.setImageResource(R.drawable.delete_download);
            }
        }
    }
}
