// Stand-in for the native player API: another name of the status callback com.letv.a.d.
package com.letv.player;

public interface StreamingPlayerCallBack extends com.letv.a.d {
}
