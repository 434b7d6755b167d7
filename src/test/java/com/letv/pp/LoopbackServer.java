package com.letv.pp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's servers for a test: a loopback HTTP server that the setting sdk.server points the SDK at. It records
 * each request (path and query) and answers with the body its Answer gives (null: 404).
 */
public class LoopbackServer {
    public interface Answer {
        byte[] answer(String request);
    }

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LoopbackServer(Answer answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestURI().toString();
            requests.add(request);
            byte[] body = answer.answer(request);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        System.setProperty("sdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public String url() {
        return System.getProperty("sdk.server");
    }

    /** Runs the main looper until a request holding all parts has come (5 s at most); returns it or null. */
    public String await(String... parts) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String request : requests) {
                if (Arrays.stream(parts).allMatch(request::contains)) {
                    return request;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("sdk.server");
    }
}
