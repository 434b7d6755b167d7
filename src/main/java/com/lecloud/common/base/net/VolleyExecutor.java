/*
 * Process-wide singleton that runs requests through one Volley RequestQueue. The queue uses a disk
 * cache in the volley folder of the app cache and a BasicNetwork over HttpClient. submit hands
 * requests to the queue. execute skips the queue and cache and performs the request on the calling
 * thread. shutdown cancels everything queued.
 */
package com.lecloud.common.base.net;

import android.content.Context;

import com.android.levolley.Network;
import com.android.levolley.Request;
import com.android.levolley.RequestQueue;
import com.android.levolley.Response;
import com.android.levolley.VolleyError;
import com.android.levolley.toolbox.BasicNetwork;
import com.android.levolley.toolbox.DiskBasedCache;

import java.io.File;

public class VolleyExecutor implements NetworkExecutor {

    private static volatile VolleyExecutor mInstance = null;

    private static final String DEFAULT_CACHE_DIR = "volley";
    private RequestQueue mRequestQueue = null;
    public Network mNetwork = null;

    private VolleyExecutor(Context context) {
        mRequestQueue = newRequestQueue(context);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; only the first
     * caller's context is used, to locate the cache directory.
     */
    public static VolleyExecutor getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("argument is null");
        }

        if (mInstance == null) {
            synchronized (VolleyExecutor.class) {
                if (mInstance == null) {
                    mInstance = new VolleyExecutor(context);
                }
            }
        }

        return mInstance;
    }

    @Override
    public Response execute(Request request) throws VolleyError {
        // The parsed Response is returned to the caller; the request's Callback is not invoked on
        // this path.
        return request.parseNetworkResponse(mNetwork.performRequest(request));
    }

    public RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        HttpClient httpClient = new HttpClient();
        // mNetwork is kept in a field so that execute uses the same network as the queue.
        mNetwork = new BasicNetwork(httpClient);


        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), mNetwork);
        queue.a();
        return queue;
    }

    @Override
    public void shutdown() {
        // Cancel every pending request
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request request) {
                return true;
            }
        });
    }

    @Override
    public void submit(Request request) {
        mRequestQueue.add(request);
    }
}
