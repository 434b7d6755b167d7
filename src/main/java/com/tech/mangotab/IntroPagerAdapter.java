/*
 * Serves a fixed list of prebuilt intro views to a ViewPager. The view for a position is added
 * when it is instantiated, and the same list entry is removed when it is destroyed.
 */
package com.tech.mangotab;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class IntroPagerAdapter extends PagerAdapter {
    final FlashActivity activity;

    public IntroPagerAdapter(FlashActivity activity, List<View> introPages) {
        super();
        this.activity = activity;
        this.pages = introPages;
    }

	private List pages;
	
   @Override
   public Object instantiateItem(View container, int position) {
       int pos = position;
       ((ViewPager) container).addView((View) this.pages.get(pos), 0);
       return this.pages.get(pos);
    }

   @Override
   public void destroyItem(View container, int position, Object object) {
       ((ViewPager) container).removeView((View) this.pages.get(position));
    }

   @Override
   public boolean isViewFromObject(View container, Object object) {
       return container == object;
    }

   @Override
   public int getCount() {
       return this.pages.size();
    }
}
