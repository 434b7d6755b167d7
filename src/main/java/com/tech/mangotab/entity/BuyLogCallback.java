/*
 * Maps AlbumRepository.fetchBuyLogs outcomes onto the caller's ApiCallback, turning failure codes
 * and network errors into text and unwrapping the parsed PhotoResponse; a null ApiCallback
 * silences all three paths.
 */
package com.tech.mangotab.entity;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.net.ErrorMessages;
import com.tech.mangotab.net.ResponseCallback;
import com.tech.mangotab.model.PhotoResponse;

import java.util.List;

class BuyLogCallback implements ResponseCallback<PhotoResponse> {
    private final ApiCallback callback;
    final AlbumRepository repository;

    BuyLogCallback(AlbumRepository repository, ApiCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i) {
        if (callback != null)
            callback.onError(ErrorMessages.getMessage(repository.context, i));
    }

    /**
     * Any network error reports the fixed exception_network string, whatever code and list arrive.
     */
    @Override
    public void onNetworkError(int i, List list) {
        if (callback != null)
            callback.onError(repository.getString(R.string.exception_network));
    }

    /**
     * On success only the photo field reaches the caller; a false success flag sends the server's
     * message to onError.
     */
    @Override
    public void onSuccess(int i, List list, PhotoResponse response) {
        if (callback != null)
            if (response.success)
                callback.onSuccess(response.photo);
            else
                callback.onError(response.message);
    }
}
