/*
 * Keeps the views of a non-header notice row for reuse.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {
    TextView title;
    TextView time;
    ImageView logo;

}
