/*
 * Listener for an upload's byte progress and its final success value or error message.
 */
package com.tech.mangotab.protocol.file;

public interface Callback {

    public void onProgress(long sent, long total);

    public void onSuccess(Object response);

    public void onError(String message);
}
