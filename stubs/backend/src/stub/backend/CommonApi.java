/*
 * Stand-in for the app's backends (stubs/backend): the Common API, SOAP over HTTP POST at
 * /commonapi. It dispatches on the first element of the SOAP Body (there is no SOAPAction),
 * always answers HTTP 200 and reports every error as a FaultMessage inside the operation's
 * response element, as the app's Simple XML models (api/commonapi/soap) read it.
 * GET /commonapi/captcha?captchaId=ID serves the captcha image.
 */
package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.w3c.dom.Element;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Reply;

public class CommonApi {

	public static final String UNKNOWN_CARD = "LOY-00073";
	public static final String MEMBERSHIP_BLOCKED = "LOY-00068";
	public static final String ACCOUNT_BLOCKED = "LOY-00069";
	public static final String CAPTCHA_REQUIRED = "LOY-00039";
	/** Card known, but birth date or zip code wrong. */
	public static final String WRONG_SECRET = "LOY-00011";
	public static final String INVALID_TOKEN = "LOY-00012";
	public static final String CONSUMER_NOT_AUTHORIZED = "EXTINT-00001";
	public static final String INVALID_REQUEST = "EXTINT-00002";
	public static final String COUPON_UNKNOWN = "CPN-00001";
	public static final String COUPON_NOT_ACTIVATABLE = "CPN-00002";

	private final Store store;

	public CommonApi(Store store) {
		this.store = store;
	}

	public Reply handle(Call call) {
		if (call.method.equals("GET") && call.path.equals("/commonapi/captcha")) {
			String answer = store.captchas.get(call.query.get("captchaId"));
			return answer == null ? Reply.notFound(call) : Reply.png(Images.captcha(answer));
		}
		Element request = Xml.bodyElement(call.body);
		if (request == null || !request.getLocalName().endsWith("Request")) {
			return Reply.text(200, "text/xml", new Xml.Writer().fault(INVALID_REQUEST, "No SOAP request in the body").envelope("FaultResponse"));
		}
		String operation = request.getLocalName().substring(0, request.getLocalName().length() - "Request".length());
		String responseName = operation + "Response";
		Xml.Writer out = new Xml.Writer();
		try {
			consumer(request);
			switch (operation) {
				case "Authenticate": authenticate(request, out); break;
				case "CreateCaptcha": createCaptcha(call, out); break;
				case "GetMemberDashboard": memberDashboard(request, out); break;
				case "GetMember": getMember(request, out); break;
				case "UpdateMember": updateMember(request, out); break;
				case "GetMemberSubscriptions": getSubscriptions(request, out); break;
				case "UpdateMemberSubscriptions": updateSubscriptions(request, out); break;
				case "GetAccountBalance": balance(request, out); break;
				case "GetAccountTransactions": transactions(request, out); break;
				case "GetCoupons": coupons(request, out); break;
				case "ActivateCoupon": activateCoupon(request, out); break;
				case "GetCouponsOnReceipt": couponsOnReceipt(request, out); break;
				case "GetMarketingComponents": marketingComponents(request, out); break;
				case "TrackGeoEvent": trackGeoEvent(request); break;
				default: throw new Fault(INVALID_REQUEST, "Unknown operation " + operation);
			}
		} catch (Fault fault) {
			out = new Xml.Writer();
			if (fault.partner != null) {
				out.open("AcquiringPartnerContext").el("PartnerShortName", fault.partner).close("AcquiringPartnerContext");
			}
			out.fault(fault.code, fault.getMessage());
		}
		return Reply.text(200, "text/xml", out.envelope(responseName));
	}

	/** A fault the operation answers with; partner is the acquiring partner a dashboard fault may carry. */
	static class Fault extends RuntimeException {
		final String code;
		final String partner;

		Fault(String code, String message) {
			this(code, message, null);
		}

		Fault(String code, String message, String partner) {
			super(message);
			this.code = code;
			this.partner = partner;
		}
	}

	// ---------------------------------------------------------------- authentication

	private void consumer(Element request) {
		ObjectNode config = store.config();
		if (!config.path("principal").asText().equals(Xml.find(request, "Principal"))
				|| !config.path("credential").asText().equals(Xml.find(request, "Credential"))) {
			throw new Fault(CONSUMER_NOT_AUTHORIZED, "The calling application is not authorized");
		}
	}

	/** The member named by the request's alias, checked against its secret and status. */
	private ObjectNode member(Element request) {
		Element authentication = Xml.child(request, "Authentication");
		String alias = Xml.text(authentication, "Identification", "Alias");
		ObjectNode member = store.member(alias);
		if (member == null) {
			throw new Fault(UNKNOWN_CARD, "Account does not exist");
		}
		if (!Store.secret(member).equals(Xml.text(authentication, "Security", "Secret"))) {
			throw new Fault(WRONG_SECRET, "Birth date or zip code does not match the card");
		}
		checkStatus(member);
		return member;
	}

	private static void checkStatus(ObjectNode member) {
		String status = member.path("status").asText("active");
		if (status.equals("membershipBlocked")) {
			throw new Fault(MEMBERSHIP_BLOCKED, "Membership is blocked");
		}
		if (status.equals("accountBlocked")) {
			throw new Fault(ACCOUNT_BLOCKED, "Account is blocked");
		}
	}

	/**
	 * Checks card, birth date and zip code. Failed attempts count per card; from the configured
	 * limit on, the app must send the answer to a captcha (LOY-00039 asks for one).
	 */
	private void authenticate(Element request, Xml.Writer out) {
		String card = Store.fullCard(Xml.text(request, "Authentication", "Identification", "Alias"));
		ObjectNode member = store.member(card);
		if (member == null) {
			throw new Fault(UNKNOWN_CARD, "Account does not exist");
		}
		int failures = store.failedLogins.getOrDefault(card, 0);
		int limit = store.config().path("maxFailedLogins").asInt(3);
		if (failures >= limit) {
			Element captcha = Xml.child(request, "CaptchaAnswer");
			if (!store.solveCaptcha(Xml.text(captcha, "CaptchaID"), Xml.text(captcha, "CaptchaAnswer"))) {
				throw new Fault(CAPTCHA_REQUIRED, "Please answer the captcha");
			}
		}
		if (!Store.secret(member).equals(Xml.text(request, "Authentication", "Security", "Secret"))) {
			store.failedLogins.put(card, failures + 1);
			if (failures + 1 >= limit) {
				throw new Fault(CAPTCHA_REQUIRED, "Too many failed attempts, please answer the captcha");
			}
			throw new Fault(WRONG_SECRET, "Birth date or zip code does not match the card");
		}
		checkStatus(member);
		store.failedLogins.remove(card);
		String token = UUID.randomUUID().toString();
		store.tokens.put(token, card);
		out.el("Token", token);
	}

	private void createCaptcha(Call call, Xml.Writer out) {
		String id = store.newCaptcha();
		out.open("Captcha").el("CaptchaID", id).el("CaptchaURL", call.base + "/commonapi/captcha").close("Captcha");
	}

	/**
	 * Needs the alias only. A member answers with its acquiring partner; a card that was issued but
	 * not registered yet answers LOY-00073 that still carries the card's partner; any other card
	 * answers LOY-00073 alone.
	 */
	private void memberDashboard(Element request, Xml.Writer out) {
		String card = Store.fullCard(Xml.text(request, "Authentication", "Identification", "Alias"));
		ObjectNode member = store.member(card);
		if (member != null) {
			out.open("AcquiringPartnerContext").el("PartnerShortName", member.path("acquiringPartner").asText()).close("AcquiringPartnerContext");
			return;
		}
		for (JsonNode issued : store.data.withArray("issuedCards")) {
			if (issued.path("card").asText().equals(card)) {
				throw new Fault(UNKNOWN_CARD, "Card is not registered yet", issued.path("partner").asText());
			}
		}
		throw new Fault(UNKNOWN_CARD, "Account does not exist");
	}

	// ---------------------------------------------------------------- member data

	private void getMember(Element request, Xml.Writer out) {
		String card = store.tokens.get(Xml.text(request, "Authentication", "Token"));
		if (card == null) {
			throw new Fault(INVALID_TOKEN, "The security token is not valid");
		}
		ObjectNode m = store.member(card);
		JsonNode address = m.path("address");
		out.open("MasterInfo")
				.el("FirstName", m.path("firstName").asText())
				.el("LastName", m.path("lastName").asText())
				.el("FullName", m.path("firstName").asText() + " " + m.path("lastName").asText())
				.el("Gender", m.path("gender").asInt())
				.el("DateOfBirth", m.path("dob").asText())
				.el("Salutation", m.path("salutation").asInt())
				.el("PreferredCountrySetting", address.path("country").asText("PL"))
				.close("MasterInfo");
		out.open("PostalAddress")
				.el("Country", address.path("country").asText("PL"))
				.el("City", address.path("city").asText())
				.el("ZipCode", m.path("zip").asText())
				.el("Street", address.path("street").asText())
				.el("PostalAddressCharacteristics", address.path("characteristics").asText("1"))
				.close("PostalAddress");
		out.open("ContactInfo")
				.open("PhoneNumber").el("Number", text(m, "phone")).el("Characteristics", 1).close("PhoneNumber")
				.open("EmailAddress").el("Address", text(m, "email")).el("Characteristics", 1).close("EmailAddress")
				.open("MobileNumber").el("Number", text(m, "mobile")).el("Characteristics", 1).close("MobileNumber")
				.close("ContactInfo");
	}

	private static String text(JsonNode node, String key) {
		return node.hasNonNull(key) && !node.get(key).asText().isEmpty() ? node.get(key).asText() : null;
	}

	/**
	 * Saves the postal address and the contact details sent; a missing e-mail or mobile number
	 * is left as it was. AddressCorrectness says 1 for a well-formed value, 2 otherwise.
	 */
	private void updateMember(Element request, Xml.Writer out) {
		ObjectNode m = member(request);
		Element address = Xml.child(request, "PostalAddress");
		if (address != null) {
			ObjectNode a = m.with("address");
			a.put("street", Xml.text(address, "Street"));
			a.put("city", Xml.text(address, "City"));
			a.put("country", Xml.text(address, "Country"));
			a.put("characteristics", Xml.text(address, "PostalAddressCharacteristics"));
		}
		Element contact = Xml.child(request, "ContactInfo");
		String email = Xml.text(contact, "EmailAddress", "Address");
		String mobile = Xml.text(contact, "MobileNumber", "Number");
		if (email != null) {
			m.put("email", email);
		}
		if (mobile != null) {
			m.put("mobile", mobile);
		}
		out.open("AddressCorrectness");
		if (email != null) {
			out.el("EmailAddressCorrectness", email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? 1 : 2);
		}
		if (mobile != null) {
			out.el("MobilePhoneCorrectness", mobile.replaceAll("[\\s+-]", "").matches("\\d{9,12}") ? 1 : 2);
		}
		out.close("AddressCorrectness");
	}

	private void getSubscriptions(Element request, Xml.Writer out) {
		JsonNode s = member(request).path("subscriptions");
		out.open("MemberSubscriptions")
				.open("SmsAgreement").el("Subscription", s.path("sms").asInt(2)).close("SmsAgreement")
				.open("NewsletterAgreement").el("Subscription", s.path("newsletter").asInt(2)).close("NewsletterAgreement")
				.open("MarketingPermission").el("Subscription", s.path("marketing").asInt(2)).close("MarketingPermission")
				.close("MemberSubscriptions");
		Iterator<Map.Entry<String, JsonNode>> further = s.path("further").fields();
		while (further.hasNext()) {
			Map.Entry<String, JsonNode> e = further.next();
			out.open("FurtherSubscriptions").el("FurtherSubscriptionKey", e.getKey())
					.open("FurtherSubscription").el("Subscription", e.getValue().asInt()).close("FurtherSubscription")
					.close("FurtherSubscriptions");
		}
	}

	/** Sets each agreement the request names (1 granted, 2 not granted) and leaves the others. */
	private void updateSubscriptions(Element request, Xml.Writer out) {
		ObjectNode s = member(request).with("subscriptions");
		Element wanted = Xml.child(request, "MemberSubscriptions");
		String[][] names = {{"MarketingPermission", "marketing"}, {"NewsletterAgreement", "newsletter"}, {"SmsAgreement", "sms"}};
		for (String[] name : names) {
			String value = Xml.text(wanted, name[0]);
			if (value != null) {
				s.put(name[1], Integer.parseInt(value));
			}
		}
		for (Element further : Xml.children(request, "FurtherSubscriptions")) {
			s.with("further").put(Xml.text(further, "FurtherSubscriptionKey"), Integer.parseInt(Xml.text(further, "FurtherSubscription")));
		}
	}

	// ---------------------------------------------------------------- points

	/** Balance from the member's ledger: blocked points are those whose BlockedUntil lies ahead. */
	private void balance(Element request, Xml.Writer out) {
		ObjectNode m = member(request);
		long available = store.available(m);
		long blocked = store.blocked(m);
		long collected = 0;
		long spent = 0;
		long expired = 0;
		Instant lastExpiry = null;
		for (JsonNode entry : m.withArray("ledger")) {
			long amount = entry.path("amount").asLong();
			if (entry.path("category").asText().equals("expiry")) {
				expired -= amount;
				lastExpiry = store.time(entry.path("date").asText());
			} else if (amount > 0) {
				collected += amount;
			} else {
				spent -= amount;
			}
		}
		String currency = store.config().path("loyaltyCurrency").asText();
		out.open("AccountBalanceDetails")
				.el("AvailablePointsAmount", available)
				.el("BlockedPointsAmount", blocked)
				.el("LoyaltyCurrency", currency)
				.el("TotalPointsAmount", available + blocked)
				.el("TotalCollectedPointsAmount", collected)
				.el("TotalSpendPointsAmount", spent);
		JsonNode expiring = m.path("expiring");
		if (expiring.has("points")) {
			out.open("ExpiryAnnouncement").el("PointsToExpireAmount", Math.min(expiring.path("points").asLong(), available))
					.el("NextExpiryDate", Store.iso(store.time(expiring.path("date").asText()))).close("ExpiryAnnouncement");
		}
		out.open("ExpiryStatistics").el("ExpiredSinceDate", lastExpiry == null ? null : Store.iso(lastExpiry))
				.el("ExpiredPointsAmount", expired).close("ExpiryStatistics");
		out.close("AccountBalanceDetails");
	}

	/** Ledger entries whose day lies in the requested interval, newest first, one page of them. */
	private void transactions(Element request, Xml.Writer out) {
		ObjectNode m = member(request);
		LocalDate begin = LocalDate.parse(Xml.text(request, "BeginOfIntervalOfInterest"));
		LocalDate end = LocalDate.parse(Xml.text(request, "EndOfIntervalOfInterest"));
		int offset = Integer.parseInt(Xml.text(request, "Pagination", "Offset"));
		int pageSize = Integer.parseInt(Xml.text(request, "Pagination", "PageSize"));
		List<JsonNode> entries = new ArrayList<>();
		for (JsonNode entry : m.withArray("ledger")) {
			LocalDate day = store.time(entry.path("date").asText()).atZone(ZoneOffset.UTC).toLocalDate();
			if (!day.isBefore(begin) && !day.isAfter(end)) {
				entries.add(entry);
			}
		}
		entries.sort((a, b) -> store.time(b.path("date").asText()).compareTo(store.time(a.path("date").asText())));
		String currency = store.config().path("loyaltyCurrency").asText();
		for (JsonNode e : entries.subList(Math.min(offset, entries.size()), Math.min(offset + pageSize, entries.size()))) {
			String date = Store.iso(store.time(e.path("date").asText()));
			Instant blockedUntil = store.time(e.get("blockedUntil"));
			out.open("AccountTransactionEvent")
					.el("EventCategory", e.path("category").asText("purchase"))
					.open("AccountTransactionDetails")
					.open("Value").el("LoyaltyAmount", e.path("amount").asLong()).el("LoyaltyCurrency", currency).close("Value")
					.el("BookingDate", date)
					.el("BlockedUntil", blockedUntil == null ? null : Store.iso(blockedUntil))
					.el("Description", e.path("description").asText())
					.close("AccountTransactionDetails")
					.el("EffectiveDate", date)
					.el("ReceiptNumber", text(e, "receipt"))
					.open("Alias").el("Alias", m.path("card").asText()).el("AliasType", 1).close("Alias")
					.open("Partner").el("PartnerShortName", e.path("partner").asText())
					.el("BranchShortName", text(e, "branch"))
					.el("PartnerDisplayName", text(e, "partnerName"))
					.close("Partner")
					.close("AccountTransactionEvent");
		}
	}

	// ---------------------------------------------------------------- coupons

	/**
	 * Coupons of the distribution channel asked for, valid at the reference date (PeriodQuery 1)
	 * or not yet expired (other queries). Without Authentication only the general promotions
	 * (display classification 1002) are listed, as published; with it every coupon for everyone and
	 * the member's own, in the member's state.
	 */
	private void coupons(Element request, Xml.Writer out) {
		ObjectNode m = Xml.child(request, "Authentication") == null ? null : member(request);
		String channel = Xml.text(request, "CouponFilter", "CouponDistributionChannel");
		Instant reference = parseInstant(Xml.text(request, "CouponPeriodFilter", "ReferenceDate"));
		boolean validAtReference = "1".equals(Xml.text(request, "CouponPeriodFilter", "PeriodQuery"));
		for (JsonNode coupon : store.data.withArray("coupons")) {
			if (!visible(coupon, m) || (channel != null && !contains(coupon.path("channels"), channel))
					|| (m == null && coupon.path("classification").asInt(0) != 1002)) {
				continue;
			}
			Instant from = store.time(coupon.get("validFrom"));
			Instant to = store.time(coupon.get("validTo"));
			if (to.isBefore(reference) || (validAtReference && from.isAfter(reference))) {
				continue;
			}
			JsonNode state = m == null ? store.json.createObjectNode() : m.path("coupons").path(coupon.path("id").asText());
			out.open("CouponListItem").open("Coupon")
					.el("CouponID", coupon.path("id").asText())
					.el("OfferID", coupon.path("offerId").asText())
					.el("CouponStatus", state.path("status").asInt(1))
					.open("Validity").el("ValidFrom", Store.iso(from)).el("ValidTo", Store.iso(to)).close("Validity")
					.el("CouponUsageCondition", coupon.path("usageCondition").asInt(1))
					.open("Partner").el("PartnerShortName", coupon.path("partner").asText()).close("Partner")
					.open("CouponContentSet");
			Iterator<Map.Entry<String, JsonNode>> texts = coupon.path("texts").fields();
			while (texts.hasNext()) {
				Map.Entry<String, JsonNode> t = texts.next();
				out.open("TextItem").el("TextKey", t.getKey()).el("TextValue", t.getValue().asText()).close("TextItem");
			}
			if (coupon.has("activationLimit")) {
				out.open("TextItem").el("TextKey", 19).el("TextValue", coupon.path("activationLimit").asInt()).close("TextItem");
				out.open("TextItem").el("TextKey", 21).el("TextValue", state.path("activationsLeft").asInt(coupon.path("activationLimit").asInt())).close("TextItem");
			}
			if (coupon.has("fmcgLogo")) {
				out.open("ImageItem").el("ImageKey", 4).el("ImageURL", coupon.path("fmcgLogo").asText()).close("ImageItem");
			}
			out.close("CouponContentSet");
			for (JsonNode c : coupon.path("channels")) {
				out.el("DistributionChannel", c.asInt());
			}
			out.el("CouponDisplayClassification", coupon.path("classification").asInt(0))
					.close("Coupon").el("Score", coupon.path("score").asDouble(0)).close("CouponListItem");
		}
	}

	private static boolean visible(JsonNode coupon, ObjectNode member) {
		if (!coupon.has("members")) {
			return true;
		}
		return member != null && contains(coupon.path("members"), member.path("card").asText());
	}

	private static boolean contains(JsonNode array, String value) {
		for (JsonNode n : array) {
			if (n.asText().equals(value)) {
				return true;
			}
		}
		return false;
	}

	private Instant parseInstant(String value) {
		if (value == null) {
			return store.now();
		}
		try {
			return java.time.OffsetDateTime.parse(value).toInstant();
		} catch (RuntimeException e) {
			return store.time(value.substring(0, Math.min(10, value.length())));
		}
	}

	/** A published coupon the member may see becomes activated; a limited one uses up one activation. */
	private void activateCoupon(Element request, Xml.Writer out) {
		ObjectNode m = member(request);
		String id = Xml.text(request, "CouponID");
		JsonNode coupon = null;
		for (JsonNode c : store.data.withArray("coupons")) {
			if (c.path("id").asText().equals(id) && visible(c, m) && store.time(c.get("validTo")).isAfter(store.now())) {
				coupon = c;
			}
		}
		if (coupon == null) {
			throw new Fault(COUPON_UNKNOWN, "No such coupon for this member");
		}
		ObjectNode state = m.with("coupons").with(id);
		int left = state.path("activationsLeft").asInt(coupon.path("activationLimit").asInt(1));
		if (state.path("status").asInt(1) != 1 || left <= 0) {
			throw new Fault(COUPON_NOT_ACTIVATABLE, "The coupon cannot be activated any more");
		}
		state.put("status", 2);
		if (coupon.has("activationLimit")) {
			state.put("activationsLeft", left - 1);
		}
	}

	/** The member's tickets of the partner named in the request that are still valid at the reference date. */
	private void couponsOnReceipt(Element request, Xml.Writer out) {
		ObjectNode m = member(request);
		String partner = Xml.text(request, "ConsumerIdentification", "Partner", "PartnerShortName");
		Instant reference = parseInstant(Xml.text(request, "ReferenceDate"));
		for (JsonNode ticket : store.data.withArray("tickets")) {
			Instant to = store.time(ticket.get("validTo"));
			if (!contains(m.path("tickets"), ticket.path("id").asText()) || to.isBefore(reference)
					|| (partner != null && !partner.equalsIgnoreCase(ticket.path("texts").path("14").asText()))) {
				continue;
			}
			out.open("CouponListItem").el("CouponID", ticket.path("id").asText())
					.open("Validity").el("ValidFrom", Store.iso(store.time(ticket.get("validFrom")))).el("ValidTo", Store.iso(to)).close("Validity")
					.open("CouponContentSet");
			Iterator<Map.Entry<String, JsonNode>> texts = ticket.path("texts").fields();
			while (texts.hasNext()) {
				Map.Entry<String, JsonNode> t = texts.next();
				out.open("TextItem").el("TextKey", t.getKey()).el("TextValue", t.getValue().asText()).close("TextItem");
			}
			out.close("CouponContentSet").close("CouponListItem");
		}
	}

	private void marketingComponents(Element request, Xml.Writer out) {
		ObjectNode m = member(request);
		String wanted = Xml.text(request, "Filter", "ComponentShortName");
		Iterator<Map.Entry<String, JsonNode>> components = m.path("marketingComponents").fields();
		while (components.hasNext()) {
			Map.Entry<String, JsonNode> component = components.next();
			if (wanted != null && !wanted.equals(component.getKey())) {
				continue;
			}
			out.open("MarketingComponentListItem").el("ComponentShortName", component.getKey());
			Iterator<Map.Entry<String, JsonNode>> items = component.getValue().fields();
			while (items.hasNext()) {
				Map.Entry<String, JsonNode> item = items.next();
				out.open("ItemListItem").el("Key", item.getKey()).el("Value", item.getValue().asText()).close("ItemListItem");
			}
			out.close("MarketingComponentListItem");
		}
	}

	/** Appends the geo event (card, position, event items) to the log. */
	private void trackGeoEvent(Element request) {
		ObjectNode m = member(request);
		ObjectNode event = store.json.createObjectNode();
		event.put("card", m.path("card").asText());
		event.put("latitude", Xml.find(request, "Latitude"));
		event.put("longitude", Xml.find(request, "Longitude"));
		event.put("registrationToken", Xml.find(request, "RegistrationToken"));
		for (Element item : Xml.children(Xml.child(Xml.child(request, "GeoEventData"), "GeoEventContentSet"), "GeoEventListItem")) {
			event.withArray("items").addObject().put("key", Xml.text(item, "GeoEventKey")).put("value", Xml.text(item, "GeoEventValue"));
		}
		store.record("geoEvent", event);
	}
}
