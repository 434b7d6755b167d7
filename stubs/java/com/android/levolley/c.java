// Stand-in for the repackaged Volley: the timeout error (the SDK tells it apart by this name).
package com.android.levolley;

public class c extends VolleyError {
    public c(Throwable cause) {
        super(cause);
    }
}
