/*
 * Keeps DownloadedAdapter's shared selected map in step with one row's checkbox, keyed by the row
 * item's id. It also swaps the adapter's delete icon between its checked and plain images.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.CompoundButton;

import com.melnoro.msct.famousteachertitle.R;

class DownloadCheckListener2 implements CompoundButton.OnCheckedChangeListener {

    final DownloadedAdapter owner;

    private final DownloadViewHolder2 holder;

    DownloadCheckListener2(DownloadedAdapter adapter, DownloadViewHolder2 vh) {
        super();
        owner = adapter;
        holder = vh;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            owner.selected.put(holder.rests.getId(), holder.rests);
            owner.deleteView
                    .setImageResource(R.drawable.delete_download_check);
        } else {
            // The icon goes back to plain only after the last selection is removed, so unchecking
            // one of several rows leaves it checked.
            owner.selected.remove(holder.rests.getId());
            if (owner.selected.size() == 0) {
                owner.deleteView.setImageResource(R.drawable.delete_download);
            }
        }
    }

}
