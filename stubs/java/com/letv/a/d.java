// Stand-in for the native player API: the status callback a player reports to (status codes, two extras).
package com.letv.a;

public interface d {
    void videoStatus(int status, int param1, int param2);
}
