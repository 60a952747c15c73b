/* Stand-in for AdMob's banner (no ad service here): a plain 50dp-high placeholder whose ad
 * reports loaded a moment after loadAd, on the main thread. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener adListener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setWidth((int) (320 * density + 0.5f));
		setHeight((int) (50 * density + 0.5f));
		setGravity(Gravity.CENTER);
		setText("AdMob");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 214, 0));
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adListener != null && !destroyed)
					adListener.onAdLoaded();
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
