package com.tech.mangotab;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.network.ErrorCodes;
import com.tech.mangotab.util.MangoIdentityManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Account;
import backend.Backend;

/**
 * Test rule: starts the stand-in backend (stubs/backend) on a free loopback port, points the app's server
 * setting at it, and logs the app in as a fresh account of it.
 */
public class StandInBackend extends ExternalResource {
	public Backend backend;
	public Account account;

	@Override
	protected void before() throws Throwable {
		backend = new Backend().start(0);
		System.setProperty(MangoIdentityManager.SERVER_PROPERTY, backend.url());
		account = backend.addAccount("13800000000", "123456");
		AccountManager.getInstance(RuntimeEnvironment.getApplication()).setToken(account.token);
	}

	@Override
	protected void after() {
		backend.stop();
		System.clearProperty(MangoIdentityManager.SERVER_PROPERTY);
	}

	/** Points the app's server setting at a closed port (true), or back at the backend (false). */
	public void unreachable(boolean closed) throws IOException {
		String url = backend.url();
		if (closed) {
			ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
			socket.close();
			url = "http://127.0.0.1:" + socket.getLocalPort();
		}
		System.setProperty(MangoIdentityManager.SERVER_PROPERTY, url);
	}

	/** The text that the app shows when the server cannot be reached. */
	public static String networkError() {
		return ErrorCodes.describe(RuntimeEnvironment.getApplication(), ErrorCodes.NETWORK_ERROR);
	}

	/** What an ApiCallback received. */
	public static class Reply {
		public Object result;
		public String error;
		boolean done;
	}

	/** Starts a request with an ApiCallback and runs the main looper until it has answered. */
	public static Reply call(Consumer<ApiCallback<Object>> request) {
		Reply reply = new Reply();
		request.accept(new ApiCallback<Object>() {
			@Override
			public void onSuccess(Object result) {
				reply.result = result;
				reply.done = true;
			}

			@Override
			public void onError(String message) {
				reply.error = message;
				reply.done = true;
			}
		});
		waitFor(() -> reply.done);
		return reply;
	}

	/** Runs the main looper, where the network layer answers, until done (10 s at most). */
	public static void waitFor(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer within 10 s");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
