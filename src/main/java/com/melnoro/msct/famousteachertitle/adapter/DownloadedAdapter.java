/*
 * Lists the downloads stored locally for one user, queried through FinalDb with localStatus 2 and
 * the given umid and ordered by timeForDown. The constructor and reload both run that query,
 * update the count label, and switch between the list and the empty image. The delete icon's
 * visibility changes only when MyDownloadActivity.currIndex is 1. In edit mode each row shows a
 * checkbox whose listener writes into selected and swaps deleteView, both shared with
 * DownloadCheckListener2. RedownloadTip deletes a record and then calls reload.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.MyDownloadActivity;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

@SuppressLint("SimpleDateFormat")
public class DownloadedAdapter extends BaseAdapter {

    /**
     * Replaced by a new list on every reload, so a reference kept across reload points at the old
     * data.
     */
    public List<Rests> items;
    FinalDb db;
    Activity context;
    public boolean isEditMode = false;
    /**
     * Keyed by Rests id and not cleared by reload, so ids still present after a reload come back
     * checked in getView.
     */
    public Map<Integer, Rests> selected;
    private ListView listView;
    private ImageView emptyView;
    /**
     * Package-private so DownloadCheckListener2 can swap its image as selections change.
     */
    ImageView deleteView;
    private TextView textView;
    private int umid;

    private SimpleDateFormat format;

    @SuppressLint("UseSparseArrays")
    public DownloadedAdapter(Activity context, ListView listView,
                             ImageView emptyView, ImageView deleteView, int umid,
                             TextView textView) {
        super();
        this.context = context;
        this.listView = listView;
        this.emptyView = emptyView;
        this.deleteView = deleteView;
        this.textView = textView;
        this.umid = umid;
        db = DbHelper.getDatabase(context);
        // umid is concatenated into the where clause, and timeForDown is passed as the ordering.
        items = db.findAllByWhere(Rests.class, "localStatus=2 and umid=" + umid,
                "timeForDown");

        textView.setText("已下载（" + items.size() + "）");

        // With 0 items and currIndex 1, the delete icon and the list are hidden and the empty
        // image is shown. With any other currIndex the icon keeps whatever visibility it had.
        if (items.size() == 0) {
            if (MyDownloadActivity.currIndex == 1) {
                deleteView.setVisibility(View.GONE);
            }
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (MyDownloadActivity.currIndex == 1) {
                deleteView.setVisibility(View.VISIBLE);
            }
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        selected = new HashMap<Integer, Rests>();
        // Used by getView to print timeForDown as year-month-day hour:minute:second.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void refresh() {
        reload();
    }

    public void reload() {
        items = db.findAllByWhere(Rests.class, "localStatus=2 and umid=" + umid,
                "timeForDown");

        // Leaves edit mode so checkboxes hide on the redraw, but selected keeps its entries.
        isEditMode = false;
        notifyDataSetChanged();

        textView.setText("已下载（" + items.size() + "）");

        if (items.size() == 0) {
            if (MyDownloadActivity.currIndex == 1) {
                deleteView.setVisibility(View.GONE);
            }

            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (MyDownloadActivity.currIndex == 1) {
                deleteView.setVisibility(View.VISIBLE);
            }
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showRedownloadDialog(Rests item) {
        // The dialog is not stored. Its confirm path deletes the record and calls back into
        // reload.
        new RedownloadTip(DownloadedAdapter.this, context, item);
    }

    // 设置编辑模式，显示或隐藏checkbox
    public void setEditMode(boolean isEdit) {
        isEditMode = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DownloadViewHolder2 holder;
        String courseType;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.viewpager_downloaded_item, null);
            holder = new DownloadViewHolder2();
            holder.adapter = this;
            holder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.iv_file_type);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_file_name);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_file_time);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.downloaded_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder2) convertView.getTag();
        }
        Rests item = items.get(position);
        holder.rests = item;
        // Concatenation turns a null type into the text null, which matches no check and reaches
        // the else branch. Matching uses contains and the first hit wins: "pptx" hits "pp", "docx"
        // hits "do", "html" hits "ht".
        courseType = item.getCourseType() + "";
        if (courseType.contains("po") || courseType.contains("pp")) {
            holder.typeIcon.setBackgroundResource(R.drawable.ppt);
        } else if (courseType.contains("pdf")) {
            holder.typeIcon.setBackgroundResource(R.drawable.pdf);
        } else if (courseType.contains("ht")) {
            holder.typeIcon.setBackgroundResource(R.drawable.shijuanab);
        } else if (courseType.contains("do")) {
            holder.typeIcon.setBackgroundResource(R.drawable.word);
        } else if (courseType.contains("xl")) {
            holder.typeIcon.setBackgroundResource(R.drawable.book);
        } else if (courseType.contains("txt")) {
            holder.typeIcon.setBackgroundResource(R.drawable.txt);
        } else {
            // Resource 0 clears the background so a recycled row drops the previous item's icon.
            holder.typeIcon.setBackgroundResource(0);
        }

        // The checked state comes from selected, so a recycled row shows the map's state and not
        // the previous row's.
        if (selected.containsKey(item.getId())) {// 选中了checkbox
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        if (isEditMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind, replacing the one from the row's earlier
        // use.
        holder.checkBox.setOnCheckedChangeListener(new DownloadCheckListener2(
                DownloadedAdapter.this, holder));

        holder.nameView.setText(item.getTitle() + "");

        // getTimeForDown is taken as epoch milliseconds by the Date constructor.
        holder.timeView.setText(format.format(new Date(item.getTimeForDown()))
                + "");

        return convertView;
    }

}
