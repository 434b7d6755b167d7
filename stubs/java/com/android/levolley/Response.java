// Stand-in for the repackaged Volley: a parsed result or an error.
package com.android.levolley;

public class Response {
    /**
     * There is only the error listener here; Volley's Response also declares Listener for results.
     */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final Object result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response(Object result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static Response success(Object result, Cache.Entry cacheEntry) {
        return new Response(result, cacheEntry, null);
    }

    public static Response error(VolleyError error) {
        return new Response(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
