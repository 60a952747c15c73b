/* Stand-in for the cocos2d-x engine's activity: the game's C++ side and its GL view are not in
 * this project, so a plain placeholder view stands where the game would be drawn. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class Cocos2dxActivity extends Activity {
	public static Cocos2dxGLSurfaceView mGLSurfaceView;
	protected static Cocos2dxRenderer renderer;
	private static Activity activity;
	private static onLoadInterstitialListener interstitialListener;

	public interface onLoadInterstitialListener {
		void onLoadInterstitial();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		renderer = new Cocos2dxRenderer();
		mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
		setContentView(mGLSurfaceView);
	}

	public void setOnLoadInterstitialListener(onLoadInterstitialListener listener) {
		interstitialListener = listener;
	}

	// the game's call (through JNI) when it wants an interstitial
	public static void loadInterstitial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (interstitialListener != null)
					interstitialListener.onLoadInterstitial();
			}
		});
	}

	public static class Cocos2dxGLSurfaceView extends View {
		public Cocos2dxGLSurfaceView(Context context) {
			super(context);
			setBackgroundColor(Color.rgb(40, 110, 60));
		}

		// no GL thread here: the event runs at once
		public void queueEvent(Runnable event) {
			event.run();
		}
	}

	public static class Cocos2dxRenderer {
		public void handleKeyDown(int keyCode) {
			Log.i("Cocos2dxRenderer", "handleKeyDown " + keyCode);
		}
	}
}
