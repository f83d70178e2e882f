/*
 * Stand-in for the app's backends (stubs/backend): the city promotions service at
 * /essyo/promotions?displayWidth=W&city=ID. The app sends a venue's branch id as "city"; the
 * answer is the JSON array of that branch's promotions from data.json (empty for other ids).
 * Branch photos under /essyo/images/ are plain placeholder images.
 */
package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import stub.backend.BackendServer.Call;
import stub.backend.BackendServer.Reply;

public class Essyo {

	static final String[] PROMOTION = {"title", "photo"};

	private final Cms cms;
	private final Store store;

	public Essyo(Store store) {
		this.store = store;
		this.cms = new Cms(store);
	}

	public Reply handle(Call call) {
		if (!call.path.equals("/essyo/promotions")) {
			return Reply.notFound(call);
		}
		ArrayNode out = store.array();
		for (JsonNode promotion : store.data.with("cityPromotions").path(String.valueOf(call.query.get("city")))) {
			out.add(cms.expand(promotion, PROMOTION, call));
		}
		return Reply.json(out);
	}
}
