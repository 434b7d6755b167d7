/*
 * Reads stored albums off the main thread and replaces the fragment's list. It then posts to the
 * fragment's handler, so the adapter refresh runs on the handler's thread.
 */
package com.tech.mangotab;

import com.tech.mangotab.dao.AlbumDao;

class AlbumLoadThread extends Thread {
	
	final ChartletFragment fragment;
	
	AlbumLoadThread(ChartletFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
        fragment.albums = AlbumDao.loadAll(fragment.getActivity());
        fragment.handler.post(new AlbumRefreshRunnable(this));
	};
}
