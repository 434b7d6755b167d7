/*
 * Serves pages from a fragment list held by reference, so fragments the controller adds to that
 * list appear after notifyDataSetChanged.
 */
package com.tech.mangotab.ui;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentTabAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private List fragments;

	public FragmentTabAdapter(TabPagerController tabPagerController, android.support.v4.app.FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int arg0) {
		// The list is raw, so an entry that is not a Fragment fails the cast here.
		return (Fragment) fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

}
