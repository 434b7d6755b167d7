/*
 * Runnable that sends the HTTP GET to the helper's stop URL, so stopPlay can run it on a new
 * thread.
 */
package com.letv.pp.util;

class StopPlayTask implements Runnable {

    final CdeHelper helper;
    final String url;

    StopPlayTask(CdeHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    public void run() {
        CdeUtils.doHttpGet(this.helper.buildPlainUrl(this.url));
    }
}
