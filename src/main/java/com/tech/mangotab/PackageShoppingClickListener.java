/*
 * Changes the buy button's text colour, then opens PackageShoppingActivity with a slide
 * transition. ChartletFragment.onStart restores the colour when the user returns.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class PackageShoppingClickListener implements View.OnClickListener {
	
	final ChartletFragment fragment;
	
	PackageShoppingClickListener(ChartletFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public void onClick(View view) {
    	fragment.buyNowButton.setTextColor(0xfff83f3a);
		Intent i = new Intent(fragment.getActivity(), PackageShoppingActivity.class);
		fragment.getActivity().startActivity(i);
		// overridePendingTransition is called after startActivity so that it applies to this
		// launch.
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
};
