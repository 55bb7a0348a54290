/*
 * Opens NewZhiJinDetailActivity for the tapped post, passing it as the famousZhiJins extra and
 * waiting for a result with request code 1100.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.NewZhiJinDetailActivity;

import java.io.Serializable;
import java.util.List;

/** 知津列表项单击事件监听类 */
class ZhiJinItemClickListener implements AdapterView.OnItemClickListener
{
    final ZhiJinAdapter owner;
    private final List list;
    private final Context context;
    
    ZhiJinItemClickListener(ZhiJinAdapter owner, List list, Context context)
    {
        super();
        this.owner = owner;
        this.list = list;
        this.context = context;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position p reads list index p - 1; position 0 and positions beyond the list do nothing.
        if ((position > 0) && (position <= list.size()))
        {
            // The cast to Serializable selects that putExtra overload, and the context must be an
            // Activity for the launch to work.
            owner.intent = new Intent(context, NewZhiJinDetailActivity.class);
            // 传入FamousZhiJins对象
            owner.intent.putExtra("famousZhiJins", (Serializable)list.get(position - 1));
            ((Activity)context).startActivityForResult(owner.intent, 1100);
        }
    }
    
}
