/*
 * Volley error that carries an unexpected HTTP status code as a public field and in its message.
 */
package com.lecloud.common.base.net;

import com.android.levolley.VolleyError;

/**
 * 服务器返回 200、400 以外的状态码
 */
public class RespStatusError extends VolleyError {

    public final int statusCode;

    public RespStatusError(int statusCode) {
        super("response status " + statusCode);
        this.statusCode = statusCode;
    }
}
