/*
 * Handles group expansion in a VedioChapterFragment's expandable list; it stores the fragment, but
 * onGroupExpand has an empty body.
 */
package com.melnoro.msct.famousteachertitle.fragment;

class GroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener
{
    final VedioChapterFragment owner;
    GroupExpandListener(VedioChapterFragment vediochapterfragment)
    {
        super();
        owner = vediochapterfragment;
    }

    @Override
    public void onGroupExpand(int i)
    {   
    }
}
