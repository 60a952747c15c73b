/* Stand-in for Amazon's purchase receipt. */
package com.amazon.device.iap.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Receipt {
	private final String sku;

	public Receipt(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	/**
	 * Only sku, unlike Amazon's fuller JSON.
	 */
	public JSONObject toJSON() throws JSONException {
		return new JSONObject().put("sku", sku);
	}
}
