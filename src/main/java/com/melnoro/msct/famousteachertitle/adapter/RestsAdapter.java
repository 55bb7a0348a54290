/*
 * Lists resources for one special. Row 0 is a header that can open the specials screen, and each
 * later row shows one Rests with an icon chosen from its course type and a download button; with
 * no resources, row 1 shows the no-data layout instead. Rows are inflated once, keep their holder
 * as the tag and are rebound on every call. OpenClassListener and DownloadClickListener reach back
 * into the package-visible fields and into startDownload and showPreparingNotice.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.bean.RestsSpecial;
import com.melnoro.msct.famousteachertitle.download.DownloadService;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import java.util.List;

public class RestsAdapter extends BaseAdapter {
    /**
     * Read by the listeners: app supplies the viewed teacher and the logged-in user, and activity
     * hosts the dialogs and the activity result.
     */
    GloableParams app;
    Activity activity;
    List<RestsSpecial> specials;
    int resultPosition;

    /**
     * Both must stay compile-time constants, because getView uses them as switch case labels.
     */
    private final int titleType = 0;// item布局文件的类型标识
    private final int itemType = 1;// item布局文件的类型标识
    private List<Rests> rests;
    /**
     * Scratch references, overwritten on each getView call; they keep no row state between calls.
     */
    private TitleItemHolder titleHolder;
    private RestsItemHolder itemHolder;
    private RestsSpecial special;

    public RestsAdapter(Activity activity, List<Rests> rests, RestsSpecial special, List<RestsSpecial> specials, int resultPosition) {
        app = (GloableParams) activity.getApplicationContext();
        this.activity = activity;
        this.specials = specials;
        this.resultPosition = resultPosition;
        this.special = special;
        this.rests = rests;
    }

    /**
     * Called by DownloadClickListener; the dialog is built and no reference to it is kept.
     */
    final void showPreparingNotice() {
        new PreparingNotice(this, activity);
    }

    /**
     * Shows a progress dialog, then hands the item to DownloadService in an add_to_download
     * intent; both DownloadClickListener and OverwriteConfirm start downloads here.
     */
    final void startDownload(Rests rests) {
        ProgressDialogHelper.show(activity);
        Intent intent = new Intent(activity, DownloadService.class);
        intent.setAction("add_to_download");
        intent.putExtra("item", rests);
        activity.startService(intent);
    }

    @Override
    public int getCount() {
        // 首行为标题；无数据时再显示一行空数据提示
        if (rests.size() == 0) {
            return 2;
        } else {
            return rests.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Position p in 1..size maps to rests[p-1]; the header and the empty-list placeholder give
        // null.
        return position > 0 && position <= rests.size() ? rests.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 1 get types 0 and 1; every later position yields -1 and is built
        // and bound by the default branches in getView.
        if (position == 0) {
            return titleType;
        } else if (position == 1) {
            return itemType;
        }
        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int listViewType = getItemViewType(position);
        // A null view means a fresh row: inflate the layout for its type and cache its children in
        // a holder stored as the tag, which the second switch reads back.
        if (view == null) {
            switch (listViewType) {
                case titleType:
                    titleHolder = new TitleItemHolder(this);
                    view = View.inflate(activity, R.layout.new_rests_title_item, null);
                    titleHolder.classificationView = (TextView) view.findViewById(R.id.tv_classification);
                    titleHolder.infoTitleLayout = (RelativeLayout) view.findViewById(R.id.rl_information_title);
                    titleHolder.infoLayout = (RelativeLayout) view.findViewById(R.id.rl_information);
                    view.setTag(titleHolder);
                    break;

                case itemType:
                default:
                    view = View.inflate(activity, R.layout.rests_list_item, null);
                    itemHolder = new RestsItemHolder(this);
                    itemHolder.iconView = (ImageView) view.findViewById(R.id.iv_rests);
                    itemHolder.titleView = (TextView) view.findViewById(R.id.tv_rests_title);
                    itemHolder.dateView = (TextView) view.findViewById(R.id.tv_Date);
                    itemHolder.downloadCountView = (TextView) view.findViewById(R.id.tv_load_sum);
                    itemHolder.downloadButton = (LinearLayout) view.findViewById(R.id.ll_down_load);
                    itemHolder.contentLayout = (RelativeLayout) view.findViewById(R.id.my_relative);
                    itemHolder.noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_data);
                    view.setTag(itemHolder);
                    break;
            }
        }
        switch (listViewType) {
            case titleType:
                titleHolder = (TitleItemHolder) view.getTag();
                // With resultPosition 0 the info block is hidden, so special is read only when
                // resultPosition is non-zero.
                if (resultPosition == 0) {
                    titleHolder.infoLayout.setVisibility(View.GONE);
                } else {
                    titleHolder.infoLayout.setVisibility(View.VISIBLE);
                    titleHolder.classificationView.setText(special.getName());
                }
                titleHolder.infoTitleLayout.setOnClickListener(new OpenClassListener(this));
                break;

            case itemType:
            default:
                itemHolder = (RestsItemHolder) view.getTag();
                // The empty case is reached only at position 1, since getCount then yields just
                // two rows.
                if (rests.size() == 0) {
                    itemHolder.contentLayout.setVisibility(View.GONE);
                    itemHolder.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.contentLayout.setVisibility(View.VISIBLE);
                    itemHolder.noDataLayout.setVisibility(View.GONE);
                    Rests item = rests.get(position - 1);
                    itemHolder.downloadCountView.setText(item.getDownTimes() + "");
                    itemHolder.titleView.setText(item.getTitle());
                    itemHolder.dateView.setText(item.getPublishTime());
                    String type = item.getCourseType();

                    // Order matters: the first matching substring wins. A type matching none clears
                    // the icon.
                    if (type.contains("po") || type.contains("pp")) {
                        itemHolder.iconView.setBackgroundResource(R.drawable.ppt);
                    } else if (type.contains("pdf")) {
                        itemHolder.iconView.setBackgroundResource(R.drawable.pdf);
                    } else if (type.contains("ht")) {
                        itemHolder.iconView.setBackgroundResource(R.drawable.shijuanab);
                    } else if (type.contains("do")) {
                        itemHolder.iconView.setBackgroundResource(R.drawable.word);
                    } else if (type.contains("xl")) {
                        itemHolder.iconView.setBackgroundResource(R.drawable.book);
                    } else if (type.contains("txt")) {
                        itemHolder.iconView.setBackgroundResource(R.drawable.txt);
                    } else {
                        itemHolder.iconView.setBackgroundResource(0);
                    }
                    // The listener captures the bound item, so each row's button downloads its own
                    // resource.
                    itemHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, item));
                }
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Returns the same number as getCount, e.g. 4 for three resources.
        if (rests.size() == 0) {
            return 2;
        } else {
            return rests.size() + 1;
        }
    }
}
