package com.player.sdk.live.auth;

import android.util.Log;

import com.android.levolley.af;
import com.android.levolley.d;
import com.android.levolley.w;

class AuthRetryPolicy implements af {
    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    @Override
    public int getCurrentRetryCount() {
        return LiveAuthRequester.retryCount;
    }

    @Override
    public void retry(w request, d error) throws d {
        if (LiveAuthRequester.retryCount >= LiveAuthRequester.hosts.length) {
            throw error;// 超出域名总数直接抛出异常
        }
        String url = LiveAuthRequester.hosts[LiveAuthRequester.retryCount] + LiveAuthRequester.query;
        request.setUrl(url);
        Log.w("LiveAuth", "[LiveAuth] retry retryCount:" + LiveAuthRequester.retryCount + "======URL:" + url);
        LiveAuthRequester.retryCount++;
    }
}
