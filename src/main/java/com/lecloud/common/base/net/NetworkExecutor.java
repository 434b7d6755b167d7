/*
 * Declares the three operations a request runner offers: submit a request, execute one to a
 * Response or a VolleyError, and shutdown; VolleyExecutor implements them.
 */
package com.lecloud.common.base.net;

import com.android.levolley.Request;
import com.android.levolley.Response;
import com.android.levolley.VolleyError;

public interface NetworkExecutor {

    public void shutdown();

    public void submit(Request request);

    public Response execute(Request request) throws VolleyError;

}
