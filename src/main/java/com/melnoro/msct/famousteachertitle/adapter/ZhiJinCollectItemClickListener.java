/*
 * Handles taps on the collected ZhiJin list. A post with status 0 gets the missing-resource
 * prompt. Any other post opens NewZhiJinDetailCollectActivity for a result, with request code 2
 * and the post as the famousZhiJins extra.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.NewZhiJinDetailCollectActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;

import java.util.List;

class ZhiJinCollectItemClickListener implements AdapterView.OnItemClickListener
{
    final ZhiJinCollectAdapter owner;
    private final List list;
    private final Activity activity;

    ZhiJinCollectItemClickListener(ZhiJinCollectAdapter owner, List list, Activity activity)
    {
        super();
        this.owner = owner;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position p reads list index p - 1, so position 0 and anything past the list size are
        // ignored; position 1 is the first post.
        if ((position > 0) && (position <= list.size()))
        {
            FamousZhiJin jin = (FamousZhiJin)list.get(position - 1);
            if (jin.getStatus() == 0)
            {
                owner.showMissingPrompt(jin,position-1);
            }
            else
            {
                owner.intent = new Intent(activity, NewZhiJinDetailCollectActivity.class);
                // 传入FamousZhiJins对象
                owner.intent.putExtra("famousZhiJins", jin);
                activity.startActivityForResult(owner.intent, 2);
            }
        }
    }
}
