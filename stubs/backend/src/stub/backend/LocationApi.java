/*
 * Stand-in for the app's backends (stubs/backend): the Location API, JSON GETs under /location/:
 * nearest (by partner and merchant), nearby (radius in metres, limit, partner, partners only, BP
 * services, by distance) and details (partner and branch), all from the venues of data.json.
 * The JSON names of a venue are written in venue() only.
 */
package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Reply;

public class LocationApi {

	private static final String[] SERVICES = {"carwash", "shop", "cafe", "lpg"};

	private final Store store;

	public LocationApi(Store store) {
		this.store = store;
	}

	public Reply handle(Call call) {
		switch (call.path) {
			case "/location/nearest": return Reply.json(single(nearest(call), call));
			case "/location/details": return Reply.json(single(details(call), call));
			case "/location/nearby": return Reply.json(nearby(call));
			default: return Reply.notFound(call);
		}
	}

	private JsonNode nearest(Call call) {
		String partner = call.query.get("partner_code");
		String merchant = call.query.get("merchant_id");
		double lat = Double.parseDouble(call.query.get("lat"));
		double lng = Double.parseDouble(call.query.get("lng"));
		JsonNode best = null;
		for (JsonNode venue : store.data.withArray("venues")) {
			if ((partner == null || partner.equals("null") || partner.equals(venue.path("partner").asText()))
					&& (merchant == null || merchant.equals(venue.path("merchantId").asText()))
					&& (best == null || distance(venue, lat, lng) < distance(best, lat, lng))) {
				best = venue;
			}
		}
		return best;
	}

	private JsonNode details(Call call) {
		for (JsonNode venue : store.data.withArray("venues")) {
			if (venue.path("partner").asText().equals(call.query.get("partner_code")) && venue.path("branch").asText().equals(call.query.get("branch_id"))) {
				return venue;
			}
		}
		return null;
	}

	private ObjectNode nearby(Call call) {
		double lat = Double.parseDouble(call.query.get("lat"));
		double lng = Double.parseDouble(call.query.get("lng"));
		double radius = Double.parseDouble(call.query.get("radius"));
		int limit = Integer.parseInt(call.query.getOrDefault("limit", "100"));
		String partner = call.query.get("partner_code");
		boolean partnersOnly = "true".equals(call.query.get("partners_only"));
		List<JsonNode> found = new ArrayList<>();
		for (JsonNode venue : store.data.withArray("venues")) {
			if (distance(venue, lat, lng) > radius || (partner != null && !partner.equals(venue.path("partner").asText()))
					|| (partnersOnly && !venue.path("paybackPartner").asBoolean())) {
				continue;
			}
			boolean services = true;
			for (String service : SERVICES) {
				if ("true".equals(call.query.get("bpp_info[" + service + "]"))) {
					services &= venue.path("bpServices").path(service).asBoolean();
				}
			}
			if (services) {
				found.add(venue);
			}
		}
		if ("true".equals(call.query.get("order_by_distance"))) {
			found.sort(Comparator.comparingDouble(v -> distance(v, lat, lng)));
		}
		ObjectNode out = store.json.createObjectNode();
		ArrayNode venues = out.putArray("payback_venues");
		for (JsonNode venue : found.subList(0, Math.min(limit, found.size()))) {
			venues.add(venue(venue, call));
		}
		return out;
	}

	private ObjectNode single(JsonNode venue, Call call) {
		ObjectNode out = store.json.createObjectNode();
		if (venue != null) {
			out.set("payback_venue", venue(venue, call));
		}
		return out;
	}

	/** One venue as the app's Venue model reads it. */
	private ObjectNode venue(JsonNode v, Call call) {
		ObjectNode out = store.json.createObjectNode();
		out.put("id", v.path("id").asText());
		out.put("name", v.path("name").asText());
		out.put("address", v.path("address").asText());
		out.put("city", v.path("city").asText());
		out.put("description", v.path("description").asText());
		out.put("partner_code", v.path("partner").asText());
		out.put("branch_id", v.path("branch").asText());
		out.put("lat", v.path("lat").asDouble());
		out.put("lng", v.path("lng").asDouble());
		out.put("phone", v.path("phone").asText());
		out.put("is_payback_partner", v.path("paybackPartner").asBoolean());
		if (v.has("nonPartnerIcon")) {
			out.put("non_partner_icon_url", call.base + v.path("nonPartnerIcon").asText());
		}
		if (v.has("bpServices")) {
			out.set("bpp_info", store.pick(v.path("bpServices"), SERVICES));
		}
		return out;
	}

	/** Great-circle distance in metres. */
	static double distance(JsonNode venue, double lat, double lng) {
		double dLat = Math.toRadians(venue.path("lat").asDouble() - lat);
		double dLng = Math.toRadians(venue.path("lng").asDouble() - lng);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(venue.path("lat").asDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
