/*
 * Adapts a network RequestListener to an ApiCallback for requests that answer with a
 * DetailResponse, using the same error handling as PaymentCallback. Error codes are turned into
 * text with the owning repository's context. Network failures become the network-exception string.
 * A successful result passes its payParams to onSuccess; otherwise the server message goes to
 * onError. With no callback, every event is dropped.
 */
package com.tech.mangotab.entity;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.net.ErrorMessages;
import com.tech.mangotab.net.RequestListener;
import com.tech.mangotab.model.DetailResponse;

import java.util.List;

class PaymentListCallback implements RequestListener{
    private final ApiCallback callback;
    final AlbumRepository owner;
    PaymentListCallback(AlbumRepository o, ApiCallback c) {
        this.owner=o;
        callback = c;
    }

    @Override
    public void onError(int e) {
        if (callback != null) {
            callback.onError(ErrorMessages.getMessage(owner.context, e));
        }
    }

    @Override
    public void onNetworkError(int reqId, List params) {
        if (callback != null) {
            callback.onError(owner.getString(R.string.exception_network));
        }
    }

    @SuppressWarnings({ "unchecked" })
    public void handleResult(int reqId, List params, DetailResponse res) {
        if (callback != null) {
            if (res.success) {
                callback.onSuccess(res.payParams);
            } else {
                callback.onError(res.message);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int reqId, List params, Object res) {
        // The cast requires a DetailResponse result; any other type throws ClassCastException
        // here.
        handleResult(reqId, params, (DetailResponse) res);
    }

}
