/*
 * Serves a fixed set of fragments to a ViewPager, one page per fragment in the given order.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The fragments are copied into this adapter's own list, so later changes to the caller's
		// list do not change the page count.
		this.fragments.addAll(fragments);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
