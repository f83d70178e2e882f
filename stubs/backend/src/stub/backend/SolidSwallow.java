/*
 * Stand-in for the app's backends (stubs/backend): the tracking service at /solidswallow/. POSTs
 * to "ratings" ({"rating": {...}}) and "events" ({"events": [...]}) with the two token headers
 * are appended to the log (kinds "rating" and "event"). A push-token event (ek1 8) must carry
 * the checksum sha256(cid + did + token + salt) in hex.
 */
package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Reply;

public class SolidSwallow {

	private final Store store;

	public SolidSwallow(Store store) {
		this.store = store;
	}

	public Reply handle(Call call) throws IOException {
		if (!call.method.equals("POST")) {
			return Reply.notFound(call);
		}
		if (!store.config().path("solidSwallowToken").asText().equals(call.header("X-API-TOKEN"))
				|| !store.config().path("swallowToken").asText().equals(call.header("SwallowToken"))) {
			return Reply.text(401, "text/plain", "Wrong token");
		}
		JsonNode body = store.json.readTree(call.body);
		switch (call.path) {
			case "/solidswallow/ratings":
				if (!body.path("rating").isObject()) {
					return Reply.text(400, "text/plain", "No rating");
				}
				store.record("rating", body.path("rating"));
				return Reply.text(200, "text/plain", "OK");
			case "/solidswallow/events":
				if (!body.path("events").isArray()) {
					return Reply.text(400, "text/plain", "No events");
				}
				for (JsonNode event : body.path("events")) {
					if (event.path("ek1").asInt() == 8 && !checksum(event).equalsIgnoreCase(event.path("cntnt").asText())) {
						return Reply.text(400, "text/plain", "Wrong push token checksum");
					}
				}
				for (JsonNode event : body.path("events")) {
					store.record("event", event);
				}
				return Reply.text(200, "text/plain", "OK");
			default:
				return Reply.notFound(call);
		}
	}

	private String checksum(JsonNode event) {
		String text = event.path("cid").asText() + event.path("did").asText() + event.path("ev1").asText() + store.config().path("pushTokenSalt").asText();
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
