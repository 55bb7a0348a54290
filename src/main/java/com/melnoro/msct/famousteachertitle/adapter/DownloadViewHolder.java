/*
 * A public view holder for a download row. It keeps the row's widgets, the Rests item the row
 * shows and its adapter, and the listeners read rests and actionText from it.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.Rests;

public class DownloadViewHolder {
	public DownloadingAdapter outer;
    public ImageView thumbnail, statusIcon;
    public TextView title, speed;
    public TextView actionText;// action label, e.g. "暂停" or "重试"
    public ProgressBar progress;
    public CheckBox checkBox;
    public Rests rests;
}
