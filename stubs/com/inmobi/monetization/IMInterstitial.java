/* Stand-in for InMobi's interstitial (no ad service here): its request succeeds and show() puts
 * up a plain full-screen placeholder. */
package com.inmobi.monetization;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class IMInterstitial {
	private final Activity activity;
	private IMInterstitialListener listener;

	public IMInterstitial(Activity activity, String appId) {
		this.activity = activity;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadInterstitial() {
		listener.onInterstitialLoaded(this);
	}

	public void show() {
		TextView ad = new TextView(activity);
		ad.setGravity(Gravity.CENTER);
		ad.setText("InMobi");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(120, 40, 160));
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.show();
	}
}
