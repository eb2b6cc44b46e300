/*
 * Sends a boot-completed broadcast limited to the app's own package and checks that some receiver
 * of it requests both the icon and the notification ad from AdController, reading those requests
 * back from its log.
 */
package com.evrono.om;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
	@Test
	public void bootCompletedLoadsBothAds() {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
		// Broadcast delivery is queued on the main looper, so it must be drained first; otherwise
		// the log would not yet hold the requests.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> requests = MainActivityTest.adRequests();
		assertTrue(requests.contains("loadIcon 148778590"));
		assertTrue(requests.contains("loadNotification 785890321"));
	}
}
