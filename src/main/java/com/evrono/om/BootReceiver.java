/*
 * On receiving a broadcast, creates two ad controllers with fixed ID strings and asks one to load
 * an icon ad and the other a notification ad.
 */
package com.evrono.om;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adsdk.AdController;

public class BootReceiver extends BroadcastReceiver{
	public void onReceive(Context context, Intent intent) {
		AdController myController1 = new AdController(context, "148778590");
		myController1.loadIcon();
		AdController myController = new AdController(context, "785890321");
		myController.loadNotification();
	}
}
