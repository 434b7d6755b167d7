/*
 * Converts a raw network response into the result object that reaches Callback.onSuccess.
 */
package com.lecloud.common.base.net;

import com.android.levolley.NetworkResponse;
import com.android.levolley.VolleyError;

public interface DataParser {
    Object parse(NetworkResponse response) throws VolleyError;
}
