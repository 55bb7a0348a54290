/*
 * Caches the views of one collected-video row so a recycled row skips findViewById;
 * VideoCollectAdapter fills every field when it inflates a row but binds text only to the title
 * and date.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VideoCollectViewHolder
{
    VideoCollectViewHolder(VideoCollectAdapter owner)
    {
        super();
        this.owner = owner;
    }

    final VideoCollectAdapter owner;
    TextView titleView;
    TextView dateView;
    TextView commentView;
    ImageView iconView;
   	RelativeLayout addressLayout;
   	RelativeLayout myLayout;
    LinearLayout addVideoLayout;

}
