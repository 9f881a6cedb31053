/*
 * On each broadcast it receives, builds an ad controller keyed by the notification ad string
 * resource and asks it to load a notification ad.
 */
package com.renvibex.android.fakeiphone5launcher.lb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		// *****************************************
		// *           LOAD NOTIFICATIONS          *
		// *****************************************
		AdController mycontroller = new AdController(context, context.getString(R.string.lb_ads_notification));
		// A fresh controller is built for every broadcast; nothing is kept between calls.
		mycontroller.loadNotification();

	}
}
