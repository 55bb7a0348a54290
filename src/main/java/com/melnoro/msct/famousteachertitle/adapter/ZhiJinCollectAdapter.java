/*
 * Backs the list of collected ZhiJin posts and their removal. Rows show the title, the publish
 * time with a collected label, HTML content rendered through HtmlImageLoader, and the comment
 * count. ZhiJinCollectItemClickListener, set on the list in the constructor, opens a post, or
 * calls showMissingPrompt for one with status 0. Confirming that prompt calls removeCollect, which
 * sends the removal request and leaves the reply to RemoveCommentCallback.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.PatchedTextView;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public class ZhiJinCollectAdapter extends BaseAdapter
{
    /**
     * A shared holder, reassigned on every getView call.
     */
    private CommentTextHolder holder;
    List<FamousZhiJin> list;
    Activity activity;
    /**
     * The logged-in user's mid, read once when the adapter is built and sent in the removal
     * request.
     */
    private int mid;
    private GloableParams params;
    ProgressDialog progressDialog;
    private HtmlImageLoader htmlHelper;
    private FinalHttp http;
    Intent intent;
    
    public ZhiJinCollectAdapter(Activity act, List<FamousZhiJin> list, XListView listView)
    {
        activity = act;
        this.list = list;
        // The application object must be a GloableParams, or this cast throws.
        params = ((GloableParams)activity.getApplicationContext());
        mid = params.getUserInfo().getMid();
        http = new FinalHttp();
        listView.setOnItemClickListener(new ZhiJinCollectItemClickListener(this, list, act));
    }
    
    final void showMissingPrompt(FamousZhiJin jin, int position)
    {
        // The prompt is not stored; confirming it calls removeCollect with this post and index.
        new ZhiJinMissingPrompt(this, activity, jin, position);
    }
    
    // 取消收藏
    final void removeCollect(FamousZhiJin jin, int position)
    {
        // 检查是否有网络，如果没有不执行
        if (!NetworkUtils.isNetworkAvailable(activity))
        {
            ToastUtil.showQuickToast(activity, R.string.no_net);
        }
        else
        {
            // The request carries the user's mid, the post's disabuseId as paperId, its subject
            // and a fixed source of 6, where the video list sends 7.
            String url =
                "http://app.example/service/home/hques/removecoll?"
                    + "mid="
                    + mid
                    + "&paperId=" + jin.getDisabuseId() + "&source=6" + "&subjectId=" + jin.getSubject();
            // 取消移除收藏
            http.get(url, new RemoveCommentCallback(this, position));
        }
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
        // 加载布局
        if (convertView == null)
        {
            convertView = View.inflate(activity, R.layout.new_zhijin_list_item, null);
            holder = new CommentTextHolder(this);
            holder.titleText = (TextView)convertView.findViewById(R.id.tv_zhijin_title);
            holder.subtitleText = (TextView)convertView.findViewById(R.id.tv_zhijin_date);
            holder.countText = (TextView)convertView.findViewById(R.id.tv_zhijin_pinlun);
            holder.contentText = (PatchedTextView)convertView.findViewById(R.id.tv_zhijin_content);
            holder.timeText = (TextView)convertView.findViewById(R.id.tv_zhijin_publish);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentTextHolder)convertView.getTag();
        }
        holder.titleText.setText(list.get(position).getTitle());
        String date = list.get(position).getPublishTime();
        if (date == null)
        {
            date = "";
        }
        // Unlike ZhiJinAdapter, the suffix here is the collected label; a missing time leaves only
        // that suffix.
        holder.subtitleText.setText(date + "  收藏");
        
        // 加载图片
        // 添加图片显示
        int disabuseId = list.get(position).getDisabuseId();
        String content = list.get(position).getContent() + " ";
        // A fresh loader on each bind, keyed by disabuseId, renders the content (with a trailing
        // space) into the PatchedTextView.
        htmlHelper = new HtmlImageLoader(false, disabuseId, 2, activity, 1);
        htmlHelper.setHtml(content, holder.contentText);
        
        int pinglun = list.get(position).getCommentNum();
        // For example, 3 comments show as （3）.
        holder.countText.setText("（" + pinglun + "）");
        
        return convertView;
    }
    
}
