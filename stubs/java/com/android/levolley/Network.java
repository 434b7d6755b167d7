// Stand-in for the repackaged Volley: sends one request and returns the answer.
package com.android.levolley;

public interface Network {
    NetworkResponse performRequest(Request request) throws VolleyError;
}
