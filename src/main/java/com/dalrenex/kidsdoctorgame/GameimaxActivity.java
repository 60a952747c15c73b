/*
 * Hosts a Cocos2d-x game and connects its native side to banner, interstitial and video ads,
 * in-app purchases and localized dialog text. onCreate reads the store string, configures AdColony
 * and InMobi for account values other than 2, picks the strings and the more-apps URL, and sets up
 * either the Google Play BillingProcessor (store "2") or the Amazon purchasing listener (store
 * "3"). Native code calls the static *G methods, purchaseProduct and restorePurchase, and results
 * flow back through AndroidJNI.purchaseResponse and AndroidJNI.ScaleMyView. State is shared
 * through static fields: activity, store, inAppId, isConsumable and the localized strings. The
 * ad-removal purchase is kept as a boolean in the SharedPreferences file named after the package.
 */
package com.dalrenex.kidsdoctorgame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.arthisoftlib.AISCommon;
import com.atmarkplant.cocos2dx.jni.AndroidJNI;
import com.easyndk.classes.AndroidNDKHelper;
import com.gameimax.dialog.AISExitRateDialog;
import com.gameimax.dialog.AISNewDialog2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.lib.AISAdmob;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.R;
import org.json.JSONException;

public class GameimaxActivity extends Cocos2dxActivity {
	/**
	 * Set in onCreate on a fresh launch; every static method here dereferences it, so they all
	 * rely on onCreate having run first.
	 */
	public static Activity activity;
	public static RelativeLayout moreLayout;
	public static ViewPager pager;
	/**
	 * Becomes true only when store equals "2" ignoring case; as a static it keeps that value while
	 * the process lives.
	 */
	public static boolean isPlayStore = false;
	/**
	 * store is read from resources only while it is still null, so it is loaded once per process
	 * and kept across activity recreation.
	 */
	public static String store, moreAppsUrl;
	/**
	 * Written by the AdColony availability listener with the latest availability it reports.
	 */
	private boolean available;
	/**
	 * Created only on the store "2" path, so it stays null for other stores and callers test for
	 * null before using it.
	 */
	private static BillingProcessor billingProcessor;
	private static IMBanner imBannerAdView;
	private static AdView admobBannerAdView;
	/**
	 * Holds the layout params last built by adup or addown.
	 */
	private RelativeLayout.LayoutParams lay;
	private IMInterstitial imInterstitial;
	private String ADCOLONY_APP_ID, ADCOLONY_ZONE_ID, LICENSE_KEY,
			INMOBI_PROPERTY_ID;
	/**
	 * Filled by setLanguage; message is overwritten with the rate-dialog text when store is "2" or
	 * "3".
	 */
	private static String alert, message, ok, cancel, rate, more, yes;
	/**
	 * isMainScreen is toggled by native code through mainScreenTrueG and mainScreenFalseG and
	 * decides what the back key does.
	 */
	private static boolean isMainScreen, isConsumable;
	/**
	 * Records the product of the latest purchase request so the asynchronous store callbacks know
	 * which id to report and whether to add the consumable suffix.
	 */
	private static String inAppId;
	private String deviceId = "", AD_UNIT_ID;
	/**
	 * Saved by setupAdmob and read later by setupInMobi and scaleView.
	 */
	private int gravity;
	/**
	 * An int field starts at 0, so ACCOUNT stays 0 unless onCreate changes it to 1.
	 */
	public int ACCOUNT;
	public int hGravity;
	public int vGravity;
	/**
	 * One entry picked at random from the localized message array on each setLanguage call.
	 */
	private static String dialogMessage;
	public CountDownTimer myTimer;
	public static boolean shouldShow = true;
	/**
	 * Possible ACCOUNT values; 2 turns off AdColony, InMobi and the InMobi banner fallback.
	 */
	public final int GAMEIMAX = 0;
	public final int GAMECASTOR = 1;
	public final int GAMEIVA = 2;
	RelativeLayout rl;

	static String purchaseSuccess, restoreSuccess, purchaseFailed,
			restoreFailed, purchaseOk;

	/**
	 * Language codes that call_multilangG parses and that are saved under the "language"
	 * preference key; any other value makes setLanguage use English.
	 */
	private static final int CHINESE = 0;
	private static final int FRENCH = 1;
	private static final int GERMAN = 2;
	private static final int SPANISH = 3;
	private static final int RUSSIAN = 4;
	private static final int KOREAN = 5;
	private static final int JAPANESE = 6;
	private static final int DUTCH = 7;
	private static final int ARABIC = 8;
	private static final int HINDI = 9;
	private static final int ENGLISH = 10;
	private static int LANGUAGE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting store here comes before setDefaultLanguage, whose setLanguage call compares
		// store and would fail on null.
		if (store == null)
			store = getString(com.gamecastor.kidsdoctorgame.R.string.store);
		// When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the whole setup is skipped and
		// the static state from the earlier launch is kept.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
			activity = this;
			// A substring check on the package name is the only place ACCOUNT becomes 1.
			if (activity.getPackageName().contains("gamecastor"))
				ACCOUNT = GAMECASTOR;
			// rl is the container that banners are added to; setupAdmob and setupInMobi attach it
			// to the content view.
			rl = new RelativeLayout(this);

			// When ACCOUNT is 2, neither AdColony nor InMobi is configured, and onResume, onPause
			// and the banner fallback skip them as well.
			if (ACCOUNT != GAMEIVA) {
				// show InterStitial when you visit homeScreen
				ADCOLONY_APP_ID = getString(R.string.ADCOLONY_APP_ID);
				ADCOLONY_ZONE_ID = getString(R.string.ADCOLONY_ZONE_ID);
				AdColony.configure(this, "version:1.0,store:google",
						ADCOLONY_APP_ID, ADCOLONY_ZONE_ID);
				AdColony.addAdAvailabilityListener(new AdColonyAdAvailabilityListener() {

					@Override
					public void onAdColonyAdAvailabilityChange(boolean avail,
							String zone_id) {
						available = avail;
					}
				});

				// The InMobi property id is kept in a field because the interstitial and the
				// banner fallback both create ads with it later.
				INMOBI_PROPERTY_ID = getString(com.gamecastor.kidsdoctorgame.R.string.inmobi_id);
				InMobi.initialize(activity, INMOBI_PROPERTY_ID);
				// Only registers a callback; no interstitial is requested until the base activity
				// invokes that callback.
				setupInMobiInterstitial();
			}

			// Read for every account value, so AdMob banners can be set up even when ACCOUNT is 2.
			AD_UNIT_ID = getString(com.gamecastor.kidsdoctorgame.R.string.admob_id);
			hGravity = Gravity.RIGHT;
			vGravity = Gravity.TOP;

			// Registers this activity as the receiver for messages sent from native code through
			// AndroidNDKHelper.
			AndroidNDKHelper.SetNDKReciever(this);
			// / for more games
			myTimer = new CountDownTimer(3000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					// pager is dereferenced without a null check, so the timer has to be started
					// only after pager has been assigned.
					if (pager.getCurrentItem() == AISNewDialog2.imageList
							.size() - 1)
						pager.setCurrentItem(0);
					else
						pager.setCurrentItem(pager.getCurrentItem() + 1);
					myTimer.start();
				}
			};

			// Language setup needs both activity and store to be set already, which the steps
			// above do.
			setupLocalNotification();
			setDefaultLanguage();

			// Any store value other than "2" takes the Amazon branch when the more-apps URL is
			// chosen.
			if (store.equalsIgnoreCase("2"))
				isPlayStore = true;
			// assign more app url
			if (isPlayStore) {
				// play store
				if (ACCOUNT == GAMEIMAX)
					moreAppsUrl = getString(R.string.more_play_gameimax);
				else if (ACCOUNT == GAMECASTOR)
					moreAppsUrl = getString(com.gamecastor.kidsdoctorgame.R.string.more_play_gamecastor);
				else
					moreAppsUrl = getString(R.string.more_play_gameiva);

			} else {
				// amazon store
				if (ACCOUNT == GAMEIMAX)
					moreAppsUrl = getString(R.string.more_amazon_gameimax);
				else if (ACCOUNT == GAMECASTOR)
					moreAppsUrl = getString(com.gamecastor.kidsdoctorgame.R.string.more_amazon_gamecastor);
				else
					moreAppsUrl = getString(R.string.more_amazon_gameiva);
			}
			// Purchasing is wired only for "2" and "3"; any other value leaves billingProcessor
			// null and registers no Amazon listener.
			if (store.equals("2"))
				setupPlayIAP();
			else if (store.equals("3")) {
				setupAmazonIAP();
				// copy json to sdcard form amazon sandbox if SDK is installed
				if (isAISStoreInstalled())
					copyAssets();
			}
		}
	}

	/**
	 * The base activity invokes the registered callback when an interstitial is wanted; each call
	 * builds a fresh InMobi interstitial.
	 */
	private void setupInMobiInterstitial() {
		setOnLoadInterstitialListener(new Cocos2dxActivity.onLoadInterstitialListener() {
			@Override
			public void onLoadInterstitial() {
				// A new instance each time replaces the one in the field, which the loaded
				// callback then shows.
				imInterstitial = new IMInterstitial(activity, INMOBI_PROPERTY_ID);
				imInterstitial
						.setIMInterstitialListener(new IMInterstitialListener() {

							@Override
							public void onShowInterstitialScreen(
									IMInterstitial arg0) {

							}

							@Override
							public void onLeaveApplication(IMInterstitial arg0) {

							}

							@Override
							public void onInterstitialLoaded(
									IMInterstitial imInterstitial) {
								// Shows the ad as soon as it finishes loading, through the field
								// rather than the callback argument.
								GameimaxActivity.this.imInterstitial.show();
							}

							@Override
							public void onInterstitialInteraction(
									IMInterstitial arg0, Map<String, String> arg1) {

							}

							@Override
							public void onInterstitialFailed(
									IMInterstitial arg0, IMErrorCode arg1) {

							}

							@Override
							public void onDismissInterstitialScreen(
									IMInterstitial arg0) {

							}
						});
				// Loading is asynchronous; only onInterstitialLoaded acts on the result, and
				// failures are ignored.
				imInterstitial.loadInterstitial();
			}

		});

	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	private void copyAssets() {
		// Copies one bundled asset to the root of external storage, replacing any existing file of
		// the same name.
		AssetManager assetManager = getAssets();
		String fileName = "amazon.sdktester.json";
		InputStream in = null;
		OutputStream out = null;
		try {
			in = assetManager.open(fileName);
			File outFile = new File(Environment.getExternalStorageDirectory(),
					fileName);

			// Any earlier copy is removed first so the new stream starts from an empty file.
			if (outFile.exists())
				outFile.delete();
			out = new FileOutputStream(outFile);
			copyFile(in, out);
		} catch (FileNotFoundException e) {
			// A missing asset is both logged and shown to the user; other errors are only logged.
			Log.e("tag", "File Not found in assets: " + fileName, e);
			showAlert("File Not found in assets: " + fileName);
		} catch (Exception e) {
			Log.e("copy file", e.toString());
		} finally {
			// Both streams are closed in finally whether or not the copy worked; errors while
			// closing are ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// ///////////////////////////////////////////////////////////
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Reads in 1024-byte chunks until read returns -1, writing only the count actually read; a
		// 2500-byte file is written as 1024, 1024 and 452 bytes.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	private void setupPlayIAP() {
		// The base64 license key comes from string resources and is handed to BillingProcessor.
		LICENSE_KEY = getString(com.gamecastor.kidsdoctorgame.R.string.base64_encoded_key);
		billingProcessor = new BillingProcessor(activity, LICENSE_KEY,
				new BillingProcessor.IBillingHandler() {
					@Override
					public void onProductPurchased(String productId) {
						// The success alert appears before native code is told about the purchase.
						showAlert(purchaseSuccess);
						// For consumables the purchase is consumed and native code gets the id
						// with "YES" appended, so "pack.coins" arrives as "pack.coinsYES"; other
						// products arrive unchanged.
						if (isConsumable) {
							billingProcessor.consumePurchase(productId);
							AndroidJNI.purchaseResponse(productId + "YES");
						} else
							AndroidJNI.purchaseResponse(productId);

						// Product ids containing ".ads" or ".all" also remove the banners and
						// persist that choice.
						if (productId.contains(".ads")
								|| productId.contains(".all"))
							hideAd();
					}

					@Override
					public void onPurchaseHistoryRestored() {

					}

					@Override
					public void onBillingInitialized() {

					}

					@Override
					public void onBillingError(int errorCode, Throwable arg1) {
						// Error 102 starts a new purchase for inAppId; error 110 for an already
						// owned inAppId is handled exactly like a successful purchase; any other
						// error shows purchaseFailed.
						if (errorCode == 102)
							billingProcessor.purchase(inAppId);
						else if (errorCode == 110
								&& billingProcessor
										.isPurchased(inAppId)) {
							if (isConsumable) {
								billingProcessor.consumePurchase(inAppId);
								AndroidJNI
										.purchaseResponse(inAppId
												+ "YES");
							} else
								AndroidJNI
										.purchaseResponse(inAppId);

							if (inAppId.contains(".ads")
									|| inAppId.contains(".all"))
								hideAd();
						} else
							showAlert(purchaseFailed);
					}
				});
	}

	private void setupAmazonIAP() {
		Log.d(getClass().getSimpleName() + " Amazon IAP",
				"onCreate: registering PurchasingListener");
		// Amazon reports results asynchronously through this listener; only the purchase and
		// purchase-updates callbacks do any work.
		PurchasingListener mPurchasingListener = new PurchasingListener() {

			@Override
			public void onUserDataResponse(UserDataResponse userDataResponse) {

			}

			@Override
			public void onProductDataResponse(ProductDataResponse response) {

			}

			@Override
			public void onPurchaseResponse(PurchaseResponse response) {
				final String TAG = "onPurchaseResponse";
				final PurchaseResponse.RequestStatus status = response.getRequestStatus();
				Log.e(TAG, "onPurchaseResponse: requestId ("
						+ response.getRequestId() + ") userId ("
						+ response.getUserData().getUserId()
						+ ") purchaseRequestStatus (" + status + ")");

				// The status is first compared by its name, so ALREADY_PURCHASED goes through the
				// branch below before the switch runs.
				String statusName = String.valueOf(status);
				Log.e("Str", statusName + "asd");
				Log.e("temp", statusName.equalsIgnoreCase("ALREADY_PURCHASED")
						+ "asd");

				// Already-owned items are reported with the plain inAppId, never with the
				// consumable suffix, after ad removal where the id calls for it.
				if (statusName.equalsIgnoreCase("ALREADY_PURCHASED")) {
					if (inAppId.contains(".ads") || inAppId.contains(".all"))
						hideAd();
					AndroidJNI.purchaseResponse(inAppId);
					showAlert(purchaseSuccess);
				} else
					switch (status) {
					case SUCCESSFUL:
						// Logging the receipt JSON comes first in the try, so a JSONException from
						// it skips the native notification, the ad removal and the alert.
						Receipt receipt = response.getReceipt();
						try {
							Log.e(TAG,
									"onPurchaseResponse: receipt json:"
											+ receipt.toJSON().toString(4));
							// Consumables get "YES" appended to the SKU, the same convention as
							// the Google Play path.
							if (isConsumable)
								AndroidJNI.purchaseResponse(receipt.getSku()
										+ "YES");
							else
								AndroidJNI.purchaseResponse(receipt.getSku());

							if (receipt.getSku().contains(".ads")
									|| receipt.getSku().contains(".all"))
								hideAd();
							showAlert(purchaseSuccess);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					// Failure statuses are only logged; the user sees no alert and native code
					// gets no response.
					case FAILED:
					case NOT_SUPPORTED:
						Log.e(TAG,
								"onPurchaseResponse: failed so remove purchase request from local storage"
										+ response.getReceipt().getSku());
						break;
					case INVALID_SKU:
						Log.e(TAG,
								"onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already."
										+ response.getReceipt().getSku());

						break;
					case ALREADY_PURCHASED:
						Log.e(TAG,
								"onPurchaseResponse: already purchased, should never get here for a consumable."
										+ response.getReceipt().getSku());
						break;
					default:
					}
			}

			@Override
			public void onPurchaseUpdatesResponse(
					PurchaseUpdatesResponse response) {
				// Process receipts
				final String TAG = "onPurchaseUpdatesResponse";
				// Answers restorePurchase on the Amazon path and any follow-up page requests made
				// below.
				final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
				switch (status) {
				case SUCCESSFUL:
					// /// for restore purchases /////
					for (Receipt receipt : response.getReceipts()) {
						Log.e("Purchsed", receipt.getSku());
						if (receipt.getSku().contains(".ads")
								|| receipt.getSku().contains(".all")) {
							hideAd();
							AndroidJNI.purchaseResponse(receipt.getSku());
						}

					}
					// The alert depends only on whether this page held any receipts, so each page
					// produces its own alert.
					if (response.getReceipts().size() > 0) {
						showAlert(restoreSuccess);
					} else
						showAlert(restoreFailed);

					// When more receipts remain, the next page is requested and arrives through
					// this same callback.
					if (response.hasMore()) {
						PurchasingService.getPurchaseUpdates(false);
					}
					break;
				case FAILED:
				case NOT_SUPPORTED:
					Log.d(TAG,
							"onProductDataResponse: failed, should retry request");
					break;
				}
			}
		};

		// The listener is registered with the application context rather than the activity.
		PurchasingService.registerListener(getApplicationContext(),
				mPurchasingListener);
		Log.d(getClass().getSimpleName() + " Amazon IAP", "IS_SANDBOX_MODE:"
				+ PurchasingService.IS_SANDBOX_MODE);
	}

	/**
	 * Saves the ad-removal flag, destroys any banner that exists and tells native code "100", the
	 * value scaleView would compute for a zero-height banner.
	 */
	public static void hideAd() {
		SharedPreferences pref = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		// commit writes synchronously, so checkAd sees the flag straight away.
		pref.edit().putBoolean("isAdPurchased", true).commit();

		if (admobBannerAdView != null) {
			admobBannerAdView.setVisibility(View.GONE);
			admobBannerAdView.destroy();
		}
		if (imBannerAdView != null) {
			imBannerAdView.setVisibility(View.GONE);
			imBannerAdView.destroy();
		}

		AndroidJNI.ScaleMyView("100");
	}

	/**
	 * Returns false until hideAd has stored the flag, because false is the default when the key is
	 * absent.
	 */
	public static boolean checkAd() {
		SharedPreferences pref = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		return pref.getBoolean("isAdPurchased", false);
	}

	@SuppressWarnings("deprecation")
	boolean isAISStoreInstalled() {

		boolean installed = false;
		try {
			getPackageManager().getApplicationInfo("com.gameimax.gameimaxStore", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return installed;
	}

	/**
	 * Loads an AdMob smart banner into rl unless ads were bought; if it fails and rl is still
	 * empty, an InMobi banner is tried instead for account values other than 2.
	 */
	public void setupAdmob(int gravity) {
		if (checkAd())
			return;

		this.gravity = gravity;
		// The test device id is fetched only when the companion package is installed; otherwise
		// deviceId stays as its initial value.
		if (isAISStoreInstalled())
			deviceId = AISAdmob.getTestDeviceId(activity);
		try {
			admobBannerAdView = new AdView(this);
			admobBannerAdView.setAdSize(AdSize.SMART_BANNER);
			admobBannerAdView.setAdUnitId(AD_UNIT_ID);
			// The gravity passed in positions the banner inside the full-screen rl container.
			rl.setGravity(this.gravity);
			RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(deviceId).build();
			admobBannerAdView.loadAd(adRequest);
			admobBannerAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// The banner is added only to an empty container, so a later onAdLoaded does
					// not add it a second time.
					if (rl.getChildCount() == 0) {
						rl.addView(admobBannerAdView,
								new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT));
						// Posting defers scaleView to a later UI-thread message; reading the
						// height right after addView, before layout, would give 0.
						admobBannerAdView.post(new Runnable() {

							@Override
							public void run() {
								scaleView(admobBannerAdView);
							}
						});
					}
					rl.invalidate();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// With nothing shown yet the InMobi fallback is tried; otherwise the container
					// is cleared and native code is told "100".
					if (rl.getChildCount() == 0 && ACCOUNT != GAMEIVA) {
						setupInMobi();
						admobBannerAdView.destroy();
					} else {
						rl.removeAllViews();
						AndroidJNI.ScaleMyView("100");
						admobBannerAdView.destroy();
					}
				}
			});

			// Attaches rl, which fills the parent, to the activity's content; setupInMobi relies
			// on this when it detaches and reattaches it.
			addContentView(rl, lay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupInMobi() {
		// The banner is sized in pixels from density-independent values and added to rl only after
		// InMobi reports a successful request.
		imBannerAdView = new IMBanner(activity, INMOBI_PROPERTY_ID, 15);
		imBannerAdView.setAdSize(15);
		imBannerAdView.setAppId(INMOBI_PROPERTY_ID);
		float density = getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding; at density 2.0 that gives 320*2+0.5 = 640 px wide
		// and 50*2+0.5 = 100 px high.
		int widthPx = (int) (320 * density + 0.5f);
		int heightPx = (int) (50 * density + 0.5f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx,
				heightPx);
		imBannerAdView.setLayoutParams(params);
		rl.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// rl is already attached by setupAdmob, and adding a view that still has a parent throws
		// IllegalStateException, so it is removed first.
		if (rl.getParent() != null)
			((ViewGroup) rl.getParent()).removeView(rl);
		addContentView(rl, lay);
		imBannerAdView.setIMBannerListener(new IMBannerListener() {

			@Override
			public void onShowBannerScreen(IMBanner ad) {
			}

			@Override
			public void onLeaveApplication(IMBanner ad) {
			}

			@Override
			public void onDismissBannerScreen(IMBanner ad) {
			}

			@Override
			public void onBannerRequestSucceeded(IMBanner ad) {
				// As with AdMob, the banner is added only to an empty container and scaled after a
				// post.
				if (rl.getChildCount() == 0) {
					rl.addView(imBannerAdView);
					imBannerAdView.post(new Runnable() {

						@Override
						public void run() {
							scaleView(imBannerAdView);
						}
					});
				}
				rl.invalidate();
			}

			@Override
			public void onBannerRequestFailed(IMBanner ad, IMErrorCode errorCode) {
			}

			@Override
			public void onBannerInteraction(IMBanner arg0,
					Map<String, String> arg1) {

			}
		});
		imBannerAdView.loadBanner();
	}

	void scaleView(View v) {
		Log.e("adHeight", v.getHeight() + " asd");
		AISCommon common = new AISCommon(activity);
		// Index 1 of the returned array is used as the screen height.
		int[] screenSize = common.getScreenSizeInPixels();
		// integer percentage of the screen left after the banner
		float scalePercentage = (screenSize[1] - v.getHeight()) * 100 / screenSize[1];
		// Example: a 1280 px screen and a 100 px banner give 118000/1280 = 92; a TOP gravity sends
		// -92, so the sign tells native code which edge the banner uses.
		if (gravity == Gravity.TOP)
			scalePercentage *= -1;
		Log.e("Scale Percentage:", String.valueOf(scalePercentage));
		AndroidJNI.ScaleMyView(String.valueOf(scalePercentage));
	}

	public void setDefaultLanguage() {
		// Reads the saved language code, falling back to the ENGLISH code, then loads the matching
		// strings.
		SharedPreferences pref = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		LANGUAGE = pref.getInt("language", ENGLISH);
		setLanguage();
	}

	public static void call_multilangG(String lang) {
		// A non-numeric argument makes parseInt throw NumberFormatException before anything is
		// saved.
		LANGUAGE = Integer.parseInt(lang);
		SharedPreferences pref = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		// Saving the code first lets setDefaultLanguage restore the same language on the next
		// launch.
		pref.edit().putInt("language", LANGUAGE).commit();
		setLanguage();
	}

	/**
	 * Only stores the two values in fields.
	 */
	public void setMoreGravity(int hg, int vg) {
		hGravity = hg;
		vGravity = vg;
	}

	// For Local Notification
	void setupLocalNotification() {
		// Schedules a daily broadcast to MyReceiver, first firing one day from now; RTC alarms do
		// not wake a sleeping device.
		AlarmManager mgr = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(activity, MyReceiver.class);
		// Request code 0 and flags 0 make every launch target the same PendingIntent identity, so
		// the repeating alarm is replaced rather than duplicated.
		PendingIntent pi = PendingIntent.getBroadcast(activity, 0, i, 0);
		mgr.setRepeating(AlarmManager.RTC,
				Calendar.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, pi);
	}

	/**
	 * Only the exit case does anything: when isExitDialog is true and store is "2" or "3", the
	 * rate/more/yes dialog is built on the UI thread with the localized strings and URL.
	 */
	private static void setupDialogWithAd(String msg, final boolean isExitDialog) {
		Log.e("alert", alert);
		Log.e("message", message);
		Log.e("ok", ok);
		Log.e("cancel", cancel);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// playstore and amazone assumes store = 2 or 3
				if (isExitDialog && (store.equalsIgnoreCase("2")||store.equalsIgnoreCase("3"))) {
					AISExitRateDialog aisExitRateDialog = new AISExitRateDialog(
							activity, "", message, yes, rate, more, isPlayStore,
							moreAppsUrl);
					aisExitRateDialog.show();
					return;
				}
			}
		});
	}

	/**
	 * Each language branch sets the same group of strings from its own resources; the rate texts
	 * replace message for store "2" or "3", and any unknown code falls through to the English
	 * branch.
	 */
	public static void setLanguage() {
		String[] arr = null;
		if (LANGUAGE == ENGLISH) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_english);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_english);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_english);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_english);

			restoreSuccess = activity.getString(R.string.restore_success_english);
			restoreFailed = activity.getString(R.string.restore_failed_english);
			purchaseSuccess = activity.getString(R.string.purchase_success_english);
			purchaseFailed = activity.getString(R.string.purchase_failed_english);
			purchaseOk = activity.getString(R.string.purchase_ok_english);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_english);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_english);
				yes = activity.getString(R.string.rate_yes_englishs);
				rate = activity.getString(R.string.rate_rate_english);
				more = activity.getString(R.string.rate_more_english);
			}
		} else if (LANGUAGE == SPANISH) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_spanish);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_spanish);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_spanish);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_spanish);

			restoreSuccess = activity.getString(R.string.restore_success_spanish);
			restoreFailed = activity.getString(R.string.restore_failed_spanish);
			purchaseSuccess = activity.getString(R.string.purchase_success_spanish);
			purchaseFailed = activity.getString(R.string.purchase_failed_spanish);
			purchaseOk = activity.getString(R.string.purchase_ok_spanish);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_spanish);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_spanish);
				yes = activity.getString(R.string.rate_yes_spanish);
				rate = activity.getString(R.string.rate_rate_spanish);
				more = activity.getString(R.string.rate_more_spanish);
			}
		} else if (LANGUAGE == RUSSIAN) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_russian);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_russian);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_russian);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_russian);

			restoreSuccess = activity.getString(R.string.restore_success_russian);
			restoreFailed = activity.getString(R.string.restore_failed_russian);
			purchaseSuccess = activity.getString(R.string.purchase_success_russian);
			purchaseFailed = activity.getString(R.string.purchase_failed_russian);
			purchaseOk = activity.getString(R.string.purchase_ok_russian);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_russian);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_russian);
				yes = activity.getString(R.string.rate_yes_russian);
				rate = activity.getString(R.string.rate_rate_russian);
				more = activity.getString(R.string.rate_more_russian);
			}
		} else if (LANGUAGE == JAPANESE) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_japanese);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_japanese);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_japanese);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_japanese);

			restoreSuccess = activity.getString(R.string.restore_success_japanese);
			restoreFailed = activity.getString(R.string.restore_failed_japanese);
			purchaseSuccess = activity.getString(R.string.purchase_success_japanese);
			purchaseFailed = activity.getString(R.string.purchase_failed_japanese);
			purchaseOk = activity.getString(R.string.purchase_ok_japanese);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_japanese);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_japanese);
				yes = activity.getString(R.string.rate_yes_japanese);
				rate = activity.getString(R.string.rate_rate_japanese);
				more = activity.getString(R.string.rate_more_japanese);
			}

		} else if (LANGUAGE == CHINESE) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_chinese);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_chinese);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_chinese);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_chinese);

			restoreSuccess = activity.getString(R.string.restore_success_chinese);
			restoreFailed = activity.getString(R.string.restore_failed_chinese);
			purchaseSuccess = activity.getString(R.string.purchase_success_chinese);
			purchaseFailed = activity.getString(R.string.purchase_failed_chinese);
			purchaseOk = activity.getString(R.string.purchase_ok_chinese);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_chinese);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_chinese);
				yes = activity.getString(R.string.rate_yes_chinese);
				rate = activity.getString(R.string.rate_rate_chinese);
				more = activity.getString(R.string.rate_more_chinese);
			}

		} else if (LANGUAGE == HINDI) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_hindi);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_hindi);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_hindi);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_hindi);

			restoreSuccess = activity.getString(R.string.restore_success_hindi);
			restoreFailed = activity.getString(R.string.restore_failed_hindi);
			purchaseSuccess = activity.getString(R.string.purchase_success_hindi);
			purchaseFailed = activity.getString(R.string.purchase_failed_hindi);
			purchaseOk = activity.getString(R.string.purchase_ok_hindi);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_hindi);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_hindi);
				yes = activity.getString(R.string.rate_yes_hindi);
				rate = activity.getString(R.string.rate_rate_hindi);
				more = activity.getString(R.string.rate_more_hindi);
			}
		} else if (LANGUAGE == KOREAN) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_korean);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_korean);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_korean);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_korean);

			restoreSuccess = activity.getString(R.string.restore_success_korean);
			restoreFailed = activity.getString(R.string.restore_failed_korean);
			purchaseSuccess = activity.getString(R.string.purchase_success_korean);
			purchaseFailed = activity.getString(R.string.purchase_failed_korean);
			purchaseOk = activity.getString(R.string.purchase_ok_korean);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_koriean);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_korean);
				yes = activity.getString(R.string.rate_yes_korean);
				rate = activity.getString(R.string.rate_rate_korean);
				more = activity.getString(R.string.rate_more_korean);
			}
		} else if (LANGUAGE == FRENCH) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_french);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_french);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_french);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_french);

			restoreSuccess = activity.getString(R.string.restore_success_french);
			restoreFailed = activity.getString(R.string.restore_failed_french);
			purchaseSuccess = activity.getString(R.string.purchase_success_french);
			purchaseFailed = activity.getString(R.string.purchase_failed_french);
			purchaseOk = activity.getString(R.string.purchase_ok_french);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_french);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_french);
				yes = activity.getString(R.string.rate_yes_french);
				rate = activity.getString(R.string.rate_rate_french);
				more = activity.getString(R.string.rate_more_french);
			}

		} else if (LANGUAGE == GERMAN) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_german);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_german);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_german);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_german);

			restoreSuccess = activity.getString(R.string.restore_success_german);
			restoreFailed = activity.getString(R.string.restore_failed_german);
			purchaseSuccess = activity.getString(R.string.purchase_success_german);
			purchaseFailed = activity.getString(R.string.purchase_failed_german);
			purchaseOk = activity.getString(R.string.purchase_ok_german);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_german);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_german);
				yes = activity.getString(R.string.rate_yes_german);
				rate = activity.getString(R.string.rate_rate_german);
				more = activity.getString(R.string.rate_more_german);
			}
		} else if (LANGUAGE == ARABIC) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_arabic);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_arabic);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_arabic);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_arabic);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_arabic);

			restoreSuccess = activity.getString(R.string.restore_success_arabic);
			restoreFailed = activity.getString(R.string.restore_failed_arabic);
			purchaseSuccess = activity.getString(R.string.purchase_success_arabic);
			purchaseFailed = activity.getString(R.string.purchase_failed_arabic);
			purchaseOk = activity.getString(R.string.purchase_ok_arabic);

			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_arabic);
				yes = activity.getString(R.string.rate_yes_arabic);
				rate = activity.getString(R.string.rate_rate_arabic);
				more = activity.getString(R.string.rate_more_arabic);
			}

		} else if (LANGUAGE == DUTCH) {
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_dutch);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_dutch);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_dutch);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_dutch);

			restoreSuccess = activity.getString(R.string.restore_success_dutch);
			restoreFailed = activity.getString(R.string.restore_failed_dutch);
			purchaseSuccess = activity.getString(R.string.purchase_success_dutch);
			purchaseFailed = activity.getString(R.string.purchase_failed_dutch);
			purchaseOk = activity.getString(R.string.purchase_ok_dutch);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_dutch);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_dutch);
				yes = activity.getString(R.string.rate_yes_dutch);
				rate = activity.getString(R.string.rate_rate_dutch);
				more = activity.getString(R.string.rate_more_dutch);
			}
		} else {
			// Mirrors the ENGLISH branch so that stored codes outside the known set still get
			// every string.
			alert = activity.getString(com.gamecastor.kidsdoctorgame.R.string.alert_english);
			message = activity.getString(com.gamecastor.kidsdoctorgame.R.string.message_english);
			ok = activity.getString(com.gamecastor.kidsdoctorgame.R.string.ok_english);
			cancel = activity.getString(com.gamecastor.kidsdoctorgame.R.string.cancel_english);

			restoreSuccess = activity.getString(R.string.restore_success_english);
			restoreFailed = activity.getString(R.string.restore_failed_english);
			purchaseSuccess = activity.getString(R.string.purchase_success_english);
			purchaseFailed = activity.getString(R.string.purchase_failed_english);
			purchaseOk = activity.getString(R.string.purchase_ok_english);

			arr = activity.getResources()
					.getStringArray(com.gamecastor.kidsdoctorgame.R.array.message_english);
			if (store.equalsIgnoreCase("2") || store.equalsIgnoreCase("3")) {
				message = activity.getString(R.string.rate_message_english);
				yes = activity.getString(R.string.rate_yes_englishs);
				rate = activity.getString(R.string.rate_rate_english);
				more = activity.getString(R.string.rate_more_english);
			}
		}
		// Picks a random index from 0 to length-1; an empty array would make nextInt throw
		// IllegalArgumentException.
		dialogMessage = arr[new Random().nextInt(arr.length)];

	}

	public static void call_java_method(String value) {

	}

	/**
	 * Sets shouldShow and, if the more-apps pager exists, shows it from its first page on the UI
	 * thread; the activity is returned to the native caller.
	 */
	public static Object showMoreG() {
		Log.e("shouldShow: show", String.valueOf(shouldShow));
		shouldShow = true;
		if (pager == null)
			return activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// pager is checked again inside the runnable because it executes later on the UI
				// thread.
				if (pager != null) {
					pager.setVisibility(View.VISIBLE);
					pager.setCurrentItem(0);
					moreLayout.invalidate();
				}
			}
		});
		return activity;
	}

	/**
	 * Clears shouldShow and hides the pager without resetting its page; with no pager only the
	 * flag changes.
	 */
	public static Object hideMoreG() {
		Log.e("shouldShow: hide", shouldShow + " asdasdasd");
		shouldShow = false;
		if (pager == null)
			return activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (pager != null) {
					pager.setVisibility(View.INVISIBLE);
					moreLayout.invalidate();
				}
			}
		});
		return activity;
	}

	/**
	 * Hides both banners without destroying them, so adshow can bring them back.
	 */
	public void adhide() {
		Log.e("aaaaa", "ad hide");
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (admobBannerAdView != null) {
						admobBannerAdView.setVisibility(View.INVISIBLE);
					}
					if (imBannerAdView != null) {
						imBannerAdView.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Brings banners back only while checkAd is false, so banners are not shown again after ad
	 * removal has been bought.
	 */
	public void adshow() {
		Log.e("aaaaa", "adup");
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (admobBannerAdView != null && !checkAd()) {
						admobBannerAdView.setVisibility(View.VISIBLE);
					}
					if (imBannerAdView != null && !checkAd()) {
						imBannerAdView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds wrap-content params pinned to the top of rl and applies them to each existing banner
	 * unless ads were bought; addown does the same pinned to the bottom.
	 */
	public void adup() {
		Log.e("aaaaa", "adup");
		runOnUiThread(new Runnable() {
			public void run() {
				lay = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				if (admobBannerAdView != null && !checkAd()) {
					admobBannerAdView.setVisibility(View.VISIBLE);
					admobBannerAdView.setLayoutParams(lay);
				}

				if (imBannerAdView != null && !checkAd()) {
					imBannerAdView.setVisibility(View.VISIBLE);
					imBannerAdView.setLayoutParams(lay);
				}
			}
		});
	}

	public void addown() {
		Log.e("bbbbb", "addown");
		runOnUiThread(new Runnable() {
			public void run() {
				lay = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				if (admobBannerAdView != null && !checkAd()) {
					admobBannerAdView.setVisibility(View.VISIBLE);
					admobBannerAdView.setLayoutParams(lay);
				}

				if (imBannerAdView != null && !checkAd()) {
					imBannerAdView.setVisibility(View.VISIBLE);
					imBannerAdView.setLayoutParams(lay);
				}
			}
		});
	}

	/**
	 * Marks the main screen and asks AISNewDialog2 to show its main-screen ad unless ads were
	 * bought; exceptions from it are logged and swallowed.
	 */
	public static Object mainScreenTrueG() {
		isMainScreen = true;
		if (checkAd()) {
			return activity;
		}
	
		try {
			AISNewDialog2.showMainAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return activity;
	}

	/**
	 * Only clears the flag, so the back key goes to the game again.
	 */
	public static Object mainScreenFalseG() {
		isMainScreen = false;
		return activity;
	}

	/**
	 * On the main screen back opens the exit dialog; elsewhere the key is forwarded to the game.
	 */
	@Override
	public void onBackPressed() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isMainScreen) {
					setupDialogWithAd(message, true);
				} else {
					// The key event is queued to the GL thread so the renderer handles it on the
					// thread that owns the game state.
					Cocos2dxActivity.mGLSurfaceView.queueEvent(new Runnable() {
						public void run() {
							renderer.handleKeyDown(KeyEvent.KEYCODE_BACK);
						}
					});
				}
			}
		});
	}

	/**
	 * Native-side entry for the back key; it does something only on the main screen.
	 */
	public static Object onKeyDownG() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isMainScreen) {
					setupDialogWithAd(message,true);
				}
			}
		});

		return activity;
	}

	/**
	 * Passes the random dialogMessage, but setupDialogWithAd shows a dialog only when isExitDialog
	 * is true.
	 */
	public Object showAdDialogG(final boolean isExitDialog) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				setupDialogWithAd(dialogMessage,isExitDialog);
			}
		});
		return activity;
	}

	/******************************** IAP *****************************/
	@Override
	protected void onResume() {
		// AdColony is resumed and paused only for account values other than 2, matching where it
		// was configured.
		if (ACCOUNT != GAMEIVA)
			AdColony.resume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (ACCOUNT != GAMEIVA)
			AdColony.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the billing service connection when it was created.
		if (billingProcessor != null)
			billingProcessor.release();
		super.onDestroy();
	}

	/**
	 * Stores the product id and consumable flag first, since the asynchronous store callbacks read
	 * them to build their response.
	 */
	public static void purchaseProduct(String productId, boolean isConsumable) {
		GameimaxActivity.isConsumable = isConsumable;
		inAppId = productId;
		if (store.equals("2")) {
			if (billingProcessor != null)
				billingProcessor.purchase(inAppId);
		} else if (store.equals("3")) {
			// Amazon answers through onPurchaseResponse; the returned RequestId is only logged.
			RequestId requestId = PurchasingService.purchase(productId);
			Log.d(activity.getClass().getSimpleName() + " Amazon IAP",
					"onBuyOrangeClick: requestId (" + requestId + ")");
		}
	}

	/**
	 * On Google Play, owned products are read at once and each one is reported to native code; on
	 * Amazon, the results arrive later in onPurchaseUpdatesResponse.
	 */
	public static void restorePurchase() {
		if (store.equals("2")) {
			if (billingProcessor != null) {
				for (String sku : billingProcessor.listOwnedProducts()) {
					if (sku.contains(".ads") || sku.contains(".all"))
						hideAd();
					AndroidJNI.purchaseResponse(sku);
				}

				// The alert depends only on whether any owned product was listed.
				if (billingProcessor.listOwnedProducts().size() > 0)
					showAlert(restoreSuccess);
				else
					showAlert(restoreFailed);
			}
		} else if (store.equals("3"))
			PurchasingService.getPurchaseUpdates(false);

	}

	/**
	 * The billing processor gets the first chance at the result, and only results it does not
	 * handle reach the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (billingProcessor == null
				|| !billingProcessor.handleActivityResult(requestCode,
						resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows a message with a single localized OK button; setCancelable(false) means only that
	 * button closes it.
	 */
	public static void showAlert(String mes) {

		new AlertDialog.Builder(activity)
				.setMessage(mes)
				.setPositiveButton(purchaseOk,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setCancelable(false).create()
				.show();
	}

}
