/*
 * Shows or hides the more-games pager of the main screen, always on the UI thread, and builds it
 * on first use. Building loads every image under assets/more into the static imageList and wraps
 * the images in a ViewPager. A tap on any page opens GameimaxActivity.moreAppsUrl. The pager sits
 * in a 120x80 dp RelativeLayout placed by the activity's gravities, both views are stored in
 * GameimaxActivity's static fields, and then the activity's timer is started. Later calls only
 * switch visibility from GameimaxActivity.shouldShow.
 */
package com.gameimax.dialog;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrenex.kidsdoctorgame.GameimaxActivity;

import java.io.IOException;
import java.util.ArrayList;

// the "more games" pager of the main screen: the images of assets/more, a tap opens the more-apps URL
public class AISNewDialog2 {
	public static ArrayList<Drawable> imageList = new ArrayList<Drawable>();

	public static void showMainAd() {
		// The static activity field must already hold a GameimaxActivity, or the cast throws.
		final GameimaxActivity activity = (GameimaxActivity) GameimaxActivity.activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// A null pager means the views were never built; setupPager sets it, so the layout
				// is added to the activity only once.
				if (GameimaxActivity.pager == null)
					setupPager(activity);
				GameimaxActivity.pager.setVisibility(GameimaxActivity.shouldShow ? View.VISIBLE
						: View.INVISIBLE);
			}
		});
	}

	private static void setupPager(final GameimaxActivity activity) {
		// Cleared so that a rebuild does not append the same images a second time to the static
		// list.
		imageList.clear();
		// If listing or opening fails, the images read before the error are kept and the pager is
		// still built, possibly with no pages.
		try {
			for (String name : activity.getAssets().list("more"))
				imageList.add(Drawable.createFromStream(activity.getAssets().open("more/" + name), name));
		} catch (IOException e) {
			Log.e("AISNewDialog2", "more games images", e);
		}
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(activity);
				image.setImageDrawable(imageList.get(position));
				image.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						AISExitRateDialog.open(activity, GameimaxActivity.moreAppsUrl);
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		float density = activity.getResources().getDisplayMetrics().density;
		RelativeLayout moreLayout = new RelativeLayout(activity);
		moreLayout.setGravity(activity.hGravity | activity.vGravity);
		// Sizes are dp times density, truncated to whole pixels: at density 2 this gives 240x160.
		moreLayout.addView(pager, (int) (120 * density), (int) (80 * density));
		activity.addContentView(moreLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		GameimaxActivity.moreLayout = moreLayout;
		GameimaxActivity.pager = pager;
		activity.myTimer.start();
	}
}
