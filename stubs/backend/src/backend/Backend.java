// Stand-in MangoTab backend (stubs/backend): the app's server cannot be had, so this small HTTP server
// (JDK com.sun.net.httpserver) answers the app's form posts on a loopback port, keeping each account's
// state in memory. It checks `sign` as CommonUtils.computeSignSuffix makes it and refuses an unknown `uc`.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: endpoints are registered by path (below /app/at/); every request is checked for its sign
 * and, unless the endpoint is open, for a known uc, once, before its handler runs. A handler returns the
 * Body of a {"Tag":"ok"} reply or throws Fail for another Tag.
 * Start: new Backend().start(0).url() gives http://127.0.0.1:PORT, the app's server setting.
 */
public class Backend {
	static final String PREFIX = "/app/at/";

	/** One endpoint. */
	public interface Handler {
		Object handle(Request request) throws Fail;
	}

	/** A reply with a Tag other than "ok": Fail.err("text") or e.g. new Fail("E004", ...). */
	public static class Fail extends Exception {
		final String tag;
		final Object body;

		public Fail(String tag, Object body) {
			super(tag + ": " + body);
			this.tag = tag;
			this.body = body;
		}

		public static Fail err(String text) {
			return new Fail("err", text);
		}
	}

	/** The form fields of one request, its uploaded files and the account its uc names (null on an open endpoint). */
	public static class Request {
		public final Map<String, String> form;
		/** The file parts of a multipart/form-data request, by part name. */
		public final Map<String, byte[]> files;
		public final Account account;

		Request(Map<String, String> form, Map<String, byte[]> files, Account account) {
			this.form = form;
			this.files = files;
			this.account = account;
		}

		/** The field, "" when absent. */
		public String get(String name) {
			String v = form.get(name);
			return v == null ? "" : v;
		}

		public int getInt(String name) {
			try {
				return Integer.parseInt(get(name).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		/** The hub bound to the account; refused when there is none. */
		public Hub hub() throws Fail {
			if (account.hub == null) throw Fail.err("还没有绑定设备");
			return account.hub;
		}
	}

	private final Map<String, Handler> handlers = new HashMap<>();
	private final Set<String> open = new HashSet<>();
	private final Set<String> bare = new HashSet<>();
	private final Map<String, Account> accounts = new LinkedHashMap<>();
	/** Hubs known by SN (made when first asked for), and the verify code last issued for each SN. */
	public final Map<String, Hub> hubs = new HashMap<>();
	public final Map<String, String> verifyCodes = new HashMap<>();
	/** Rows of the data file (products, prices): each a map of its name=value fields. */
	public final List<Map<String, String>> data = new ArrayList<>();
	/** Files handed out by path to a plain GET (uploaded photos, e.g. /photogram/photo/g1_s.jpg; pages). */
	public final Map<String, byte[]> downloads = new ConcurrentHashMap<>();
	private HttpServer server;

	/** Reads stubs/backend/data.tsv (relative to the project folder, where tests and run.sh run). */
	public Backend() throws IOException {
		this(new File("stubs/backend/data.tsv"));
	}

	public Backend(File dataFile) throws IOException {
		for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			Map<String, String> row = new LinkedHashMap<>();
			for (String field : line.split("\t")) {
				int eq = field.indexOf('=');
				row.put(field.substring(0, eq), field.substring(eq + 1));
			}
			data.add(row);
		}
		HubService.register(this);
		AccountService.register(this);
		ElderService.register(this);
		BindingService.register(this);
		PhotogramService.register(this);
		OrderService.register(this);
		DeviceOrderService.register(this);
		RemindService.register(this);
	}

	/** Adds an endpoint that needs a known uc, e.g. on("runtime/dashboard_get.aspx", ...). */
	public void on(String path, Handler handler) {
		handlers.put(PREFIX + path, handler);
	}

	/** Adds an endpoint that needs no uc (log in, register, ...). */
	public void onOpen(String path, Handler handler) {
		on(path, handler);
		open.add(PREFIX + path);
	}

	/** Adds an open endpoint that answers its handler's JSON as it is, without the Tag/Body envelope. */
	public void onBare(String path, Handler handler) {
		onOpen(path, handler);
		bare.add(PREFIX + path);
	}

	/** The data file's rows of one kind. */
	public List<Map<String, String>> rows(String kind) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> row : data) {
			if (kind.equals(row.get("kind"))) list.add(row);
		}
		return list;
	}

	/** A new account, logged in: its token is the uc the app sends. */
	public synchronized Account addAccount(String uid, String pwd) {
		Account account = new Account(accounts.size() + 1, uid, pwd);
		account.token = UUID.randomUUID().toString().replace("-", "");
		accounts.put(uid, account);
		return account;
	}

	public synchronized Account account(String uid) {
		return accounts.get(uid);
	}

	/** The account the hub is bound to, or null. */
	public synchronized Account owner(Hub hub) {
		for (Account a : accounts.values()) {
			if (a.hub == hub) return a;
		}
		return null;
	}

	public synchronized Account byToken(String token) {
		for (Account a : accounts.values()) {
			if (a.token != null && a.token.equals(token)) return a;
		}
		return null;
	}

	/** Listens on 127.0.0.1:port; port 0 takes a free one. */
	public Backend start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
		return this;
	}

	/** The server setting for the app: scheme, host and port. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Handler handler = handlers.get(path);
		byte[] out = downloads.get(path);
		if (out != null) {
			exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, out.length);
		} else if (handler == null) {
			out = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(404, out.length);
		} else {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			String query = exchange.getRequestURI().getRawQuery();
			String form = new String(body, StandardCharsets.UTF_8);
			Map<String, byte[]> files = new HashMap<>();
			try {
				Map<String, String> fields = type != null && type.startsWith("multipart/form-data")
						? parts(type, body, files) : parse(query == null ? form : query + "&" + form);
				out = Json.write(reply(path, handler, fields, files))
						.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, out.length);
			} catch (RuntimeException e) {
				// a handler fault answers 500, as a server error would, instead of leaving the app waiting
				out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(500, out.length);
			}
		}
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private synchronized Object reply(String path, Handler handler, Map<String, String> form,
			Map<String, byte[]> files) {
		Map<String, Object> envelope = new LinkedHashMap<>();
		try {
			if (!sign(form).equals(form.get("sign"))) throw Fail.err("签名错误");
			Account account = null;
			if (!open.contains(path)) {
				account = byToken(form.get("uc"));
				if (account == null) throw Fail.err("请重新登录");
			}
			Object body = handler.handle(new Request(form, files, account));
			if (bare.contains(path)) return body;
			envelope.put("Tag", "ok");
			envelope.put("Body", body);
		} catch (Fail fail) {
			envelope.put("Tag", fail.tag);
			envelope.put("Body", fail.body);
		}
		return envelope;
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	/** A multipart/form-data body: its text parts as the form, its file parts (with a filename) into files. */
	private static Map<String, String> parts(String type, byte[] body, Map<String, byte[]> files) {
		Map<String, String> fields = new LinkedHashMap<>();
		String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]*).*", "$1");
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) continue;
			String head = part.substring(0, end);
			Matcher m = name.matcher(head);
			if (!m.find()) continue;
			byte[] data = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) files.put(m.group(1), data);
			else fields.put(m.group(1), new String(data, StandardCharsets.UTF_8));
		}
		return fields;
	}

	/**
	 * The sign the app computes: every field but sign, sorted by name, as name=value joined by '&',
	 * MD5 in upper-case hex, its last 5 characters.
	 */
	static String sign(Map<String, String> form) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
			if (e.getKey().equals("sign")) continue;
			if (sb.length() > 0) sb.append('&');
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return md5(sb.toString()).substring(27);
	}

	/** MD5 of the text's UTF-8 bytes in upper-case hex. */
	static String md5(String text) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** java backend.Backend [port]: serves until stopped and prints the server setting. */
	public static void main(String[] args) throws IOException {
		Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("MangoTab stand-in backend: " + backend.url());
	}
}
