/*
 * Handles the result of an album delete request. On success it reloads with mode 1 and toasts; on
 * error it toasts the message. Both paths return early if the fragment has no activity.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class AlbumDeleteCallback implements ApiCallback<String> {
	
	final ChartletFragment fragment;
	
	AlbumDeleteCallback(ChartletFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onDeleteSuccess(String response) {
		if (fragment.getActivity() == null) {
			return;
		}
		// Mode 1 makes AlbumListCallback clear the list before adding, so the deleted album drops
		// out.
		fragment.loadAlbums(1);
		Toast.makeText(fragment.getActivity(), "影集删除成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String result) {
		onDeleteSuccess(result);
	}

	@Override
	public void onError(String msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();	
	}
    
}
