// Stand-in for the repackaged Volley (com.android.levolley) the SDK's network layer is written against:
// a small own HTTP queue with only the members the SDK calls. This file: the request failure.
package com.android.levolley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
