/*
 * Relays AlbumRepository.fetchProductList results to an ApiCallback, mapping failures and network
 * errors to text and unwrapping a BufferResponse; with a null ApiCallback every outcome is
 * ignored.
 */
package com.tech.mangotab.entity;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.net.ErrorMessages;
import com.tech.mangotab.net.ResponseCallback;
import com.tech.mangotab.model.BufferResponse;

import java.util.List;

class ProductListCallback implements ResponseCallback<BufferResponse> {
    private final ApiCallback callback;
    final AlbumRepository repository;

    ProductListCallback(AlbumRepository repository, ApiCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /**
     * Failure codes are turned into messages by ErrorMessages, using the repository's Context.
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
     * Only the entries field is passed on success; a false success flag sends the server's message
     * to onError.
     */
    @Override
    public void onSuccess(int i, List list, BufferResponse response) {
        if (callback != null)
            if (response.success)
                callback.onSuccess(response.entries);
            else
                callback.onError(response.message);
    }
}
