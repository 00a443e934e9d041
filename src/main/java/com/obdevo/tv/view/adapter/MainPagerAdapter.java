package com.obdevo.tv.view.adapter;

import android.support.v4.a.f;
import android.support.v4.a.q;
import android.support.v4.a.z;

import java.util.List;

public class MainPagerAdapter extends z {
	
	List<f> fragments = null;
	List<CharSequence> titles = null;
	
	public MainPagerAdapter(q fm, List<f> _fragments,List<CharSequence> _titles) {
		super(fm);
		fragments = _fragments;
		titles = _titles;
	}

	@Override
	public f a(int pos) {
		f fragment = null;
		
		// A position past the end yields null instead of throwing; a negative one still throws.
		if(pos > fragments.size() - 1){
			fragment = null;
		}
		else {
			fragment = (f)fragments.get(pos);
		}
		
		return fragment;
	}

	@Override
	public int b() {
		return fragments.size();
	}

	// -2: the page position is always treated as changed
	@Override
	public int a(Object object) {
		return -2;
	}

	
}
