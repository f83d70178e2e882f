/*
 * Stand-in for the app's backends (stubs/backend): the MobileShop API, JSON POSTs at /mobileshop
 * ({"Command": ..., "DataRecords": [...]}). It answers HTTP 200 with the envelope the app's
 * MobileShopAPIResponse reads; errors travel in-band as ErrorCode/ErrorMessage. Vouchers are
 * paid from the same ledger as the Common API balance. GET /mobileshop/captcha/ID serves the
 * captcha image.
 */
package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Reply;

public class MobileShop {

	public static final int INVALID_REQUEST = 1;
	public static final int WRONG_CAPTCHA = 10;
	public static final int CARD_ALREADY_REGISTERED = 11;
	public static final int WRONG_CARD_DATA = 12;
	public static final int UNKNOWN_CARD = 13;
	public static final int WRONG_MEMBER_DATA = 20;
	public static final int NOT_ENOUGH_POINTS = 21;
	public static final int UNKNOWN_VOUCHER = 22;
	public static final int UNKNOWN_GIFT = 23;

	static final String[] VOUCHER = {"Number", "Name", "Details", "Points", "Link", "ValidUntil", "PartnerName", "PartnerType",
			"PartnerCode", "BranchIds", "Specification", "Promoted"};
	private static final DateTimeFormatter VALID_UNTIL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

	private final Store store;

	public MobileShop(Store store) {
		this.store = store;
	}

	/** An in-band error of one command. */
	static class ShopError extends RuntimeException {
		final int code;

		ShopError(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	public Reply handle(Call call) throws IOException {
		if (call.method.equals("GET") && call.path.startsWith("/mobileshop/captcha/")) {
			String answer = store.captchas.get(call.path.substring("/mobileshop/captcha/".length()));
			return answer == null ? Reply.notFound(call) : Reply.png(Images.captcha(answer));
		}
		JsonNode request = store.json.readTree(call.body);
		String command = request.path("Command").asText();
		JsonNode record = request.path("DataRecords").path(0);
		ObjectNode reply = store.json.createObjectNode();
		reply.put("RequestID", request.path("RequestID").asInt());
		reply.put("Command", command);
		ArrayNode records = store.array();
		try {
			switch (command) {
				case "CreateCaptcha":
					String id = store.newCaptcha();
					reply.put("CaptchaID", id);
					reply.put("CaptchaURL", call.base + "/mobileshop/captcha/" + id);
					break;
				case "GetVouchers": vouchers(records, call.base); break;
				case "GetUserVouchers": userVouchers(record, records, call.base); break;
				case "GiftRedemption": records.add(giftRedemption(record)); break;
				case "GetGift": records.add(getGift(record)); break;
				case "EnrollMember": records.add(enroll(record)); break;
				default: throw new ShopError(INVALID_REQUEST, "Unknown command " + command);
			}
			reply.put("ErrorCode", 0);
		} catch (ShopError e) {
			reply.put("ErrorCode", e.code);
			reply.put("ErrorMessage", e.getMessage());
			records.removeAll();
		}
		reply.put("Length", records.size());
		reply.put("Offset", 0);
		reply.set("DataRecords", records);
		return Reply.json(reply);
	}

	// ---------------------------------------------------------------- vouchers

	/** The catalogue: vouchers still valid. */
	private void vouchers(ArrayNode records, String base) {
		for (JsonNode voucher : store.data.withArray("vouchers")) {
			if (store.time(voucher.path("ValidUntil").asText()).isAfter(store.now())) {
				records.add(voucherRecord(voucher, base));
			}
		}
	}

	/** The catalogue keys of a voucher, its date as the app parses it and its link as a URL of this server. */
	private ObjectNode voucherRecord(JsonNode voucher, String base) {
		ObjectNode v = store.pick(voucher, VOUCHER);
		v.put("ValidUntil", VALID_UNTIL.format(store.time(voucher.path("ValidUntil").asText())));
		if (v.path("Link").asText().startsWith("/")) {
			v.put("Link", base + v.path("Link").asText());
		}
		return v;
	}

	private JsonNode voucher(String number) {
		for (JsonNode voucher : store.data.withArray("vouchers")) {
			if (voucher.path("Number").asText().equals(number)) {
				return voucher;
			}
		}
		throw new ShopError(UNKNOWN_VOUCHER, "No such voucher");
	}

	/** The vouchers the card bought that have their coupon code, after checking card and zip code. */
	private void userVouchers(JsonNode record, ArrayNode records, String base) {
		ObjectNode member = store.member(record.path("cardnumber").asText());
		if (member == null || !Store.sameZip(member, record.path("zip").asText())) {
			throw new ShopError(WRONG_MEMBER_DATA, "Card number and zip code do not match");
		}
		for (JsonNode gift : store.data.withArray("redemptions")) {
			if (gift.path("card").asText().equals(member.path("card").asText()) && gift.hasNonNull("couponCode")) {
				ObjectNode v = voucherRecord(voucher(gift.path("voucher").asText()), base);
				v.put("CouponCode", gift.path("couponCode").asText());
				v.put("transactionId", gift.path("transactionId").asText());
				records.add(v);
			}
		}
	}

	/**
	 * Checks birth date, zip code and the available points, books the voucher's price from the
	 * ledger and creates the redemption: ready at once with its coupon code, or pending until
	 * GetGift asks for it when the voucher is delivered later.
	 */
	private ObjectNode giftRedemption(JsonNode record) {
		ObjectNode member = store.member(record.path("cardnumber").asText());
		if (member == null || !Store.sameBirthDate(member, record.path("dateofbirth").asText()) || !Store.sameZip(member, record.path("zip").asText())) {
			throw new ShopError(WRONG_MEMBER_DATA, "Card number, birth date and zip code do not match");
		}
		JsonNode voucher = voucher(record.path("code").asText());
		if (!store.time(voucher.path("ValidUntil").asText()).isAfter(store.now())) {
			throw new ShopError(UNKNOWN_VOUCHER, "The voucher is no longer offered");
		}
		long price = voucher.path("Points").asLong() * Math.max(1, record.path("quantity").asInt(1));
		if (store.available(member) < price) {
			throw new ShopError(NOT_ENOUGH_POINTS, "Not enough points");
		}
		store.book(member, voucher.path("PartnerCode").asText(), voucher.path("PartnerName").asText(), -price, "Voucher: " + voucher.path("Name").asText());
		ObjectNode gift = store.data.withArray("redemptions").addObject();
		gift.put("transactionId", "T" + store.nextNumber());
		gift.put("card", member.path("card").asText());
		gift.put("voucher", voucher.path("Number").asText());
		gift.put("email", record.path("email").asText());
		if (voucher.path("deliveredLater").asBoolean()) {
			gift.putNull("couponCode");
		} else {
			gift.put("couponCode", couponCode(voucher));
		}
		return status(gift, member);
	}

	/** The state of one redemption; a pending one gets its coupon code now. */
	private ObjectNode getGift(JsonNode record) {
		String card = Store.fullCard(record.path("cardnumber").asText());
		for (JsonNode gift : store.data.withArray("redemptions")) {
			if (gift.path("card").asText().equals(card) && gift.path("transactionId").asText().equals(record.path("transactionid").asText())
					&& gift.path("voucher").asText().equals(record.path("code").asText())) {
				if (!gift.hasNonNull("couponCode")) {
					((ObjectNode) gift).put("couponCode", couponCode(voucher(gift.path("voucher").asText())));
				}
				return status(gift, store.member(card));
			}
		}
		throw new ShopError(UNKNOWN_GIFT, "No such voucher purchase");
	}

	private String couponCode(JsonNode voucher) {
		return voucher.path("Number").asText() + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
	}

	private ObjectNode status(JsonNode gift, ObjectNode member) {
		boolean ready = gift.hasNonNull("couponCode");
		ObjectNode s = store.json.createObjectNode();
		s.put("status", ready ? "ok" : "pending");
		if (ready) {
			s.put("couponcode", gift.path("couponCode").asText());
		}
		s.put("transaction_id", gift.path("transactionId").asText());
		s.put("statusmessage", ready ? "Voucher ready" : "Voucher ordered, the code follows");
		s.put("balance", String.valueOf(store.available(member)));
		s.put("cardnumber", member.path("card").asText());
		return s;
	}

	// ---------------------------------------------------------------- enrolment

	/**
	 * Creates a member that can log in with the form's birth date and zip code: for an issued
	 * card (its CVC checked), or with a new card number when none is given. The captcha is
	 * checked when the request carries one.
	 */
	private ObjectNode enroll(JsonNode r) {
		if (r.has("captchaid") && !store.solveCaptcha(r.path("captchaid").asText(), r.path("captchaanswer").asText())) {
			throw new ShopError(WRONG_CAPTCHA, "The captcha answer is wrong");
		}
		String dob = r.path("dob").asText();
		String zip = r.path("zip").asText();
		if (!dob.matches("\\d\\d\\.\\d\\d\\.\\d{4}") || !zip.matches("\\d\\d-?\\d{3}") || r.path("lastname").asText().isEmpty()) {
			throw new ShopError(INVALID_REQUEST, "Birth date, zip code and name are needed");
		}
		String card = Store.fullCard(r.path("cardnumber").asText(""));
		String partner = r.path("partner_code").asText("");
		ObjectNode reply = store.json.createObjectNode();
		reply.put("Token", UUID.randomUUID().toString());
		if (card.isEmpty()) {
			String shortNumber = store.newShortCardNumber();
			card = Store.CARD_PREFIX + shortNumber;
			reply.put("GeneratedMemberAlias", shortNumber);
		} else {
			if (store.member(card) != null) {
				throw new ShopError(CARD_ALREADY_REGISTERED, "The card is already registered");
			}
			JsonNode issued = issuedCard(card);
			if (issued == null) {
				throw new ShopError(UNKNOWN_CARD, "Unknown card number");
			}
			if (!issued.path("cvc").asText().equals(r.path("cvc").asText())) {
				throw new ShopError(WRONG_CARD_DATA, "The CVC does not match the card");
			}
			partner = issued.path("partner").asText();
			reply.put("cardnumber", card);
		}
		ObjectNode m = store.data.withArray("members").addObject();
		m.put("card", card);
		m.put("dob", dob.substring(6) + "-" + dob.substring(3, 5) + "-" + dob.substring(0, 2));
		m.put("zip", zip);
		m.put("status", "active");
		m.put("acquiringPartner", partner);
		m.put("firstName", r.path("firstname").asText());
		m.put("lastName", r.path("lastname").asText());
		m.put("salutation", r.path("salutation").asInt(0));
		m.put("gender", r.path("salutation").asInt(0));
		m.putObject("address").put("street", r.path("street").asText()).put("city", r.path("city").asText()).put("country", r.path("country").asText("PL"));
		m.put("email", r.path("email").asText());
		m.put("mobile", r.path("telephone").asText());
		ObjectNode s = m.putObject("subscriptions");
		s.put("marketing", agreement(r, "consentpersonaldata"));
		s.put("newsletter", agreement(r, "consentemail"));
		s.put("sms", agreement(r, "consentsms"));
		s.putObject("further").put("0", agreement(r, "partnerconsentemail")).put("1", agreement(r, "partnerconsentsms"))
				.put("2", agreement(r, "partnerconsentpersonaldata"));
		m.putArray("ledger");
		store.members.put(card, m);
		reply.put("addressverificationcode", String.format("%06d", store.nextNumber()));
		return reply;
	}

	private JsonNode issuedCard(String card) {
		ArrayNode issued = store.data.withArray("issuedCards");
		for (int i = 0; i < issued.size(); i++) {
			if (issued.get(i).path("card").asText().equals(card)) {
				return issued.get(i);
			}
		}
		return null;
	}

	private static int agreement(JsonNode r, String key) {
		return r.path(key).asBoolean() ? 1 : 2;
	}
}
