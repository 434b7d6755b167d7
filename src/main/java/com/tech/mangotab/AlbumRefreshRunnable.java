/*
 * Runs on the fragment's handler after AlbumLoadThread finishes, and tells the album adapter its
 * data changed.
 */
package com.tech.mangotab;

class AlbumRefreshRunnable implements Runnable {
	
	final AlbumLoadThread loader;
		
	AlbumRefreshRunnable(AlbumLoadThread loader) {
		this.loader = loader;
	}
	
    @Override
    public void run() {
    	loader.fragment.albumAdapter.notifyDataSetChanged();;
    }
}
