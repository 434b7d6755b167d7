/*
 * Supplies ViewPager pages for a list of album items. Each page is an ImageView inflated from a
 * layout and filled by the activity's albumLoader, and that page view is also returned as the page
 * key. The page count follows the size of the items list.
 */
package com.tech.mangotab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

class AlbumPagerAdapter extends PagerAdapter {
    final AlbumActivity activity;


    private final Context context;
    private ArrayList items;

    /**
     * The list is stored as given, so later changes to it change getCount and the items loaded for
     * later positions.
     */
    public AlbumPagerAdapter(AlbumActivity activity, Context context, ArrayList items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflated root is cast straight to ImageView, so the item layout must have an
        // ImageView as its root.
        View view = LayoutInflater.from(this.context).inflate(R.layout.album_layout_item, null);
        ImageView imageview = (ImageView) view;
        activity.albumLoader.loadImage(this.items.get(position), imageview);
        // The view itself is returned as the key; destroyItem and isViewFromObject rely on that
        // identity.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }
}
