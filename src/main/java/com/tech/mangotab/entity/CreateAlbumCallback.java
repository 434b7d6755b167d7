/*
 * Delivers replies from AlbumRepository's shared send path (album create, update and delete, buy
 * create, buy success) to an ApiCallback. Failure codes and network errors become strings, and
 * nothing happens when the ApiCallback is null.
 */
package com.tech.mangotab.entity;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.net.ErrorMessages;
import com.tech.mangotab.net.ResponseCallback;
import com.tech.mangotab.model.BaseResponse;

import java.util.List;

class CreateAlbumCallback implements ResponseCallback<BaseResponse> {
    private final ApiCallback callback;
    final AlbumRepository repository;

    CreateAlbumCallback(AlbumRepository repository, ApiCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /**
     * The failure code is looked up through ErrorMessages with the repository's Context.
     */
    @Override
    public void onFailure(int i) {
        if (callback != null)
            callback.onError(ErrorMessages.getMessage(repository.context, i));
    }

    @Override
    public void onNetworkError(int i, List list) {
        if (callback != null)
            callback.onError(repository.getString(R.string.exception_network));
    }

    /**
     * A successful BaseResponse yields its detail field, and otherwise message goes to onError;
     * the else pairs with the inner if, so a null callback discards the response.
     */
    @Override
    public void onSuccess(int i, List list, BaseResponse response) {
        if (callback != null)
            if (response.success)
                callback.onSuccess(response.detail);
            else
                callback.onError(response.message);
    }
}
