/*
 * Reads the screen size through one stored Activity, filling a fresh DisplayMetrics from the
 * default display on each call and returning width, then height.
 */
package com.arthisoftlib;

import android.app.Activity;
import android.util.DisplayMetrics;

public class AISCommon {
	private Activity activity;

	public AISCommon(Activity activity) {
		this.activity = activity;
	}

	// the screen's {width, height} in pixels
	public int[] getScreenSizeInPixels() {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
