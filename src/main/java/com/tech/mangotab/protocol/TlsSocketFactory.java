/*
 * Apache HttpClient socket factory whose sockets all come from the given SSLContext. Before each
 * socket is returned, every protocol version that the socket supports is switched on; this covers
 * both layered and plain socket creation.
 */
package com.tech.mangotab.protocol;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 用给定的 SSLContext 建立 TLS 连接，并打开该连接支持的全部协议版本（旧系统默认不开 TLS 1.1/1.2）。
 */
public class TlsSocketFactory extends SSLSocketFactory {
	private final SSLContext context;

	public TlsSocketFactory(SSLContext context) throws KeyManagementException,
			UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
		// The base class needs a trust store argument; null is passed here, and both socket
		// creators below use context instead.
		super((KeyStore) null);
		this.context = context;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return enableAll(context.getSocketFactory().createSocket(socket, host, port, autoClose));
	}

	@Override
	public Socket createSocket() throws IOException {
		return enableAll(context.getSocketFactory().createSocket());
	}

	private static Socket enableAll(Socket socket) {
		// The cast expects the context's factory to yield SSLSockets, as SSLContext socket
		// factories do.
		SSLSocket ssl = (SSLSocket) socket;
		ssl.setEnabledProtocols(ssl.getSupportedProtocols());
		return ssl;
	}
}
