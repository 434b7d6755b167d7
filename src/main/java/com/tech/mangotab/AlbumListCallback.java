/*
 * Applies one page of album results to the fragment. It stops the matching refresh spinner, clears
 * the list on a full reload, converts each ChapterInfo into an Album and appends it, then notifies
 * the adapter. loadMode 1 means a reload from the top, and any other value is treated as
 * load-more. Only reloads are written to AlbumDao, so the stored copy holds what the latest reload
 * returned.
 */
package com.tech.mangotab;

import com.tech.mangotab.model.Album;
import com.tech.mangotab.dao.AlbumDao;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.ChapterInfo;
import com.tech.mangotab.model.FlagListResponse;

import java.util.List;

class AlbumListCallback implements ApiCallback<FlagListResponse> {
	private final int loadMode;
	
	final ChartletFragment fragment;
	
	AlbumListCallback(ChartletFragment fragment, int loadMode) {
		this.fragment = fragment;
		this.loadMode = loadMode;
	}
	
	public void onAlbumsLoaded(FlagListResponse response) {
        // The pull-down spinner is stopped in both modes, the pull-up spinner only for load-more.
        fragment.albumWall.onPullDownRefreshComplete();
        List<ChapterInfo> photos = response.list;
        if (loadMode == 1) {
        	fragment.albums.clear();
        } else {
        	fragment.albumWall.onPullUpRefreshComplete();
        }
        
        // Once the response says no more pages, pulling up no longer loads; this class never turns
        // it back on.
        if (!response.enabled) {
        	fragment.albumWall.setPullLoadEnabled(false);
        }
        
        // A null or empty page adds nothing, so a reload with no results leaves the wall empty.
        if (photos != null && photos.size() > 0) {
            for (ChapterInfo photo : photos) {
            	Album album = new Album();
            	album.setAlbumId(photo.getAlbumId());
            	album.setBaseUrl(photo.getPreviewDirUrl());
            	album.setCoverId(photo.getCoverId());
            	album.setDeliverCnt(photo.getDeliverCount());
            	album.setPhotoIds(photo.getPhotoIds());
            	album.setCreateTime(photo.getCreateTime());
            	album.setSequence(photo.getOrderCount());
            	
            	fragment.albums.add(album);
            }
        }
        
        // The saved list is what AlbumLoadThread reads the next time the wall is built.
        if (loadMode == 1) {
        	AlbumDao.save(fragment.getActivity(), fragment.albums);
        }
        
        fragment.albumAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(FlagListResponse result) {
	   onAlbumsLoaded(result);
	}

	@Override
	public void onError(String msg) {
        // On error, pageIndex decides which spinner to stop; loadMode is not used. A failed
        // load-more steps pageIndex back, so the next one asks for the same page again.
        if (fragment.pageIndex == 1) {
        	fragment.albumWall.onPullDownRefreshComplete();
        } else {
        	fragment.albumWall.onPullUpRefreshComplete();
        	fragment.pageIndex--;
        }
	}
}
