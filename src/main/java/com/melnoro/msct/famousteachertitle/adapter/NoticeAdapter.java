/*
 * Shows a list of Notice items. The first row uses a separate header layout with a picture and
 * title; every other row shows a title, a publish time and a picture. Picture paths are prefixed
 * with the server base address and loaded through FinalBitmap. The header row is always inflated
 * fresh, while other rows keep their views in a NoticeViewHolder tag.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Notice;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NoticeAdapter extends BaseAdapter {
    private Activity activity;
    private List<Notice> notices;

    private FinalBitmap bitmap;
    public NoticeAdapter(Activity activity1, List<Notice> notices) {
        this.activity = activity1;
        this.notices = notices;
        bitmap = FinalBitmap.create(activity1);
    }
    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convert, ViewGroup viewGroup) {
        View view = null;
        NoticeViewHolder holder = null;
        Notice notice = notices.get(i);
        // Row 0 is never reused, so it needs no holder.
        if (i == 0) {
            view = View.inflate(activity, R.layout.system_notice_item1, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_first_logo);
            TextView tv = (TextView) view.findViewById(R.id.tv_first_title);
            bitmap.display(iv,"http://teacher.example" + notice.getPublicPic());
            tv.setText(notice.getPublicTitle() + "");
        } else {
            // Only a reused RelativeLayout is kept, and its tag is cast to NoticeViewHolder; any
            // other view is replaced by a fresh inflate with a new holder.
            if (convert == null || !(convert instanceof RelativeLayout)) {
                view = View.inflate(activity, R.layout.system_notice_item2, null);
                holder = new NoticeViewHolder();
                holder.title = (TextView) view.findViewById(R.id.tv_other_title);
                holder.time = (TextView) view.findViewById(R.id.tv_other_time);
                holder.logo = (ImageView) view.findViewById(R.id.iv_other_logo);
                view.setTag(holder);
            } else {
                view = convert;
                holder = (NoticeViewHolder) view.getTag();

            }
            // Every field is rebound here because the holder may come from a row that showed
            // another notice.
            holder.title.setText(notice.getPublicTitle() + "");
            holder.time.setText("发布时间：" + notice.getPublicPublishDate());
            bitmap.display(holder.logo,"http://teacher.example" + notice.getPublicPic());
        }
        return view;
    }
}
