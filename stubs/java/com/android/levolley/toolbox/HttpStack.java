// Stand-in for the repackaged Volley: sends a request over HTTP (the SDK's own HttpClient implements it).
package com.android.levolley.toolbox;

import com.android.levolley.NetworkResponse;
import com.android.levolley.Request;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {
    NetworkResponse performRequest(Request request, Map<String, String> additionalHeaders) throws IOException;
}
