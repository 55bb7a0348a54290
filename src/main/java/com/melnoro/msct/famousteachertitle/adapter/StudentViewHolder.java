/*
 * Holds one student row's views, including the divider hidden on the last row, and the
 * StudentAdapter passed in.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

class StudentViewHolder {
    TextView titleView;
    TextView schoolView;
    ImageView dividerView;
    TextView contentView;
    CircleImageView avatarView;
    final StudentAdapter owner;

    StudentViewHolder(StudentAdapter adapter) {
        owner = adapter;
    }
}
