/* Stand-in for the EasyNDK bridge: it keeps the object that the game's C++ side would call. */
package com.easyndk.classes;

import android.util.Log;

public class AndroidNDKHelper {
	private static Object receiver;

	public static void SetNDKReciever(Object receiver) {
		AndroidNDKHelper.receiver = receiver;
		Log.i("AndroidNDKHelper", "receiver " + receiver);
	}
}
