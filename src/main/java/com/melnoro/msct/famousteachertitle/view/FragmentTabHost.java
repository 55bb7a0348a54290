package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

/**
 * The support library's FragmentTabHost, telling whether it is attached to a window and able to
 * reload a tab.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {
	public boolean mAttached;
	private FragmentManager mFragmentManager;

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup(context, manager, containerId);
		mFragmentManager = manager;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mAttached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mAttached = false;
	}

	/**
	 * Shows the tab with a fresh view: the current tab's fragment is detached and attached again
	 * in ft (begun here when null), so it builds its view anew; another tab is switched to, which
	 * builds its view as well, and ft is returned as given.
	 */
	public FragmentTransaction reloadTab(String tag, FragmentTransaction ft) {
		if (!tag.equals(getCurrentTabTag())) {
			setCurrentTabByTag(tag);
			return ft;
		}
		Fragment fragment = mFragmentManager.findFragmentByTag(tag);
		if (fragment != null) {
			if (ft == null) {
				ft = mFragmentManager.beginTransaction();
			}
			ft.detach(fragment);
			ft.attach(fragment);
		}
		return ft;
	}
}
