/*
 * Carries AlbumRepository.createOrder results to an ApiCallback, turning failure codes and network
 * errors into error strings and unwrapping a CouponResponse; a null ApiCallback makes every
 * outcome a no-op.
 */
package com.tech.mangotab.entity;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.net.ErrorMessages;
import com.tech.mangotab.net.ResponseCallback;
import com.tech.mangotab.model.CouponResponse;

import java.util.List;

class CreateOrderCallback implements ResponseCallback<CouponResponse> {
    private final ApiCallback callback;
    final AlbumRepository repository;

    CreateOrderCallback(AlbumRepository repository, ApiCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i) {
        if (callback != null)
            callback.onError(ErrorMessages.getMessage(repository.context, i));
    }

    /**
     * Network errors always use the exception_network string, ignoring both arguments.
     */
    @Override
    public void onNetworkError(int i, List list) {
        if (callback != null)
            callback.onError(repository.getString(R.string.exception_network));
    }

    /**
     * Success hands on the coupon field; a false success flag hands the server message to onError.
     */
    @Override
    public void onSuccess(int i, List list, CouponResponse response) {
        if (callback != null)
            if (response.success)
                callback.onSuccess(response.coupon);
            else
                callback.onError(response.message);
    }
}
