// Stand-in for the repackaged Volley: the error of a request that reached no server (refused, unknown host).
package com.android.levolley;

public class u_2 extends VolleyError {
    public u_2(Throwable cause) {
        super(cause);
    }
}
