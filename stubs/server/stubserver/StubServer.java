/*
 * Stand-in for the app's backend: an HTTP (port 80) and HTTPS (port 443) server on 127.0.0.1 that
 * answers every host the app names (stubs/server/hosts points them here) from one State. Paths under
 * /service/ go to Api; any other path is a static file from stubs/server/files or an uploaded one,
 * sent with Content-Length and honouring Range (slowly while a test asks: Backend.slowFiles).
 * Ports: -Dstubserver.httpPort, -Dstubserver.httpsPort.
 * Tests call StubServer.ensureStarted(); to run it alone (foreground), from /work/main:
 *   java -cp <test class path> stubserver.StubServer
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
	/** Password of stubs/server/stub.p12, the server's key and certificate (also the tests' trust store). */
	public static final String KEYSTORE_PASSWORD = "stubpass";
	/**
	 * System property holding the running server's control function. It is a JDK type, so test code
	 * loaded by another class loader (Robolectric's) reaches the same instance through Backend.
	 */
	static final String CONTROL = "stubserver.control";

	final State state;
	final Api api;
	final File files;

	private StubServer(File dir) {
		state = new State(dir);
		api = new Api(state);
		files = new File(dir, "files");
	}

	/** Starts the server once per JVM; later calls, from any class loader, do nothing. */
	public static void ensureStarted() {
		// An interned string is one object in the whole JVM, so it locks across class loaders too.
		synchronized (CONTROL.intern()) {
			if (System.getProperties().get(CONTROL) != null) {
				return;
			}
			Object[] result = new Object[1];
			// Started from a daemon thread, so the server's threads are daemons and never keep the JVM alive.
			Thread t = new Thread(() -> {
				try {
					result[0] = start(Integer.getInteger("stubserver.httpPort", 80), Integer.getInteger("stubserver.httpsPort", 443));
				} catch (Exception e) {
					result[0] = e;
				}
			}, "stubserver-start");
			t.setDaemon(true);
			t.start();
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (result[0] instanceof Exception) {
				throw new IllegalStateException("backend stand-in did not start: " + result[0], (Exception) result[0]);
			}
			System.getProperties().put(CONTROL, result[0]);
		}
	}

	public static void main(String[] args) throws Exception {
		int http = Integer.getInteger("stubserver.httpPort", 80), https = Integer.getInteger("stubserver.httpsPort", 443);
		start(http, https);
		System.out.println("backend stand-in: http on 127.0.0.1:" + http + ", https on 127.0.0.1:" + https);
		Thread.currentThread().join();
	}

	static BiFunction<String, Object[], Object> start(int httpPort, int httpsPort) throws Exception {
		StubServer s = new StubServer(findDir());
		InetSocketAddress any = new InetSocketAddress("127.0.0.1", httpPort);
		HttpServer http;
		HttpsServer https;
		try {
			http = HttpServer.create(any, 50);
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
		} catch (BindException e) {
			throw new BindException("port " + httpPort + " or " + httpsPort + " is taken by another process");
		}
		https.setHttpsConfigurator(new HttpsConfigurator(s.sslContext()));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", s::serve);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread th = new Thread(r, "stubserver");
				th.setDaemon(true);
				return th;
			}));
			server.start();
		}
		return s.state::control;
	}

	/** stubs/server: -Dstubserver.dir, else found from the working directory upwards. */
	static File findDir() {
		String prop = System.getProperty("stubserver.dir");
		if (prop != null) {
			return new File(prop);
		}
		for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
			File f = new File(d, "stubs/server");
			if (new File(f, "seed.json").isFile()) {
				return f;
			}
		}
		throw new IllegalStateException("stubs/server/seed.json not found; set -Dstubserver.dir");
	}

	SSLContext sslContext() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(state.dir, "stub.p12"))) {
			ks.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	void serve(HttpExchange ex) {
		try {
			Api.Req q = new Api.Req();
			String host = ex.getRequestHeaders().getFirst("Host");
			q.host = host == null ? "" : host.toLowerCase().replaceFirst(":\\d+$", "");
			q.path = ex.getRequestURI().getPath();
			q.p = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), q.p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.contains("multipart/form-data")) {
				parseMultipart(body, type, q);
			} else if (body.length > 0) {
				parseForm(new String(body, StandardCharsets.UTF_8), q.p);
			}
			if (Boolean.getBoolean("stubserver.log")) {
				System.err.println("stubserver " + ex.getRequestMethod() + " " + q.host + q.path + " " + q.p.keySet());
			}
			if (q.path.startsWith("/service/")) {
				String answer = api.handle(q);
				if (q.cookie != null) {
					ex.getResponseHeaders().add("Set-Cookie", q.cookie);
				}
				if (answer == null) {
					send(ex, 404, "text/plain; charset=UTF-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
				} else {
					String t = answer.startsWith("<!DOCTYPE") ? "text/html" : answer.startsWith("{") || answer.startsWith("[")
							? "application/json" : "text/plain";
					send(ex, 200, t + "; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
				}
			} else {
				serveFile(ex, q.path);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (IOException ignored) {
				// the client has gone
			}
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// -1 sends "Content-length: 0"; otherwise the exact length (never chunked).
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			ex.getResponseBody().write(body);
		}
	}

	/** A static file; a "Range: bytes=N-[M]" request gets 206 with only those bytes. */
	void serveFile(HttpExchange ex, String path) throws IOException {
		byte[] data;
		synchronized (state) {
			data = state.uploads.get(path);
		}
		File f = new File(files, path);
		if (data == null && !path.contains("..") && f.isFile()) {
			data = Files.readAllBytes(f.toPath());
		}
		if (data == null) {
			send(ex, 404, "text/plain; charset=UTF-8", "file not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		String type = contentType(path);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (range != null && range.trim().toLowerCase().startsWith("bytes=")) {
			String[] se = range.trim().substring(6).split("-", -1);
			long start = se[0].trim().isEmpty() ? 0 : Long.parseLong(se[0].trim());
			long end = se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Long.parseLong(se[1].trim()), data.length - 1L) : data.length - 1L;
			// A start at or past the end: an empty 206, which the app takes as "already complete".
			byte[] part = start >= data.length || end < start ? new byte[0]
					: Arrays.copyOfRange(data, (int) start, (int) end + 1);
			if (part.length > 0) {
				ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
			}
			sendFile(ex, 206, type, part);
			return;
		}
		sendFile(ex, 200, type, data);
	}

	/** A file's bytes; while a test has slowed files (Backend.slowFiles), at that many bytes a second. */
	void sendFile(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		int rate;
		synchronized (state) {
			rate = state.fileRate;
		}
		if (rate <= 0 || body.length == 0) {
			send(ex, status, type, body);
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		try {
			for (byte b : body) {
				out.write(b);
				out.flush();
				Thread.sleep(1000 / rate);
			}
		} catch (IOException | InterruptedException e) {
			// the client stopped reading (a paused download)
		}
	}

	static String contentType(String path) {
		String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
		switch (ext) {
		case "png":
			return "image/png";
		case "jpg":
		case "jpeg":
			return "image/jpeg";
		case "gif":
			return "image/gif";
		case "html":
		case "htm":
			return "text/html; charset=UTF-8";
		case "txt":
			return "text/plain; charset=UTF-8";
		case "pdf":
			return "application/pdf";
		case "mp4":
			return "video/mp4";
		default:
			return "application/octet-stream";
		}
	}

	/** a=1&b=2 (URL-encoded UTF-8); a value that does not decode is kept as sent. */
	static void parseForm(String s, Map<String, String> out) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			out.put(decode(k), decode(v));
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** multipart/form-data: text parts become parameters, a file part (the avatar) becomes q.file. */
	static void parseMultipart(byte[] body, String type, Api.Req q) {
		int b = type.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
		// ISO-8859-1 maps bytes to chars one to one, so offsets in the text are offsets in the body.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd);
			String content = part.substring(headEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!m.find()) {
				continue;
			}
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) {
				q.file = bytes;
				q.p.put(m.group(1), "");
			} else {
				q.p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}
}
