/*
 * Lists RestsSpecial categories as rows of names and marks one row as the selected one. The
 * constructor turns the given course id into a row position, and getView then shows that row's
 * name in blue with its icon visible, while every other row gets grey text and a hidden icon. Each
 * inflated row keeps a ClassificationViewHolder as its tag, so a recycled view is rebound without
 * looking up its child views again.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.RestsSpecial;

import java.util.List;

/**
 * 分类适配器
 */
public class ClassificationAdapter extends BaseAdapter {
    private Context context;
    private List<RestsSpecial> classes;
    private int selectedPosition;
    private ClassificationViewHolder holder;

    public ClassificationAdapter(Context context, List<RestsSpecial> classes, int courseId) {
        this.context = context;
        this.classes = classes;
        // The loop does not stop at a match, so the last matching index wins. With no match,
        // selectedPosition keeps its default 0 and the first row shows as selected. For example,
        // ids [4, 7, 9] with courseId 7 give position 1.
        for (int i = 0; i < classes.size(); i++) {
            if (courseId == classes.get(i).getId())
                selectedPosition = i;
        }
    }


    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 先判断convertView是否为空
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_information_class_item, null);
            // The holder is stored in an adapter field and reassigned on every call, so it only
            // refers to the row being bound at that moment.
            holder = new ClassificationViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_classification);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected_icon);
            convertView.setTag(holder);
        } else {
            // 从该条目中取出holder
            holder = (ClassificationViewHolder) convertView.getTag();
        }
        holder.nameView.setText(classes.get(position).getName());
        // Both branches set the color and the icon, because a reused view may still carry the
        // previous row's highlight.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(Color.parseColor("#16AFF1"));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            holder.selectedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

}
