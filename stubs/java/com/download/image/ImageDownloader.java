package com.download.image;

import android.os.Handler;
import android.os.Looper;

import com.c.a.c.b;
import com.c.a.d.a.d;
import com.c.a.d.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the image library's downloader wrapper, which cannot be had: it copies a URL into a
 * file on a worker thread and reports the file, or the failure, on the main thread.
 */
public class ImageDownloader {

    public void download(final String url, final String target, final d<File> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    file.getParentFile().mkdirs();
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(new h<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(new b(e.toString()), e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
