/*
 * Lists SchoolBook entries, one text row per book showing its schoolbook name. getView inflates a
 * new row on every call and ignores convertView, so rows are not recycled.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;

import java.util.List;

public class SchoolBookAdapter extends BaseAdapter {


    private Activity context;
    /**
     * The caller's list is kept by reference, so changes to it appear once notifyDataSetChanged is
     * called.
     */
    private List<SchoolBook> list;

    public SchoolBookAdapter(Activity context, List<SchoolBook> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View views = View.inflate(context,R.layout.adapter_school_books, null);
        TextView tv_child = (TextView)views.findViewById(R.id.tv_child_school_book);

        tv_child.setText(list.get(position).getSchoolbook_name());

        return views;
    }
}
