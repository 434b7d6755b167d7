/*
 * Retries the auth request on the next fallback host with the same query, counting attempts in
 * LiveAuthRequester's static counter.
 */
package com.player.sdk.live.auth;

import android.util.Log;

import com.android.levolley.Request;
import com.android.levolley.RetryPolicy;
import com.android.levolley.VolleyError;

class AuthRetryPolicy implements RetryPolicy {
    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    @Override
    public int getCurrentRetryCount() {
        return LiveAuthRequester.retryCount;
    }

    @Override
    public void retry(Request request, VolleyError error) throws VolleyError {
        // With two hosts, the first retry uses hosts[0], the second uses hosts[1], and the third
        // rethrows the error.
        if (LiveAuthRequester.retryCount >= LiveAuthRequester.hosts.length) {
            throw error;// 超出域名总数直接抛出异常
        }
        String url = LiveAuthRequester.hosts[LiveAuthRequester.retryCount] + LiveAuthRequester.query;
        request.setUrl(url);
        Log.w("LiveAuth", "[LiveAuth] retry retryCount:" + LiveAuthRequester.retryCount + "======URL:" + url);
        // The counter is not reset here; resetRetryCount must be called before a new request can
        // get its retries.
        LiveAuthRequester.retryCount++;
    }
}
