/*
 * Process-wide entry point that queues file uploads on a pool of three worker threads, so at most
 * three run at once and the rest wait. Each upload wraps the caller's callback in a
 * CallbackForwarder and runs an UploadTask with a FileUploadParser.
 */
package com.tech.mangotab.protocol.file;

import android.content.Context;

import com.tech.mangotab.network.parser.FileUploadParser;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadManager {

    private Context context;

    private ExecutorService executor;
    private static volatile UploadManager instance = null;

    private UploadManager(Context context) {
        this.context = context;
        executor = Executors.newFixedThreadPool(3);
    }

    /**
     * Double-checked lazy creation on the volatile field; the first caller's context is kept and
     * later contexts are ignored.
     */
    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(context);
                }
            }
        }
        return instance;
    }

    private void execute(Runnable command) {
        executor.execute(command);
    }

    public void upload(String url, String filePath, List params, Callback callback) {
        Callback forwarder = new CallbackForwarder(this, callback);

        execute(new UploadTask(context, url, filePath, params, new FileUploadParser(), forwarder));
    }
}
