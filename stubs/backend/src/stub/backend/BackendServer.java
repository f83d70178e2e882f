/*
 * Stand-in for the app's backends (stubs/backend): one small HTTP server on this machine that
 * answers every backend the app calls, at the paths of src/main/res/values/endpoints.xml:
 * /commonapi (SOAP), /cms (JSON content, images, web pages, merge card), /gazetki (leaflets),
 * /location/, /mobileshop, /paytel/topup, /essyo/, /solidswallow/ and /ads/. It works from data.json beside it.
 *
 * Settings (system properties): backend.port (default 18080), backend.data (default
 * stubs/backend/data.json), backend.log (default target/stub-backend.log).
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class BackendServer {

	public final Store store;
	private final HttpServer server;
	/** Requests taken and not yet wholly answered; replies wholly sent so far. */
	private final AtomicInteger inProgress = new AtomicInteger();
	private final AtomicLong answered = new AtomicLong();

	public BackendServer(int port, Path dataFile, Path logFile) throws IOException {
		store = new Store(dataFile, logFile);
		// Listens on the loopback address only, so only clients on this machine can connect,
		// unlike the real backends, which the app reaches over the network.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newFixedThreadPool(4));
		CommonApi commonApi = new CommonApi(store);
		Cms cms = new Cms(store);
		LocationApi location = new LocationApi(store);
		MobileShop mobileShop = new MobileShop(store);
		PayTel payTel = new PayTel(store);
		Essyo essyo = new Essyo(store);
		SolidSwallow solidSwallow = new SolidSwallow(store);
		route("/commonapi", commonApi::handle);
		route("/cms", cms::handle);
		route("/gazetki", cms::handle);
		route("/location/", location::handle);
		route("/mobileshop", mobileShop::handle);
		route("/paytel/topup", payTel::handle);
		route("/essyo/", essyo::handle);
		route("/solidswallow/", solidSwallow::handle);
		route("/ads/", cms::handleAds);
	}

	/** A server with the settings of the system properties; start() makes it listen. */
	public static BackendServer fromSettings() throws IOException {
		return new BackendServer(Integer.getInteger("backend.port", 18080),
				Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")),
				Paths.get(System.getProperty("backend.log", "target/stub-backend.log")));
	}

	public BackendServer start() {
		server.start();
		return this;
	}

	public static void main(String[] args) throws Exception {
		BackendServer backend = fromSettings().start();
		System.out.println("Stub backend listening on http://127.0.0.1:" + backend.port() + "/ (Ctrl+C stops it)");
		Thread.currentThread().join();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
	}

	/** True while a request is taken and its reply not yet wholly sent. */
	public boolean busy() {
		return inProgress.get() > 0;
	}

	/** How many replies were wholly sent so far. */
	public long answered() {
		return answered.get();
	}

	private void route(String prefix, Handler handler) {
		server.createContext(prefix, exchange -> {
			inProgress.incrementAndGet();
			try {
				answer(exchange, handler);
			} finally {
				answered.incrementAndGet();
				inProgress.decrementAndGet();
			}
		});
	}

	private void answer(HttpExchange exchange, Handler handler) throws IOException {
		Call call = new Call(exchange);
		Reply reply;
		try {
			if (call.path.endsWith(".png") && call.method.equals("GET")) {
				reply = Images.exists(store, call.path) ? Reply.png(Images.placeholder(call.path)) : Reply.notFound(call);
			} else {
				synchronized (store) {
					reply = handler.handle(call);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = Reply.text(500, "text/plain", String.valueOf(e));
		}
		System.out.println(call.method + " " + exchange.getRequestURI() + " -> " + reply.status);
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}

	interface Handler {
		Reply handle(Call call) throws IOException;
	}

	/** One request: method, path, query and form parameters, headers, body and this server's base URL. */
	public static class Call {
		public final String method;
		public final String path;
		public final Map<String, String> query;
		public final byte[] body;
		public final String base;
		private final HttpExchange exchange;

		Call(HttpExchange exchange) throws IOException {
			this.exchange = exchange;
			method = exchange.getRequestMethod();
			path = exchange.getRequestURI().getRawPath();
			query = parseParameters(exchange.getRequestURI().getRawQuery());
			body = exchange.getRequestBody().readAllBytes();
			String host = exchange.getRequestHeaders().getFirst("Host");
			base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
		}

		public String header(String name) {
			return exchange.getRequestHeaders().getFirst(name);
		}

		public String bodyText() {
			return new String(body, StandardCharsets.UTF_8);
		}

		public static Map<String, String> parseParameters(String raw) {
			Map<String, String> result = new LinkedHashMap<>();
			if (raw == null || raw.isEmpty()) {
				return result;
			}
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
			return result;
		}
	}

	public static class Reply {
		final int status;
		final String contentType;
		final byte[] body;

		Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		static Reply text(int status, String contentType, String body) {
			return new Reply(status, contentType + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
		}

		static Reply json(Object node) {
			return text(200, "application/json", node.toString());
		}

		static Reply png(byte[] bytes) {
			return new Reply(200, "image/png", bytes);
		}

		static Reply notFound(Call call) {
			return text(404, "text/plain", "No such resource: " + call.path);
		}
	}
}
