/*
 * Builds one AlertDialog in the constructor and shows it on demand. Its positive button finishes
 * the activity; the other two hand a URL to open, which fires an ACTION_VIEW intent.
 */
package com.gameimax.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// the exit dialog: yes leaves the game, rate opens its page on its store, more the other games
public class AISExitRateDialog {
	private AlertDialog dialog;

	public AISExitRateDialog(final Activity activity, String title, String message, String yes,
			String rate, String more, final boolean isPlayStore, final String moreAppsUrl) {
		dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNeutralButton(rate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						open(activity, (isPlayStore ? "market://details?id=" : "amzn://apps/android?p=")
								+ activity.getPackageName());
					}
				}).setNegativeButton(more, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						open(activity, moreAppsUrl);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Also used by the AISNewDialog2 pager's pages; if no installed app can handle the URL,
	 * startActivity throws ActivityNotFoundException.
	 */
	static void open(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
