// Stand-in for the repackaged Volley: one worker thread takes queued requests (cache first when the
// request allows it, else the network with the request's retry policy) and posts results to the main thread.
package com.android.levolley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {
    public interface RequestFilter {
        boolean apply(Request request);
    }

    private final Cache cache;
    private final Network network;
    private final LinkedBlockingQueue<Request> queue = new LinkedBlockingQueue<Request>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(Cache cache, Network network) {
        this.cache = cache;
        this.network = network;
    }

    /** start(): runs the worker. */
    public void a() {
        // A single worker serves both cache and network here; Volley's start() runs one cache
        // thread and four network threads by default.
        Thread worker = new Thread("levolley") {
            public void run() {
                while (true) {
                    try {
                        process(queue.take());
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        worker.setDaemon(true);
        worker.start();
    }

    public Request add(Request request) {
        queue.add(request);
        return request;
    }

    /**
     * Only requests still queued are canceled; one the worker has already taken is not marked.
     * Volley's cancelAll also cancels requests in flight.
     */
    public void cancelAll(RequestFilter filter) {
        for (Request request : queue) {
            if (filter.apply(request)) {
                request.cancel();
                queue.remove(request);
            }
        }
    }

    private void process(final Request request) {
        Response response;
        Cache.Entry cached = request.shouldCache() ? cache.get(request.getUrl()) : null;
        if (cached != null && !cached.isExpired()) {
            response = request.parseNetworkResponse(new NetworkResponse(200, cached.data, cached.headers));
        } else {
            try {
                response = request.parseNetworkResponse(network.performRequest(request));
                if (response.isSuccess() && request.shouldCache() && response.cacheEntry != null) {
                    cache.put(request.getUrl(), response.cacheEntry);
                }
            } catch (VolleyError e) {
                response = Response.error(e);
            }
        }
        final Response result = response;
        mainHandler.post(new Runnable() {
            public void run() {
                if (request.isCanceled()) {
                    return;
                }
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
            }
        });
    }
}
