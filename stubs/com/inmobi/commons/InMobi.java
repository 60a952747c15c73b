/* Stand-in for the InMobi SDK's set-up (no ad service here). */
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public class InMobi {
	public static void initialize(Activity activity, String propertyId) {
		Log.i("InMobi", "initialize");
	}
}
