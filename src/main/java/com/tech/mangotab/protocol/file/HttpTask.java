/*
 * Base for background HTTP jobs: run() calls validate() and only when that returns true calls the
 * subclass's doWork(). Subclasses send requests through requestStream(), which builds a fresh
 * client, executes the request, and returns the body stream of a 200 reply or null. Success, error
 * and progress are not delivered directly but posted as message codes 1, 2 and 3 to a Handler on
 * the context's main looper, where dispatchMessage reads the shared result, bytesSent and
 * totalBytes fields and calls the Callback.
 */
package com.tech.mangotab.protocol.file;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tech.mangotab.R;
import com.tech.mangotab.protocol.ResponseParser;
import com.tech.mangotab.protocol.TlsSocketFactory;
import com.tech.mangotab.util.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public abstract class HttpTask implements Runnable {

    protected Handler handler;

    protected Context context;

    // 资源处理结果
    protected Object result;

    protected ResponseParser parser;

    protected HttpClient client;

    protected Callback callback;

    /**
     * Running count of body bytes written, added to by UploadProgressListener on the writing
     * thread and read by dispatchMessage on the main thread.
     */
    protected long bytesSent;

    /**
     * Progress denominator; UploadTask sets it to the file's length alone.
     */
    protected long totalBytes;

    /**
     * Milliseconds of the last posted progress message; starting at 0 guarantees the first
     * notifyProgress call posts.
     */
    private long lastCallbackTimestamp = 0;

    /**
     * 校验请求
     */
    protected abstract boolean validate();

    /**
     * 子类必须实现该方法，完成网络请求的逻辑
     */
    protected abstract void doWork();

    /**
     * The handler is tied to the main looper, so callbacks land on the UI thread whichever thread
     * calls run(); context must be non-null here.
     */
    protected HttpTask(Context context) {
        this.context = context;
        handler = new TaskHandler(this, this.context.getMainLooper());
    }

    /**
     * Runs on the main looper; with no callback set every message, errors included, is dropped.
     */
    void dispatchMessage(Message msg) {
        if (callback == null) {
            return;
        }

        switch (msg.what) {
            // Delivers whatever doWork stored in result, read when the message is handled, not
            // when it was posted.
            case 1:
                callback.onSuccess(result);
                break;
            case 2:
                // Reads the text sendError packed into the Bundle under the errMsg key.
                String errMsg = msg.getData().getString("errMsg");
                callback.onError(errMsg);
                break;
            case 3:
                // Counters are read at handling time, so the reported bytesSent may be larger than
                // when the message was posted.
                callback.onProgress(bytesSent, totalBytes);
            default:
                break;
        }
    }

    protected void sendError(String errMsg) {
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle b = new Bundle();
        b.putString("errMsg", errMsg);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    protected void notifyResult() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Posts at most one progress message per second: with the last post at 5000 ms, a call at 5800
     * ms posts nothing, while one at 6000 ms posts and moves the mark to 6000. Bytes written
     * between posts are still counted in bytesSent.
     */
    protected void notifyProgress() {
        long nowTimestamp = System.currentTimeMillis();
        long span = nowTimestamp - lastCallbackTimestamp;
        if (span >= 1000) {
            handler.sendEmptyMessage(3);
            lastCallbackTimestamp = nowTimestamp;
        }
    }

    /**
     * Each call builds a new client: 30 s connect timeout, 50 s socket read timeout, UTF-8 content
     * charset, browser-compatible cookies, and up to three retries, none for a request that was
     * already fully sent.
     */
    protected DefaultHttpClient createHttpClient() throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 50000);

        HttpProtocolParams.setContentCharset(params, "UTF-8");

        DefaultHttpClient httpClient = new DefaultHttpClient(createConnectionManager(params),
                params);

        HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);

        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, false));

        return httpClient;
    }

    /**
     * Returns null on any failure, but an error is posted only when no response arrived or the
     * status was not 200, not when the entity is missing or unreadable.
     */
    protected InputStream requestStream(HttpRequestBase request) {
        InputStream stream = null;

        HttpResponse response = executeRequest(request);

        stream = extractStream(response);

        return stream;
    }

    /**
     * Replaces the client field on every call; any exception from building or executing is printed
     * and swallowed, leaving response null for extractStream to report.
     */
    private HttpResponse executeRequest(HttpRequestBase request) {
        HttpResponse response = null;

        try {

            client = createHttpClient();

            response = client.execute(request);

        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                // Only expired pooled connections are closed, so the connection carrying this
                // response stays open and its entity stream remains readable.
                client.getConnectionManager().closeExpiredConnections();
            }
        }

        return response;
    }

    private InputStream extractStream(HttpResponse response) {
        InputStream stream = null;

        if (response == null) {
            sendError(CommonUtils.getStringRes(context, R.string.exception_network));
        } else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                try {
                    stream = entity.getContent();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            sendError(CommonUtils.getStringRes(context, R.string.exception_network));
        }

        return stream;
    }

    /**
     * Registers plain http on port 80 and https on port 443, with a TLS context whose only trust
     * manager defers to the platform's default trust store and hostnames checked by the
     * browser-compatible verifier.
     */
    private ClientConnectionManager createConnectionManager(HttpParams params)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException {
        X509TrustManager xtm = new SystemTrustManager(this);

        SSLContext ctx = SSLContext.getInstance("TLS");

        ctx.init(null, new TrustManager[]{xtm}, null);
        SSLSocketFactory socketFactory = new TlsSocketFactory(ctx);
        socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", socketFactory, 443));

        ClientConnectionManager connMgr = new ThreadSafeClientConnManager(params, registry);

        return connMgr;
    }


    @Override
    public void run() {
        // run() itself reports nothing when validation fails; UploadTask's validate posts its
        // error before returning false.
        if (validate()) {
            doWork();
        }
    }

}
