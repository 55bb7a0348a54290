/*
 * Caches one downloaded row's views; rests is reassigned on each bind, so the row's checkbox
 * listener sees the current item.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.Rests;

public class DownloadViewHolder2 {
	public Rests rests;
	public ImageView typeIcon;
	public TextView nameView;
	public TextView timeView;
	public CheckBox checkBox;
	public DownloadedAdapter adapter;
}
