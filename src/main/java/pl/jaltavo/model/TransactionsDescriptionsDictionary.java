/*
 * Holds a mutable map from string keys to description strings, starting empty; the setter stores
 * the caller's map itself as the field.
 */
package pl.jaltavo.model;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class TransactionsDescriptionsDictionary {
	private Map<String, String> transactionsDescriptions = new HashMap<>();

	public Map<String, String> getTransactionsDescriptions() {
		return transactionsDescriptions;
	}

	public void setTransactionsDescriptions(Map<String, String> transactionsDescriptions) {
		this.transactionsDescriptions = transactionsDescriptions;
	}
}
