/*
 * Turns the three ResponseCallback outcomes of AlbumRepository's album paging request into
 * ApiCallback onSuccess or onError calls; a null ApiCallback drops every outcome.
 */
package com.tech.mangotab.entity;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.net.ErrorMessages;
import com.tech.mangotab.net.ResponseCallback;
import com.tech.mangotab.model.FlagListResponse;

import java.util.List;

class AlbumPagingCallback implements ResponseCallback<FlagListResponse> {
    private final ApiCallback callback;
    final AlbumRepository repository;

    AlbumPagingCallback(AlbumRepository repository, ApiCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /**
     * Numeric failure codes become display text through ErrorMessages, using the repository's
     * Context.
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
     * The whole FlagListResponse goes to onSuccess, not one field; a false success flag sends the
     * server's message to onError instead.
     */
    @Override
    public void onSuccess(int i, List list, FlagListResponse response) {
        if (callback != null)
            if (response.success)
                callback.onSuccess(response);
            else
                callback.onError(response.message);
    }
}
