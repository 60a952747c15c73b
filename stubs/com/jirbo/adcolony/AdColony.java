/* Stand-in for the AdColony SDK (no ad service here). */
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

public class AdColony {
	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		Log.i("AdColony", "configure " + clientOptions);
	}

	/**
	 * Ignores the listener, which the real AdColony SDK notifies when ad availability changes.
	 */
	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
	}

	public static void resume(Activity activity) {
		Log.i("AdColony", "resume");
	}

	public static void pause() {
		Log.i("AdColony", "pause");
	}
}
