/*
 * Pages through the first layer of the chapter tree: one VedioChapterFragment per firstLayer item,
 * each given all three layer lists plus that item's name, id and page position.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melnoro.msct.famousteachertitle.fragment.VedioChapterFragment;

class VideoLayerPagerAdapter extends FragmentStatePagerAdapter {
    final VedioTextBookActivity activity;

    public VideoLayerPagerAdapter(VedioTextBookActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null firstLayer gives zero pages, so the adapter can be attached before the data has
        // arrived.
        return activity.firstLayer==null?0:activity.firstLayer.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position is taken modulo firstLayer.size(); for example, with 4 items position 5 maps to
        // item 1, while the unwrapped position is still passed to the fragment.
        return VedioChapterFragment.newInstance(activity.firstLayer.get(position%activity.firstLayer.size()).getName(), activity.vedioSpecialId, activity.firstLayer, activity.secondLayer, activity.thirdLayer, activity.firstLayer.get(position%activity.firstLayer.size()).getId(), position);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are the item names in upper case, wrapped the same way as in getItem.
        return activity.firstLayer.get(position%activity.firstLayer.size()).getName().toUpperCase();
    }
}
