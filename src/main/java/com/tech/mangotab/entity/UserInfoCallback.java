/*
 * Relays AlbumRepository.fetchUserInfo results to an ApiCallback, mapping failures and network
 * errors to text and unwrapping a VersionResponse; with a null ApiCallback every outcome is
 * ignored.
 */
package com.tech.mangotab.entity;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.net.ErrorMessages;
import com.tech.mangotab.net.ResponseCallback;
import com.tech.mangotab.model.VersionResponse;

import java.util.List;

class UserInfoCallback implements ResponseCallback<VersionResponse> {
    private final ApiCallback callback;
    final AlbumRepository repository;

    UserInfoCallback(AlbumRepository repository, ApiCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i) {
        if (callback != null)
            callback.onError(ErrorMessages.getMessage(repository.context, i));
    }

    /**
     * Network errors always report the exception_network string, regardless of code or list.
     */
    @Override
    public void onNetworkError(int i, List list) {
        if (callback != null)
            callback.onError(repository.getString(R.string.exception_network));
    }

    /**
     * Only the version field is passed on success; a false success flag sends the server's message
     * to onError.
     */
    @Override
    public void onSuccess(int i, List list, VersionResponse response) {
        if (callback != null)
            if (response.success)
                callback.onSuccess(response.version);
            else
                callback.onError(response.message);
    }
}
