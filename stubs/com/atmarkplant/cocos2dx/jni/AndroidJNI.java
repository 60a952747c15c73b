/* Stand-in for the game's JNI bridge: the C++ side is not in this project, so what it would
 * receive is logged. */
package com.atmarkplant.cocos2dx.jni;

import android.util.Log;

public class AndroidJNI {
	private static final String TAG = "AndroidJNI";

	public static void purchaseResponse(String productId) {
		Log.i(TAG, "purchaseResponse " + productId);
	}

	public static void ScaleMyView(String percentage) {
		Log.i(TAG, "ScaleMyView " + percentage);
	}
}
