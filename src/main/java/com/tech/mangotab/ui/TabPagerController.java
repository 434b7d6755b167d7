/*
 * Keeps a tab strip and a ViewPager in step. Tab clicks go through TabClickListener to
 * setCurrentTab, which moves the pager. Swipes come back through onPageSelected, which marks the
 * tab and the indicator and informs the page callback. addTab appends to the fragment list shared
 * with FragmentTabAdapter, so tab i stays paired with page i.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TabPagerController implements android.support.v4.view.ViewPager.OnPageChangeListener {

	public static final String TAG = TabPagerController.class.getName();

	private ViewPager pager = null;
	
	private TabStripView tabBar = null;

	private List tabTitles = null;

	private List fragments = null;
	
	private android.support.v4.app.FragmentPagerAdapter fragmentAdapter = null;
	
	private android.support.v4.view.PagerAdapter pagerAdapter = null;

	private PageIndicatorView indicator = null;
	
	private PageChangeCallback pageListener = null;
	
	private OnIndexChangedListener tabClickListener = null;
	
	private Context context;
	
	/**
	 * The fragment list is created before the adapter that holds it, and the wiring happens last,
	 * once the adapter exists.
	 */
	public TabPagerController(Context context, android.support.v4.app.FragmentManager manager, ViewPager pager, TabStripView tabBar) {
		this.context = context;
		this.pager = pager;
		this.tabBar = tabBar;
		fragments = new ArrayList();

		fragmentAdapter = new FragmentTabAdapter(this, manager, fragments);
		this.setupViewPager();
	}

	/**
	 * 设置ViewPager，设置监听回调
	 */
	public void setupViewPager() {
		// Without a pager nothing is wired; the error is only logged.
		if (pager == null) {
			Log.e(TAG, "mViewPager is null");
		} else {
			if(tabBar != null) {
				tabClickListener = new TabClickListener(this);
				tabBar.setOnTabItemClickListener(tabClickListener);
			}
			if (fragmentAdapter != null) {
				pager.setAdapter(fragmentAdapter);
			}
			// If both adapters are set, the pager keeps pagerAdapter, because it is set second.
			if (pagerAdapter != null) {
				pager.setAdapter(pagerAdapter);
			}
			// This controller becomes the pager's only page-change listener and replaces any
			// earlier one.
			pager.setOnPageChangeListener(this);
		}
	}
	
	/**
	 * 选中某个Tab时，修改UI显示状态，调用用户的回调
	 */
	@Override
	public void onPageSelected(int position) {
		if(this.indicator != null) {
			this.indicator.setSelectedIndex(position);
		}
		
		if(this.tabBar != null) {
			this.tabBar.setSelectedTab(position);
		}
		if(this.pageListener != null) {
			this.pageListener.onPageSelected(position);
		}
	}
	/**
	 * 滚动Tab页面时，调用用户的回调
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if(this.pageListener != null) {
			this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	/**
	 * 动态添加一个Tab选项
	 */
	public void addTab(String title, Fragment fragment) {
		// Empty or null titles and null fragments are ignored; tabBar must be non-null here.
		if (!TextUtils.isEmpty(title) && fragment != null) {
			tabBar.addTab(title);
			fragments.add(fragment);
			// Notifying makes the pager pick up the larger page count.
			fragmentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 滚动状态改变时，调用用户的回调
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * 显示Tab项，修改UI状态
	 */
	public void setCurrentTab(int index) {
		// Example: with 3 fragments, index 3 or -1 is logged and ignored.
		if(index >= 0 && index < this.fragments.size()) {
			// After a smooth scroll the pager also reports onPageSelected, so the tab and the
			// indicator may be set twice for the same index.
			pager.setCurrentItem(index, true);
			if(this.indicator != null) {
				this.indicator.setSelectedIndex(index);
			}
			
			if(this.tabBar != null) {
				this.tabBar.setSelectedTab(index);
			}
		} else {
			Log.e(TAG, "index exceeds bounds");
		}
	}
}
