/*
 * Stand-in for the app's backends (stubs/backend): the CMS. JSON GETs under /cms/mobile (news
 * with config, newsletters, banners and rewards; dictionaries; card issuers; coupon promotions;
 * online partners with categories, details, products and promotions; partner news; special
 * actions), the merge-card POST at /cms/contact/mergecard (recorded in the log), the plain web
 * pages under /cms that the app opens in web views, the leaflets under /gazetki and /ads/vast (no
 * ad to deliver).
 * Replies carry only the keys the app's model classes know; paths in the data (images, pages)
 * become absolute URLs of this server.
 */
package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.Instant;
import java.util.Iterator;
import java.util.Map;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Reply;

public class Cms {

	static final String[] NEWS = {"id", "title", "image", "partnerId", "branchId", "url", "promoted", "type", "thumbnailImage",
			"showSpecialActionSlug", "showSpecialActionType", "publishAt", "showShopCategory", "openInBrowser", "specialActionUrl"};
	static final String[] NEWSLETTER = {"id", "title", "image", "partnerId", "promoted"};
	static final String[] HOME_BANNER = {"title", "subTitle", "image", "buttonLabel", "couponId", "partnerId", "url", "validUntil"};
	static final String[] HOME_REWARD = {"title", "image", "url", "price", "promoPrice"};
	static final String[] SERVER_CONFIG = {"partnersDictionaryVersion", "errorsDictionaryVersion", "displayExpiringPoints", "splashDuration",
			"splashExpiration", "splashImageUrl", "newVersionUrl", "newVersionMessage", "videoAdsMaxPerDay", "videoAdsPointsPerAd",
			"questionaryVersion", "searchHintPartnerName", "latestSupportedAppVersionAndroid", "showLink4Section", "showTicketingSection"};
	static final String[] SHOP = {"id.branch", "name", "promotions_count", "is_mobile_friendly", "newer_than_30_days", "is_shom", "is_super_shop"};
	static final String[] PROMOTION = {"promotion_type", "promo_code", "name", "description", "expire_at", "url", "short_description"};
	static final String[] PRODUCT = {"url", "bonus_points", "promo_price_pln", "base_price_pln", "image_url", "thumbnail_image_url", "title"};
	static final String[] PARTNER = {"name", "moodPictureUrl", "partnerType", "showOnList", "isOnline", "isSuperShop", "priority", "description",
			"url", "pointsInfo", "isPartnerOfTheMonth", "collectingPointsUrl", "usingPointsUrl"};
	static final String[] CATEGORY = {"id", "name"};
	static final String[] ONLINE_BANNER = {"image", "url"};
	static final String[] COUPON_PROMOTION = {"id", "couponCode"};
	static final String[] COUPON_IMAGE = {"couponCode", "imageUrl"};
	/** Keys whose values may be paths of this server (images, pages): those get its base URL. */
	static final String[] URL_KEYS = {"image", "thumbnailImage", "moodPictureUrl", "splashImageUrl", "image_url", "thumbnail_image_url",
			"imageUrl", "photo", "url", "newVersionUrl", "specialActionUrl", "collectingPointsUrl", "usingPointsUrl"};

	private final Store store;

	public Cms(Store store) {
		this.store = store;
	}

	public Reply handle(Call call) throws IOException {
		String path = call.path;
		if (call.method.equals("POST") && path.equals("/cms/contact/mergecard")) {
			return mergeCard(call);
		}
		if (path.equals("/cms/mobile") || path.equals("/cms/mobile/")) {
			return Reply.json(news(call));
		}
		if (path.startsWith("/cms/mobile/")) {
			String[] parts = path.substring("/cms/mobile/".length()).split("/");
			switch (parts[0]) {
				case "card-issuers": return Reply.json(store.json.createObjectNode().set("partners", store.data.withArray("cardIssuers")));
				case "errors-dictionary": return Reply.json(errors());
				case "partners-dictionary": return Reply.json(partners(call));
				case "bp-rating-question": return Reply.json(store.data.with("bpRatingQuestion"));
				case "coupon-promotions": return Reply.json(couponPromotions(call));
				case "online-partners":
					if (parts.length == 1) {
						return Reply.json(onlinePartners(call));
					}
					if (parts[1].equals("categories")) {
						return Reply.json(store.json.createObjectNode().set("categories", list(store.data.withArray("onlineCategories"), CATEGORY, call)));
					}
					return onlinePartnerDetails(call, parts[1]);
				case "partner-news": if (parts.length == 2) return Reply.json(partnerNews(call, parts[1])); break;
				case "special-actions": if (parts.length == 3) return specialAction(call, parts[1], parts[2]); break;
			}
			return Reply.notFound(call);
		}
		return page(call);
	}

	// ---------------------------------------------------------------- home content

	/** Config, published news, newsletters, banners still valid and rewards. */
	private ObjectNode news(Call call) {
		ObjectNode out = store.json.createObjectNode();
		ObjectNode config = expand(store.data.with("serverConfig"), SERVER_CONFIG, call);
		if (config.has("splashExpiration") && config.get("splashExpiration").isTextual()) {
			config.put("splashExpiration", store.time(config.get("splashExpiration").asText()).getEpochSecond());
		}
		out.set("config", config);
		ArrayNode news = out.putArray("news");
		for (JsonNode item : store.data.withArray("news")) {
			if (!store.time(item.path("publishAt").asText()).isAfter(store.now())) {
				news.add(newsItem(item, call));
			}
		}
		out.set("newsletters", list(store.data.withArray("newsletters"), NEWSLETTER, call));
		ArrayNode banners = out.putArray("homeBanners");
		for (JsonNode banner : store.data.withArray("homeBanners")) {
			Instant until = store.time(banner.get("validUntil"));
			if (until == null || until.isAfter(store.now())) {
				ObjectNode b = expand(banner, HOME_BANNER, call);
				if (until != null) {
					b.put("validUntil", Store.iso(until));
				}
				banners.add(b);
			}
		}
		out.set("homeRewards", list(store.data.withArray("homeRewards"), HOME_REWARD, call));
		return out;
	}

	private ObjectNode newsItem(JsonNode item, Call call) {
		ObjectNode n = expand(item, NEWS, call);
		n.put("publishAt", Store.iso(store.time(item.path("publishAt").asText())));
		return n;
	}

	/** News of one partner; the app sends the id upper-cased before its dot ("KFL", "ONL.books"). */
	private ObjectNode partnerNews(Call call, String partnerId) {
		ObjectNode out = store.json.createObjectNode();
		ArrayNode news = out.putArray("news");
		for (JsonNode item : store.data.withArray("news")) {
			if (item.path("partnerId").asText().equalsIgnoreCase(partnerId) && !store.time(item.path("publishAt").asText()).isAfter(store.now())) {
				news.add(newsItem(item, call));
			}
		}
		return out;
	}

	private ObjectNode errors() {
		ObjectNode out = store.json.createObjectNode();
		out.put("version", store.data.with("serverConfig").path("errorsDictionaryVersion").asText());
		out.set("codes", store.data.with("errors"));
		return out;
	}

	private ObjectNode partners(Call call) {
		ObjectNode out = store.json.createObjectNode();
		out.put("version", store.data.with("serverConfig").path("partnersDictionaryVersion").asText());
		ObjectNode partners = out.putObject("partners");
		Iterator<Map.Entry<String, JsonNode>> it = store.data.with("partners").fields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> e = it.next();
			partners.set(e.getKey(), expand(e.getValue(), PARTNER, call));
		}
		return out;
	}

	private ObjectNode couponPromotions(Call call) {
		ObjectNode out = store.json.createObjectNode();
		out.set("promotions", list(store.data.withArray("couponPromotions"), COUPON_PROMOTION, call));
		out.set("images", list(store.data.withArray("couponImages"), COUPON_IMAGE, call));
		return out;
	}

	// ---------------------------------------------------------------- online partners

	/** Shops (of one category when categoryId is given) and the online banners. */
	private ObjectNode onlinePartners(Call call) {
		String category = call.query.get("categoryId");
		ArrayNode shops = store.array();
		for (JsonNode shop : store.data.withArray("onlinePartners")) {
			if (category == null || category.isEmpty() || category.equals(shop.path("category").asText())) {
				shops.add(shop(shop));
			}
		}
		ObjectNode out = store.json.createObjectNode();
		out.set("shops", shops);
		out.set("banner", list(store.data.withArray("onlineBanners"), ONLINE_BANNER, call));
		return out;
	}

	private JsonNode onlineShop(String id) {
		for (JsonNode shop : store.data.withArray("onlinePartners")) {
			if (shop.path("id.branch").asText().equalsIgnoreCase(id)) {
				return shop;
			}
		}
		return null;
	}

	/** The shop's header with its promotion count counted from its promotions. */
	private ObjectNode shop(JsonNode shop) {
		ObjectNode header = store.pick(shop, SHOP);
		header.put("promotions_count", shop.path("promotions").size());
		return header;
	}

	private Reply onlinePartnerDetails(Call call, String id) {
		JsonNode shop = onlineShop(id);
		if (shop == null) {
			return Reply.notFound(call);
		}
		ObjectNode out = shop(shop);
		out.set("promotions", promotions(shop, call));
		out.set("products", products(shop, call));
		ArrayNode similar = out.putArray("similar_shops");
		for (JsonNode other : store.data.withArray("onlinePartners")) {
			if (other != shop && other.path("category").asText().equals(shop.path("category").asText())) {
				similar.add(shop(other));
			}
		}
		return Reply.json(out);
	}

	private ArrayNode promotions(JsonNode shop, Call call) {
		ArrayNode out = store.array();
		for (JsonNode p : shop.path("promotions")) {
			ObjectNode promotion = expand(p, PROMOTION, call);
			if (p.has("expire_at")) {
				promotion.put("expire_at", Store.iso(store.time(p.path("expire_at").asText())));
			}
			promotion.set("shop", shop(shop));
			out.add(promotion);
		}
		return out;
	}

	private ArrayNode products(JsonNode shop, Call call) {
		ArrayNode out = store.array();
		for (JsonNode p : shop.path("products")) {
			out.add(expand(p, PRODUCT, call).set("shop", shop(shop)));
		}
		return out;
	}

	/** A special action with the shops it names and their products and promotions. */
	private Reply specialAction(Call call, String type, String slug) {
		for (JsonNode action : store.data.withArray("specialActions")) {
			if (action.path("type").asText().equals(type) && action.path("slug").asText().equals(slug)) {
				ObjectNode out = expand(action, new String[]{"title", "subtitle", "image_url"}, call);
				ArrayNode shops = out.putArray("shops");
				ArrayNode products = out.putArray("products");
				ArrayNode promotions = out.putArray("promotions");
				for (JsonNode id : action.path("shops")) {
					JsonNode shop = onlineShop(id.asText());
					if (shop != null) {
						shops.add(shop(shop));
						products.addAll(products(shop, call));
						promotions.addAll(promotions(shop, call));
					}
				}
				return Reply.json(out);
			}
		}
		return Reply.notFound(call);
	}

	// ---------------------------------------------------------------- merge card, pages, ads

	/** Records the merge request; the reply is the MobileShop envelope the app's request parses. */
	private Reply mergeCard(Call call) throws IOException {
		JsonNode request = store.json.readTree(call.body);
		JsonNode record = request.path("DataRecords").path(0);
		ObjectNode reply = store.json.createObjectNode();
		reply.put("RequestID", request.path("RequestID").asInt());
		reply.put("Command", "MergeCard");
		reply.putArray("DataRecords");
		if (record.path("cardnumber").asText().isEmpty() || record.path("paybacknumber").asText().isEmpty()) {
			reply.put("ErrorCode", MobileShop.INVALID_REQUEST);
			reply.put("ErrorMessage", "Both card numbers are needed");
		} else {
			store.record("mergeCard", record);
			reply.put("ErrorCode", 0);
		}
		return Reply.json(reply);
	}

	/**
	 * Web pages: the leaflets site, its index at /gazetki listing the data's newsletters, and each
	 * newsletter by id under /gazetki/ID with links to buy its partner's vouchers and to log in,
	 * and the reminder of its "reminder" entry that its getNotifications() hands to the app; a
	 * news item's page at /cms/news/ID with its title and text; other pages by path prefix.
	 */
	private Reply page(Call call) {
		String prefix = "/gazetki/";
		if (call.path.equals("/gazetki")) {
			StringBuilder body = new StringBuilder();
			for (JsonNode newsletter : store.data.withArray("newsletters")) {
				body.append("<p><a href=\"/gazetki/").append(newsletter.path("id").asText()).append("\">")
						.append(Xml.escape(newsletter.path("title").asText())).append("</a></p>");
			}
			return html("Leaflets", body.toString());
		}
		if (call.path.startsWith("/cms/news/")) {
			for (JsonNode item : store.data.withArray("news")) {
				if (item.path("id").asText().equals(call.path.substring("/cms/news/".length()))) {
					return html(Xml.escape(item.path("title").asText()), "<p>" + Xml.escape(item.path("text").asText()) + "</p>");
				}
			}
			return Reply.notFound(call);
		}
		if (call.path.startsWith(prefix)) {
			for (JsonNode newsletter : store.data.withArray("newsletters")) {
				String id = newsletter.path("id").asText();
				if (id.equals(call.path.substring(prefix.length()))) {
					String title = Xml.escape(newsletter.path("title").asText());
					StringBuilder body = new StringBuilder("<img src=\"" + call.base + newsletter.path("image").asText() + "\" alt=\"" + title + "\">");
					for (JsonNode voucher : store.data.withArray("vouchers")) {
						if (voucher.path("PartnerCode").asText().equals(newsletter.path("partnerId").asText())) {
							body.append("<p><a href=\"/gazetki/voucher?number=").append(voucher.path("Number").asText()).append("\">")
									.append(Xml.escape(voucher.path("Name").asText())).append("</a></p>");
						}
					}
					// The reminder: "time" in epoch milliseconds, "url" the leaflet's path. The array
					// is a script literal; "<\/" keeps it from ending the script.
					ArrayNode notifications = store.array();
					JsonNode reminder = newsletter.path("reminder");
					if (reminder.isObject()) {
						notifications.addObject().put("time", store.time(reminder.path("time").asText()).toEpochMilli())
								.put("msg", reminder.path("msg").asText()).put("url", "/gazetki/" + id);
					}
					body.append("<p><a href=\"/gazetki/login?src=/gazetki/").append(id).append("\">Log in</a></p>")
							.append("<script>var notifications = ").append(notifications.toString().replace("</", "<\\/"))
							.append("; function getNotifications() { return JSON.stringify(notifications); } paybackJSInterface.markAsVisited('")
							.append(id).append("');</script>");
					return html(title, body.toString());
				}
			}
			return Reply.notFound(call);
		}
		String best = null;
		Iterator<String> names = store.data.with("pages").fieldNames();
		while (names.hasNext()) {
			String name = names.next();
			if (call.path.startsWith(name) && (best == null || name.length() > best.length())) {
				best = name;
			}
		}
		if (best == null) {
			return Reply.notFound(call);
		}
		JsonNode page = store.data.with("pages").get(best);
		return html(Xml.escape(page.path("title").asText()), page.path("html").asText());
	}

	private static Reply html(String title, String body) {
		return Reply.text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + body + "</body></html>");
	}

	/** The video-ad tag: this stand-in has no ads, so the VAST document is empty. */
	public Reply handleAds(Call call) {
		if (!call.path.equals("/ads/vast")) {
			return Reply.notFound(call);
		}
		return Reply.text(200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"/>");
	}

	// ---------------------------------------------------------------- helpers

	/** The named keys of the node, with paths of this server made absolute URLs. */
	ObjectNode expand(JsonNode node, String[] keys, Call call) {
		ObjectNode out = store.pick(node, keys);
		for (String key : URL_KEYS) {
			JsonNode value = out.get(key);
			if (value != null && value.isTextual() && value.asText().startsWith("/")) {
				out.put(key, call.base + value.asText());
			}
		}
		return out;
	}

	private ArrayNode list(JsonNode items, String[] keys, Call call) {
		ArrayNode out = store.array();
		for (JsonNode item : items) {
			out.add(expand(item, keys, call));
		}
		return out;
	}
}
