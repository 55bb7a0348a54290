/*
 * Supplies one ScrollFragment page per entry in a VideoFragment2's specials list, reading the
 * fragment's fields each time a page or title is requested, and attaches the listener set through
 * setCallback to every page it creates.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;
import com.melnoro.msct.famousteachertitle.flying.ScrollFragment;
import com.melnoro.msct.famousteachertitle.flying.ScrollListener;

class VedioPagerAdapter extends FragmentStatePagerAdapter {
    final VideoFragment2 screen;
    private ScrollListener callback;

    public VedioPagerAdapter(VideoFragment2 videofragment, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        screen = videofragment;
    }


    /**
     * Only pages created after this call receive the listener; pages that already exist are not
     * updated.
     */
    public void setCallback(ScrollListener scrolllistener) {
        callback = scrolllistener;
    }

    @Override
    public int getCount() {
        // A null specials list gives zero pages, so getItem and getPageTitle are not asked for any
        // position.
        return screen.specials == null ? 0 : screen.specials.size();
    }

    public Fragment getItem(int i) {
        // Since getCount equals specials.size(), i % size equals i for every page position; each
        // page gets the book id, its position, the special's name and id, and the three shared
        // lists.
        ScrollFragment scrollfragment = VedioChapterFragment2.newInstance(screen.selectedBook.getSchoolbook_id(), i,
                screen.specials.get(i % screen.specials.size()).getName(), screen.subjectIndex, screen.specials,
                screen.recommendedVideos, screen.allVideos, screen.specials.get(i % screen.specials.size()).getId());
        if (callback != null) {
            scrollfragment.setScrollListener(callback);
        }
        return scrollfragment;
    }


    public CharSequence getPageTitle(int i) {
        return ((VedioSpecial) screen.specials.get(i % screen.specials.size())).getName().toUpperCase();
    }
}
