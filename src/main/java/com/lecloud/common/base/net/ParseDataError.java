/*
 * Volley error for failed parsing. NetworkRequest raises it with a message when no parser is set,
 * and with the cause when parsing or unzipping throws.
 */
package com.lecloud.common.base.net;

import com.android.levolley.NetworkResponse;
import com.android.levolley.VolleyError;

public class ParseDataError extends VolleyError {

    public ParseDataError(NetworkResponse response) {
        super(response);
    }

    public ParseDataError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public ParseDataError(Throwable reason) {
        super(reason);
    }
}
