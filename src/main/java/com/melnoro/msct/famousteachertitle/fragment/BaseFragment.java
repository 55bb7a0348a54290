/*
 * Base for the app's fragments: it creates a FinalHttp client in onCreate for subclasses to send
 * requests with. It also offers showBottomBar, which makes the host activity's bottom navigation
 * visible when the fragment is attached.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;

import net.tsz.afinal.FinalHttp;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreate, so it is usable from onCreateView onward, because onCreate runs first
     * in the fragment lifecycle.
     */
    protected FinalHttp finalHttp;

    /**
     * Returns null while the fragment has no activity, and showBottomBar then does nothing.
     */
    private View getBottomLayout() { // 获取底部导航容器的视图
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return activity.findViewById(R.id.ll_bottom_msct);
    }

    /**
     * 显示底部导航按钮
     */
    protected void showBottomBar() {
        View bottomBar = getBottomLayout();
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finalHttp = new FinalHttp();
    }
}
