// Stand-in for the repackaged Volley: a server's answer (data is not final: the SDK unzips it in place).
package com.android.levolley;

import java.util.Map;

public class NetworkResponse {
    public final int statusCode;
    public byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
