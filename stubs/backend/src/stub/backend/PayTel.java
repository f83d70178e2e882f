/*
 * Stand-in for the app's backends (stubs/backend): the PayTel prepaid top-up, a form POST at
 * /paytel/topup. It checks the card (its last ten digits), zip code, birth date and available
 * points, pays the top-up with the points from the member's ledger, logs it and answers in plain
 * text "ErrorCode: N" (0 done; 6 bad amount; 14 bad card number; 56 unknown card; 62 card
 * blocked; 5 birth date or zip code wrong; 51 not enough points).
 */
package stub.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Reply;

public class PayTel {

	private final Store store;

	public PayTel(Store store) {
		this.store = store;
	}

	public Reply handle(Call call) {
		if (!call.method.equals("POST")) {
			return Reply.notFound(call);
		}
		return Reply.text(200, "text/plain", "ErrorCode: " + topUp(Call.parseParameters(call.bodyText())));
	}

	private int topUp(Map<String, String> form) {
		long points;
		try {
			points = Long.parseLong(form.getOrDefault("points", ""));
		} catch (NumberFormatException e) {
			return 6;
		}
		String card = form.getOrDefault("cardNumber", "");
		if (points <= 0) {
			return 6;
		}
		if (!card.matches("\\d{10}")) {
			return 14;
		}
		ObjectNode member = store.member(card);
		if (member == null) {
			return 56;
		}
		if (!member.path("status").asText("active").equals("active")) {
			return 62;
		}
		if (!Store.sameZip(member, form.get("zipCode")) || !Store.sameBirthDate(member, form.get("birthDate"))) {
			return 5;
		}
		if (store.available(member) < points) {
			return 51;
		}
		store.book(member, "ora", "Orange", -points, "Prepaid top-up " + form.get("phone"));
		ObjectNode topUp = store.json.createObjectNode();
		form.forEach(topUp::put);
		topUp.put("card", member.path("card").asText());
		store.record("topUp", topUp);
		return 0;
	}
}
