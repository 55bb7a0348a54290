/*
 * Backs a list of ZhiJin posts. Each row shows the title, the publish time with a published label,
 * HTML content rendered through HtmlImageLoader, and the comment count. Taps go to
 * ZhiJinItemClickListener, which the constructor creates over the same list; it opens the detail
 * screen and stores its intent in this adapter's intent field.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.view.PatchedTextView;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.List;

/**
 * 知津列表adapter，标题、内容、发布时间和评论数一起显示
 */
public class ZhiJinAdapter extends BaseAdapter
{
    private Context context;
    private List<FamousZhiJin> list;
    private HtmlImageLoader htmlHelper;
    /**
     * One holder field shared by all rows, reassigned on every getView call.
     */
    private ZhiJinViewHolder holder;
    /**
     * Set by the click listener just before it starts the detail activity.
     */
    Intent intent;
    
    public ZhiJinAdapter(Context context, List<FamousZhiJin> list, XListView listView)
    {
        super();
        this.context = context;
        this.list = list;
        listView.setOnItemClickListener(new ZhiJinItemClickListener(this, list, context));
    }
    
    @Override
    public int getCount()
    {
        return list.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // 加载布局
            convertView = View.inflate(context, R.layout.new_zhijin_list_item, null);
            // 创建holder对象
            holder = new ZhiJinViewHolder(this);
            // 初始化控件
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_zhijin_title);
            holder.dateView = (TextView)convertView.findViewById(R.id.tv_zhijin_date);
            holder.commentView = (TextView)convertView.findViewById(R.id.tv_zhijin_pinlun);
            holder.contentView = (PatchedTextView)convertView.findViewById(R.id.tv_zhijin_content);
            
            holder.publishView = (TextView)convertView.findViewById(R.id.tv_zhijin_publish);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (ZhiJinViewHolder)convertView.getTag();
        }
        holder.titleView.setText(list.get(position).getTitle());
        String date = list.get(position).getPublishTime();
        // A missing publish time becomes empty, so the row reads only the suffix instead of "null"
        // followed by the suffix.
        if (date == null)
        {
            date = "";
        }
        holder.dateView.setText(date + "  发布");
        
        // 加载图片
        // 添加图片显示
        int disabuseId = list.get(position).getDisabuseId();
        String content = list.get(position).getContent() + " ";
        // A new HtmlImageLoader is built on each bind, keyed by the row's disabuseId, and it
        // replaces the previous loader in htmlHelper.
        htmlHelper = new HtmlImageLoader(false, disabuseId, 2, context, 1);
        htmlHelper.setHtml(content, holder.contentView);
        
        int pinglun = list.get(position).getCommentNum();
        // The count is wrapped in full-width parentheses, so 12 comments show as （12）.
        holder.commentView.setText("（" + pinglun + "）");
        
        return convertView;
    }
    
}
