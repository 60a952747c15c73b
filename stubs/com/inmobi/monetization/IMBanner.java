/* Stand-in for InMobi's banner (no ad service here): a plain placeholder whose request succeeds. */
package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class IMBanner extends TextView {
	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int adSize) {
		super(activity);
		setGravity(Gravity.CENTER);
		setText("InMobi");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(20, 90, 200));
	}

	public void setAdSize(int adSize) {
	}

	public void setAppId(String appId) {
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	/**
	 * Succeeds synchronously every time; InMobi's banner loads asynchronously and may fail.
	 */
	public void loadBanner() {
		listener.onBannerRequestSucceeded(this);
	}

	public void destroy() {
	}
}
