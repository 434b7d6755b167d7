// Stand-in for the repackaged Volley: runs a request through an HttpStack, retrying by the request's
// policy; a timeout becomes c, a request that reached no server u_2. Any status code is handed on.
package com.android.levolley.toolbox;

import com.android.levolley.Network;
import com.android.levolley.NetworkResponse;
import com.android.levolley.Request;
import com.android.levolley.VolleyError;
import com.android.levolley.c;
import com.android.levolley.u_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

public class BasicNetwork implements Network {
    private final HttpStack stack;

    public BasicNetwork(HttpStack stack) {
        this.stack = stack;
    }

    @Override
    public NetworkResponse performRequest(Request request) throws VolleyError {
        while (true) {
            try {
                return stack.performRequest(request, new HashMap<String, String>());
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(request, new c(e));
            } catch (IOException e) {
                request.getRetryPolicy().retry(request, new u_2(e));
            }
        }
    }
}
