/*
 * Caches one ZhiJinAdapter row's title, date, comment count, content and publish views so a
 * recycled row is rebound without new lookups.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

class ZhiJinViewHolder
{
    ZhiJinViewHolder(ZhiJinAdapter owner)
    {
        super();
        this.owner = owner;
    }
    
    final ZhiJinAdapter owner;
    TextView titleView;
    TextView dateView;
    TextView commentView;
    PatchedTextView contentView;
    TextView publishView;
    
}
