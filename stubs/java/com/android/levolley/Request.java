// Stand-in for the repackaged Volley: one HTTP request; the queue parses it off the main thread and
// delivers the result or error on the main thread.
package com.android.levolley;

import java.util.Collections;
import java.util.Map;

public abstract class Request {
    private final int method;
    private String url;
    private final Response.ErrorListener errorListener;
    private boolean shouldCache = true;
    private volatile boolean canceled;
    // 默认：超时 2.5 秒，不重试
    private RetryPolicy retryPolicy = new RetryPolicy() {
        public int getCurrentTimeout() {
            return 2500;
        }

        public int getCurrentRetryCount() {
            return 0;
        }

        // This policy throws at once, so a request is never resent; Volley's DefaultRetryPolicy
        // allows one retry by default.
        public void retry(Request request, VolleyError error) throws VolleyError {
            throw error;
        }
    };

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public byte[] getBody() {
        return null;
    }

    public Map getHeaders() {
        return Collections.emptyMap();
    }

    public abstract Response parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(Object response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
