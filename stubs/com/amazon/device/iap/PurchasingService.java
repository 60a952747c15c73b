/* Stand-in for Amazon's in-app purchasing (no Amazon Appstore here): every item is unpaid unless
 * a test marks it paid with setPaid; answers come on the main thread, after the request. */
package com.amazon.device.iap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;

import java.util.ArrayList;
import java.util.List;

public class PurchasingService {
	/**
	 * Always true here; Amazon's SDK sets it from whether the app runs in sandbox.
	 */
	public static final boolean IS_SANDBOX_MODE = true;
	private static SharedPreferences paid;
	private static PurchasingListener listener;

	public static void registerListener(Context context, PurchasingListener listener) {
		paid = paid(context);
		PurchasingService.listener = listener;
	}

	private static SharedPreferences paid(Context context) {
		return context.getSharedPreferences("amazon-iap-stand-in", 0);
	}

	public static void setPaid(Context context, String sku) {
		paid(context).edit().putBoolean(sku, true).commit();
	}

	public static RequestId purchase(String sku) {
		RequestId requestId = new RequestId();
		final PurchaseResponse response = new PurchaseResponse(requestId, new UserData("sandbox"),
				new Receipt(sku), paid.contains(sku) ? PurchaseResponse.RequestStatus.SUCCESSFUL
						: PurchaseResponse.RequestStatus.FAILED);
		answer(new Runnable() {
			public void run() {
				listener.onPurchaseResponse(response);
			}
		});
		return requestId;
	}

	/**
	 * reset is ignored and every paid sku comes back; Amazon's SDK returns all receipts only when
	 * reset is true.
	 */
	public static RequestId getPurchaseUpdates(boolean reset) {
		RequestId requestId = new RequestId();
		List<Receipt> receipts = new ArrayList<Receipt>();
		for (String sku : paid.getAll().keySet())
			receipts.add(new Receipt(sku));
		final PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(receipts);
		answer(new Runnable() {
			public void run() {
				listener.onPurchaseUpdatesResponse(response);
			}
		});
		return requestId;
	}

	private static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
