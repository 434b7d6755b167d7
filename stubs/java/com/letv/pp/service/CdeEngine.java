// Plain stand-in for the native CDE engine (libcde.so, the P2P "cloud delivery engine") that CdeService
// loads: it answers the local proxy calls the SDK makes on 127.0.0.1 (a free port): /play?enc=base64&url=...
// redirects to the decoded source URL (no P2P download here), /play/stop and /control/<cmd> answer "ok".
// While the network monitor has the network down or stopped, /play answers 503.
package com.letv.pp.service;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

class CdeEngine {
    private ServerSocket server;
    private volatile boolean networkAvailable = true;
    private volatile boolean downloading = true;

    synchronized void open(String params) {
        try {
            server = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            return;
        }
        final ServerSocket socket = server;
        Thread accept = new Thread("cde-engine") {
            public void run() {
                while (!socket.isClosed()) {
                    try (Socket client = socket.accept()) {
                        answer(client);
                    } catch (IOException ignored) {
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    synchronized void close() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        server = null;
    }

    synchronized boolean isOpen() {
        return server != null;
    }

    synchronized int port() {
        return server == null ? 0 : server.getLocalPort();
    }

    void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    void start() {
        downloading = true;
    }

    void stop() {
        downloading = false;
    }

    String linkShell(String url) {
        return url + (url.contains("?") ? "&" : "?") + "lstm=" + System.currentTimeMillis();
    }

    /** Per-task state (duration, speed, peers): this stand-in downloads nothing, so 0. */
    long taskState(String key) {
        return 0;
    }

    private void answer(Socket client) throws IOException {
        String line = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
        String target = line == null ? "" : line.split(" ")[1];
        String path = target.split("\\?")[0];
        String head;
        if (path.equals("/play")) {
            String source = null;
            for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                if (pair.startsWith("url=")) {
                    source = new String(Base64.decode(pair.substring(4), Base64.DEFAULT), "UTF-8");
                }
            }
            head = source == null ? "400 Bad Request\r\n"
                    : !networkAvailable || !downloading ? "503 Service Unavailable\r\n"
                    : "302 Found\r\nLocation: " + source + "\r\n";
        } else if (path.equals("/play/stop") || path.startsWith("/control/")) {
            head = "200 OK\r\n";
        } else {
            head = "404 Not Found\r\n";
        }
        OutputStream out = client.getOutputStream();
        String body = head.startsWith("200") ? "ok" : "";
        out.write(("HTTP/1.1 " + head + "Content-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes("UTF-8"));
        out.flush();
    }
}
