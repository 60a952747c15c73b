/*
 * Robolectric tests of GameimaxActivity run against the stub stores, ad networks and native
 * bridge. launch resets the activity's static state and drives a full create/start/resume cycle.
 * Each test then calls the activity's static entry points as the native game would, and checks the
 * effects through Android shadows. The Amazon store answers and the AdMob loaded callback are
 * posted to the main looper, so tests call idle() before asserting on them. Calls meant for the
 * game are read back from the AndroidJNI log tag with game(), and dialog text with alert().
 */
package com.dalrenex.kidsdoctorgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amazon.device.iap.PurchasingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.gamecastor.kidsdoctorgame.R;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameimaxActivityTest {
	/**
	 * Product ids the tests mark paid; once bought, either one turns ads off, as checkAd shows.
	 */
	private static final String ADS = "com.gamecastor.kidsdoctorgame.ads";
	private static final String ALL = "com.gamecastor.kidsdoctorgame.all";
	private GameimaxActivity activity;

	// Android's launch; store null takes R.string.store
	private GameimaxActivity launch(String store) {
		// Static fields outlive one test in the same process, so each is reset before the activity
		// is built; otherwise one test's pager, store or visibility would carry into the next.
		GameimaxActivity.store = store;
		GameimaxActivity.isPlayStore = false;
		GameimaxActivity.pager = null;
		GameimaxActivity.shouldShow = true;
		activity = Robolectric.buildActivity(GameimaxActivity.class).setup().get();
		return activity;
	}

	/**
	 * Runs the tasks already queued on the main looper without moving the clock forward.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The AndroidJNI stub's messages in call order, e.g. "purchaseResponse
	 * com.gamecastor.kidsdoctorgame.ads" or "ScaleMyView 100".
	 */
	private static List<String> game() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidJNI"))
			calls.add(item.msg);
		return calls;
	}

	/**
	 * Reads only the latest AlertDialog, so each check sees the dialog raised by the call just
	 * before it.
	 */
	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Depth-first search that returns the first view of the type or null; children are scanned by
	 * index, so an earlier sibling's subtree wins.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Starts at the decor view, so views added with addContentView are found as well.
	 */
	private <T extends View> T find(Class<T> type) {
		return find(activity.getWindow().getDecorView(), type);
	}

	/**
	 * Idles first so that work posted by clicks runs, then pops the next started activity and
	 * returns its data URI; each call consumes one intent.
	 */
	private String lastStarted() {
		idle();
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	/**
	 * A null store takes R.string.store, which this test expects to mean Play: Play's more-apps
	 * URL, a daily repeating alarm aimed at MyReceiver, and, with nothing paid, a failed restore.
	 */
	@Test
	public void launchOnPlayStoreSetsUpBillingAlarmEnglishAndMoreApps() {
		launch(null);
		assertEquals(activity.getString(R.string.more_play_gamecastor), GameimaxActivity.moreAppsUrl);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		assertEquals(MyReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		GameimaxActivity.restorePurchase();
		assertEquals(activity.getString(R.string.restore_failed_english), alert());
	}

	@Test
	public void launchOnAmazonWithStoreAppCopiesSandboxCatalogue() {
		// With this package installed and store "3", launching is expected to write a non-empty
		// amazon.sdktester.json to external storage.
		PackageInfo storeApp = new PackageInfo();
		storeApp.packageName = "com.gameimax.gameimaxStore";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(storeApp);
		launch("3");
		assertEquals(activity.getString(R.string.more_amazon_gamecastor), GameimaxActivity.moreAppsUrl);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "amazon.sdktester.json").length() > 0);
	}

	@Test
	public void bannerIsAddedAndScalesTheGame() {
		launch("2").setupAdmob(Gravity.BOTTOM);
		idle();
		AdView banner = find(AdView.class);
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		assertTrue(banner.getHeight() > 0);
		// The expected percentage is the screen height left above the banner, in int arithmetic:
		// height 800 and banner 100 give (800-100)*100/800 = 87, sent as "87.0".
		assertEquals(Arrays.asList("ScaleMyView " + (float) ((height - banner.getHeight()) * 100 / height)), game());
	}

	@Test
	public void failedAdMobBannerGivesWayToInMobiAtTop() throws Exception {
		launch("2").setupAdmob(Gravity.TOP);
		// admobBannerAdView is private and static, so reflection is used to reach its listener and
		// fire the failure callback directly.
		java.lang.reflect.Field admob = GameimaxActivity.class.getDeclaredField("admobBannerAdView");
		admob.setAccessible(true);
		((AdView) admob.get(null)).getAdListener().onAdFailedToLoad(3);
		idle();
		assertNull(find(AdView.class));
		IMBanner banner = find(IMBanner.class);
		assertTrue(banner.isShown());
		// Only the sign is checked: with the InMobi banner at top, the game is expected to get a
		// negative scale.
		assertTrue(game().get(0).startsWith("ScaleMyView -"));
	}

	@Test
	public void noBannerOnceAdsAreBought() {
		launch("2");
		// hideAd before setupAdmob acts as a bought no-ads item, so no banner may be added at all.
		GameimaxActivity.hideAd();
		activity.setupAdmob(Gravity.BOTTOM);
		idle();
		assertNull(find(AdView.class));
	}

	@Test
	public void bannerControls() {
		launch("2").setupAdmob(Gravity.BOTTOM);
		idle();
		AdView banner = find(AdView.class);
		activity.adhide();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		activity.adshow();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// adup and addown swap RelativeLayout alignment rules. addown must also clear
		// ALIGN_PARENT_TOP, since both rules together would stretch the banner. After hideAd,
		// adshow gives GONE rather than VISIBLE.
		activity.adup();
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertTrue(rules[RelativeLayout.ALIGN_PARENT_TOP] != 0);
		activity.addown();
		rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertTrue(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 && rules[RelativeLayout.ALIGN_PARENT_TOP] == 0);
		GameimaxActivity.hideAd();
		activity.adshow();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialIsLoadedAndShown() {
		launch("2");
		// The InMobi stub loads at once and shows a plain Dialog, so the latest dialog is the
		// interstitial and no AlertDialog exists.
		Cocos2dxActivity.loadInterstitial();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void playPurchase() {
		launch("2").setupAdmob(Gravity.BOTTOM);
		idle();
		// The Play stub answers synchronously, so no idle is needed before reading the alert; the
		// unpaid item fails.
		GameimaxActivity.purchaseProduct(ADS, false);
		assertEquals(activity.getString(R.string.purchase_failed_english), alert());
		BillingProcessor.setPaid(activity, "coins");
		// The paid "coins" item, bought with true, reports "coinsYES" to the game.
		GameimaxActivity.purchaseProduct("coins", true);
		assertEquals(activity.getString(R.string.purchase_success_english), alert());
		// A fresh BillingProcessor reads the same preferences, so this checks that "coins" was
		// removed after purchase.
		assertFalse(new BillingProcessor(activity, "", null).isPurchased("coins"));
		BillingProcessor.setPaid(activity, ADS);
		GameimaxActivity.purchaseProduct(ADS, false);
		assertTrue(game().containsAll(Arrays.asList("purchaseResponse coinsYES", "purchaseResponse " + ADS)));
		assertTrue(GameimaxActivity.checkAd());
		assertEquals(View.GONE, find(AdView.class).getVisibility());
	}

	@Test
	public void amazonPurchase() {
		launch("3");
		// An unpaid Amazon purchase sends nothing to the game. A paid one sends purchaseResponse,
		// then ScaleMyView 100, the full height once the banner is gone.
		GameimaxActivity.purchaseProduct(ADS, false);
		idle();
		assertTrue(game().isEmpty());
		PurchasingService.setPaid(activity, ADS);
		GameimaxActivity.purchaseProduct(ADS, false);
		idle();
		assertEquals(Arrays.asList("purchaseResponse " + ADS, "ScaleMyView 100"), game());
		assertEquals(activity.getString(R.string.purchase_success_english), alert());
		assertTrue(GameimaxActivity.checkAd());
	}

	@Test
	public void playRestore() {
		launch("2");
		BillingProcessor.setPaid(activity, ALL);
		GameimaxActivity.restorePurchase();
		// A restore reports ScaleMyView before purchaseResponse, the reverse of the purchase
		// order, and turns ads off.
		assertEquals(Arrays.asList("ScaleMyView 100", "purchaseResponse " + ALL), game());
		assertTrue(GameimaxActivity.checkAd());
		assertEquals(activity.getString(R.string.restore_success_english), alert());
	}

	@Test
	public void amazonRestore() {
		launch("3");
		// Nothing is paid yet, so the receipt list is empty and the restore fails.
		GameimaxActivity.restorePurchase();
		idle();
		assertEquals(activity.getString(R.string.restore_failed_english), alert());
		PurchasingService.setPaid(activity, ALL);
		GameimaxActivity.restorePurchase();
		idle();
		assertEquals(Arrays.asList("ScaleMyView 100", "purchaseResponse " + ALL), game());
		assertEquals(activity.getString(R.string.restore_success_english), alert());
	}

	@Test
	public void languageIsChosenKeptAndFallsBackToEnglish() {
		launch("2");
		// "1" selects French, and the choice survives a relaunch; an unknown code such as "42"
		// falls back to English.
		GameimaxActivity.call_multilangG("1");
		GameimaxActivity.purchaseProduct(ADS, false);
		assertEquals(activity.getString(R.string.purchase_failed_french), alert());
		launch("2");
		GameimaxActivity.purchaseProduct(ADS, false);
		assertEquals(activity.getString(R.string.purchase_failed_french), alert());
		GameimaxActivity.call_multilangG("42");
		GameimaxActivity.purchaseProduct(ADS, false);
		assertEquals(activity.getString(R.string.purchase_failed_english), alert());
	}

	@Test
	public void backOnMainScreenShowsExitRateDialog() {
		launch("2");
		// On the main screen, back opens the exit dialog with Play's rate URL for this package.
		// Neutral rates, negative opens more apps, and positive finishes the activity.
		GameimaxActivity.mainScreenTrueG();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.rate_message_english), alert());
		assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("Rate", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertEquals("market://details?id=com.gamecastor.kidsdoctorgame", lastStarted());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(GameimaxActivity.moreAppsUrl, lastStarted());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOffMainScreenGoesToTheEngine() {
		launch("2");
		GameimaxActivity.mainScreenTrueG();
		GameimaxActivity.mainScreenFalseG();
		// Off the main screen, back goes to the engine as a key-down, read back from the
		// Cocos2dxRenderer log tag, and no dialog is shown.
		activity.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("handleKeyDown " + KeyEvent.KEYCODE_BACK,
				ShadowLog.getLogsForTag("Cocos2dxRenderer").get(0).msg);
	}

	@Test
	public void exitDialogOnAmazonRatesOnAmazon() {
		launch("3");
		GameimaxActivity.mainScreenTrueG();
		// onKeyDownG opens the same dialog as back; with store "3" the rate button uses the amzn
		// scheme.
		GameimaxActivity.onKeyDownG();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertEquals("amzn://apps/android?p=com.gamecastor.kidsdoctorgame", lastStarted());
	}

	@Test
	public void moreGamesPager() {
		// Expects three images under assets/more. After 3 seconds the pager has moved one page
		// even while hidden, showMoreG returns it to page 0, and from the last page, 2, it wraps
		// to 0.
		launch("2").setMoreGravity(Gravity.LEFT, Gravity.BOTTOM);
		GameimaxActivity.mainScreenTrueG();
		assertEquals(3, GameimaxActivity.pager.getAdapter().getCount());
		assertEquals(Gravity.LEFT | Gravity.BOTTOM, GameimaxActivity.moreLayout.getGravity());
		GameimaxActivity.hideMoreG();
		assertEquals(View.INVISIBLE, GameimaxActivity.pager.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, GameimaxActivity.pager.getCurrentItem());
		GameimaxActivity.showMoreG();
		assertEquals(View.VISIBLE, GameimaxActivity.pager.getVisibility());
		assertEquals(0, GameimaxActivity.pager.getCurrentItem());
		GameimaxActivity.pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, GameimaxActivity.pager.getCurrentItem());
		idle();
		// Every page opens moreAppsUrl when tapped, so the child chosen does not matter.
		GameimaxActivity.pager.getChildAt(0).performClick();
		assertEquals(GameimaxActivity.moreAppsUrl, lastStarted());
	}

	@Test
	public void noMoreGamesOnceAdsAreBought() {
		launch("2");
		GameimaxActivity.hideAd();
		GameimaxActivity.mainScreenTrueG();
		// With ads bought, mainScreenTrueG must not build the pager, so it stays null.
		assertNull(GameimaxActivity.pager);
	}

	@Test
	public void dailyReminderOpensTheGame() throws Exception {
		launch("2");
		// Sends the scheduled PendingIntent by hand instead of waiting a day, then checks
		// MyReceiver's notification: the app name as title, a line from message_english as text,
		// and a tap that opens GameimaxActivity.
		shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm().operation.send();
		idle();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(activity.getString(R.string.app_name), shadowOf(notification).getContentTitle());
		assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.message_english))
				.contains(shadowOf(notification).getContentText().toString()));
		assertEquals(GameimaxActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
