/*
 * Fragment pager adapter that serves pages from a fixed fragment list, with the page count equal
 * to the list size. Returning POSITION_NONE makes each notifyDataSetChanged rebuild every page,
 * not just the changed ones.
 */
package com.obdevo.tv.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
	
	List<Fragment> fragments = null;
	List<CharSequence> titles = null;
	
	public MainPagerAdapter(FragmentManager fm, List<Fragment> _fragments,List<CharSequence> _titles) {
		super(fm);
		fragments = _fragments;
		titles = _titles;
	}

	@Override
	public Fragment getItem(int pos) {
		Fragment fragment = null;
		
		// For example, with 3 fragments position 3 returns null; a negative position passes this
		// test and fails inside get.
		if(pos > fragments.size() - 1){
			fragment = null;
		}
		else {
			fragment = fragments.get(pos);
		}
		
		return fragment;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	// the page position is always treated as changed
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	
}
