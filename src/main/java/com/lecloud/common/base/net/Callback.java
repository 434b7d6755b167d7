/*
 * Receives a request's outcome: the parsed result on success, or the Volley error on failure.
 */
package com.lecloud.common.base.net;

import com.android.levolley.VolleyError;

public interface Callback {
    void onSuccess(Object result);

    void onFail(VolleyError error);
}
