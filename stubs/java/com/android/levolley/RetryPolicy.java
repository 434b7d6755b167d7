// Stand-in for the repackaged Volley: unlike stock Volley, retry receives the request (a policy may change its URL).
package com.android.levolley;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Throws the error to give up; returns to send the request again. */
    void retry(Request request, VolleyError error) throws VolleyError;
}
