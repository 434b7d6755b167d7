/*
 * Turns a tab strip click into TabPagerController.setCurrentTab for that index.
 */
package com.tech.mangotab.ui;

class TabClickListener implements OnIndexChangedListener {

	final TabPagerController controller;

	TabClickListener(TabPagerController controller) {
		this.controller = controller;
	}

	@Override
	public void onIndexChanged(int index) {
		controller.setCurrentTab(index);
	}
	
}
