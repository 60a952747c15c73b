/*
 * Posts the game's reminder notification when its broadcast arrives: the app name as title, a
 * random entry of the English message array as text, and a tap that opens GameimaxActivity and
 * clears the notification.
 */
package com.dalrenex.kidsdoctorgame;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gamecastor.kidsdoctorgame.R;

import java.util.Random;

// the daily reminder that GameimaxActivity schedules: a notification whose tap opens the game
public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String[] arr = context.getResources().getStringArray(R.array.message_english);
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				new Intent(context, GameimaxActivity.class), 0);
		// The text index comes from nextInt(length), so it runs from 0 to length-1, and an empty
		// message array would throw; the fixed notify id 0 makes each new reminder replace any one
		// still showing.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(arr[new Random().nextInt(arr.length)])
				.setContentIntent(pi).setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(0, notification);
	}
}
