/*
 * Wraps a caller's Callback so the parsed ResultResponse is unpacked before delivery: a true
 * success flag passes its result field to onSuccess, otherwise its message goes to onError.
 * Progress and plain errors pass straight through, and a null wrapped callback makes every method
 * do nothing.
 */
package com.tech.mangotab.protocol.file;

import com.tech.mangotab.model.ResultResponse;

class CallbackForwarder implements Callback {
    final UploadManager manager;
    private final Callback callback;

    CallbackForwarder(UploadManager mgr, Callback cb) {
        this.manager = mgr;
        callback = cb;
    }

    @Override
    public void onProgress(long sent, long total) {
        if (callback != null) {
            callback.onProgress(sent, total);
        }
    }

    public void handleResult(ResultResponse result) {
        if (callback != null) {
            if (result.success) {
                callback.onSuccess(result.result);
            } else {
                callback.onError(result.message);
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The cast throws ClassCastException if the parser produced anything other than a
        // ResultResponse.
        handleResult((ResultResponse)response);
    }

    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
