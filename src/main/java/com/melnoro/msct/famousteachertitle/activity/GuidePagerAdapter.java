/*
 * Supplies the pages of a vertical pager on the send-flowers screen from a fixed list of views.
 * Each page is added to the container when it is created and removed when it is destroyed, and the
 * view itself is the page key. Creating page 0 also wires it up: the animated down arrow is stored
 * in the activity, and the list gets a SendFlowersAdapter whose rows fade in. That page also gets
 * a click area that closes the pager.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Parcelable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.PagerAdapter;
import com.melnoro.msct.famousteachertitle.adapter.SendFlowersAdapter;
import com.melnoro.msct.famousteachertitle.view.VerticalViewPager;

import java.io.IOException;
import java.util.List;

class GuidePagerAdapter extends PagerAdapter {
    final SendFlowersActivity activity;
    //界面列表  
    public List<View> views;

    public GuidePagerAdapter(SendFlowersActivity activity, List<View> views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their own view, which matches what instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((VerticalViewPager) container).addView(views.get(position), 0);

        // Only page 0 gets extra setup. Every page has already been added at index 0 of the
        // container.
        switch (position) {
            case 0:
                // 给ListView设置适配器
                ListView listView = (ListView) container.findViewById(R.id.list_show_text);
                activity.btn_popu_down = (GifView) container.findViewById(R.id.btn_popu_down);
                try {
                    // Opens the raw GIF resource and closes it at once. An IOException from this
                    // is ignored.
                    activity.getResources().openRawResource(R.drawable.down_gif).close();
                } catch (IOException e) {
                }
                activity.btn_popu_down.setGifImage(R.drawable.down_gif);

                activity.btn_popu_down.destroyDrawingCache();
                AnimationSet set = new AnimationSet(false);
                AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);

                alpha.setDuration(500);
                set.addAnimation(alpha);
                listView.setAdapter(new SendFlowersAdapter(activity));
                // A delay of 1.0 means each row starts its 500 ms fade only after the row before
                // it has fully faded in.
                listView.setLayoutAnimation(new LayoutAnimationController(set, 1.0f));

                RelativeLayout rl_popu_down = (RelativeLayout) container.findViewById(R.id.layout_popu_down);
                rl_popu_down.setOnClickListener(new ReturnToSendClickListener(this));

                break;
            default:
                break;
        }

        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((VerticalViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no saved state for these pages.
        return null;
    }
}
