/* Stand-in for the Play billing library (no Play Store here): every item is unpaid unless a
 * test marks it paid with setPaid; paid items are kept in this app's preferences. */
package com.anjlab.android.iab.v3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {
	// Play's answer when the item is not paid for
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	private final SharedPreferences paid;
	private final IBillingHandler handler;

	public interface IBillingHandler {
		void onProductPurchased(String productId);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
		paid = paid(context);
		this.handler = handler;
		Log.i("BillingProcessor", "Play billing set up");
	}

	private static SharedPreferences paid(Context context) {
		return context.getSharedPreferences("play-billing-stand-in", 0);
	}

	public static void setPaid(Context context, String productId) {
		paid(context).edit().putBoolean(productId, true).commit();
	}

	public void purchase(String productId) {
		if (isPurchased(productId))
			handler.onProductPurchased(productId);
		else
			handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
	}

	public boolean isPurchased(String productId) {
		return paid.contains(productId);
	}

	public List<String> listOwnedProducts() {
		return new ArrayList<String>(paid.getAll().keySet());
	}

	public void consumePurchase(String productId) {
		paid.edit().remove(productId).commit();
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void release() {
	}
}
