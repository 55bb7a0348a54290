/*
 * Handles a tap on a child row in a VedioChapterFragment's expandable list: it builds a path-style
 * name and the id of the tapped child, stores the pager and group positions in static fields of
 * VedioTextBookActivity, and finishes the activity, returning name and id as its result.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.melnoro.msct.famousteachertitle.activity.VedioTextBookActivity;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;

import java.util.List;

class VedioChildClickListener
    implements android.widget.ExpandableListView.OnChildClickListener
{

    final VedioChapterFragment owner;
	private final List vedioSpecials;

    VedioChildClickListener(VedioChapterFragment vediochapterfragment, List list)
    {
        super();
        owner = vediochapterfragment;
		this.vedioSpecials = list;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j,
            long l)
    {
    	// Group index i reads both vedioSpecials and childrenByGroup, so the two lists must stay
    	// aligned; the name joins content, group and child as "A>B > C", with no spaces around the
    	// first separator.
    	String vedioSpecialName = owner.content+">"+((VedioSpecial) vedioSpecials.get(i)).getName()+" > "+ ((VedioSpecial) ((List) owner.childrenByGroup.get(i)).get(j)).getName();
        int vedioSpecialId = ((VedioSpecial) ((List) owner.childrenByGroup.get(i)).get(j)).getId();
        // 保存当前viewpager的位置
        VedioTextBookActivity.PAGERNUMBER = owner.position;
        // 保存当前被点击的group的位置
		VedioTextBookActivity.MGROUPPOSITION  = i;
		
        Intent intent = new Intent();
        intent.putExtra("vedioSpecialName", vedioSpecialName);
        intent.putExtra("vedioSpecialId", vedioSpecialId);
        intent.putExtra("source", 1);
        // Result code 1002 with source 1 goes back to whichever activity started this one for a
        // result.
        owner.activity.setResult(1002, intent);
        owner.activity.finish();
        return false;
    }
}
