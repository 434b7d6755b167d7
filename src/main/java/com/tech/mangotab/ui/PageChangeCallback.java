/*
 * Page events that TabPagerController forwards from its ViewPager to the app.
 */
package com.tech.mangotab.ui;

/**
 * 绑定ViewPager的事件回调
 *
 */
public interface PageChangeCallback {

	public void onPageScrollStateChanged(int state);
	
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels);

	public void onPageSelected(int position);
	
}
