/*
 * Drives MainActivity through its launcher intent under Robolectric and checks its daily tap
 * counter against three preference files: Settings1 holds the count, Settings2 the date it was
 * saved and Settings3 the total of earlier days. Each test seeds those files with store, starts
 * the activity, taps buttons or presses back, and then checks the text views, the preferences, the
 * process-kill record and the logged ad requests. The static counter is reset before every test
 * because it outlives a single activity.
 */
package com.evrono.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Uses the same pattern as the date the app saves on exit, as backThenYesSavesAndExits
	 * asserts, so storing this value marks a count as today's.
	 */
	private final String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());

	@Before
	public void newProcess() throws Exception {
		// The tap counter is static: a new process starts it at 0, a shared test sandbox does not.
		Field counter = MainActivity.class.getDeclaredField("counter");
		counter.setAccessible(true);
		// The field is static, so the instance argument is null.
		counter.setLong(null, 0);
	}

	private SharedPreferences prefs(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Each file is cleared before writing, so a test starts from exactly these three values; a
	 * null value leaves that key absent.
	 */
	private void store(String count, String date, String countPrevious) {
		prefs("Settings1").edit().clear().putString("count", count).commit();
		prefs("Settings2").edit().clear().putString("date", date).commit();
		prefs("Settings3").edit().clear().putString("countPrevious", countPrevious).commit();
	}

	/** Starts the app the way the launcher does. */
	private MainActivity start() {
		// Resolving through the package manager also checks that the manifest makes MainActivity
		// the launcher entry.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start and resume, so whatever the activity does while starting has
		// run before it is returned.
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void tap(MainActivity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	/**
	 * Package-private so BootReceiverTest can use it too; each entry is one message AdController
	 * logged under its tag, such as "loadIcon 148778590".
	 */
	static List<String> adRequests() {
		List<String> requests = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController")) {
			requests.add(item.msg);
		}
		return requests;
	}

	private AlertDialog pressBack(MainActivity activity) {
		// The back key must be consumed and open the exit dialog rather than finish the activity
		// at once.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to exit this app", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void startShowsTodaysCountAndLoadsAds() {
		// From Android 7 on, world-readable preferences throw at start.
		context.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		MainActivity activity = start();
		// With nothing saved, the count view shows the six-zero placeholder.
		assertEquals("000000", text(activity, R.id.textView1));
		assertTrue(adRequests().contains("loadNotification 785890321"));
		assertTrue(adRequests().contains("loadIcon 148778590"));

		// Seeding today's date keeps the count as today's: 40 is shown as it is and 120 as the
		// earlier total.
		store("40", today, "120");
		activity = start();
		assertEquals("40", text(activity, R.id.textView1));
		assertEquals("120", text(activity, R.id.textView2));
	}

	@Test
	public void rolloverFoldsCountIntoPrevious() {
		// A past date and no saved total: the old count 35 becomes the whole total.
		store("35", "01-Jan-2020", null);
		assertEquals("35", text(start(), R.id.textView2));
		assertEquals("35", prefs("Settings3").getString("countPrevious", null));

		// With a total of 120 saved, rollover adds the old count, 35 + 120 = 155, and then removes
		// both count and date.
		store("35", "01-Jan-2020", "120");
		MainActivity activity = start();
		assertEquals("155", text(activity, R.id.textView2));
		assertEquals("000000", text(activity, R.id.textView1));
		assertEquals("155", prefs("Settings3").getString("countPrevious", null));
		assertNull(prefs("Settings1").getString("count", null));
		assertNull(prefs("Settings2").getString("date", null));

		// Started again the same day, before any exit stamps a date.
		activity = start();
		assertEquals("155", text(activity, R.id.textView2));
		assertEquals("000000", text(activity, R.id.textView1));
	}

	@Test
	public void countAddsTapsToSavedCountOrShowsThemAlone() {
		store("40", today, "120");
		MainActivity activity = start();
		// Taps add to today's saved count: 40 + 3 = 43.
		tap(activity, R.id.imageButton2, 3);
		assertEquals("43", text(activity, R.id.textView1));

		// With nothing saved, the three taps are shown on their own.
		store(null, null, null);
		activity = start();
		tap(activity, R.id.imageButton2, 3);
		assertEquals("3", text(activity, R.id.textView1));
	}

	@Test
	public void resetClearsTodaysCountOnly() {
		store("40", today, "120");
		MainActivity activity = start();
		// imageButton1 writes the placeholder into Settings1 and leaves the earlier total in
		// Settings3 as it was.
		tap(activity, R.id.imageButton1, 1);
		assertEquals("000000", text(activity, R.id.textView1));
		assertEquals("000000", prefs("Settings1").getString("count", null));
		assertEquals("120", prefs("Settings3").getString("countPrevious", null));
	}

	@Test
	public void backThenCancelChangesNothing() {
		MainActivity activity = start();
		tap(activity, R.id.imageButton2, 2);
		// Cancel must only close the dialog: the activity stays, the process lives and neither
		// count nor date is written, although two taps were made.
		pressBack(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs queued main-thread work so that any deferred finish, save or kill would already
		// have happened before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(prefs("Settings2").getString("date", null));
		assertNull(prefs("Settings1").getString("count", null));
	}

	@Test
	public void backThenYesSavesAndExits() {
		MainActivity activity = start();
		tap(activity, R.id.imageButton2, 2);
		// Yes stores today's date with the 2 taps, requests an ad, kills the process and finishes
		// the activity.
		pressBack(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(today, prefs("Settings2").getString("date", null));
		assertEquals("2", prefs("Settings1").getString("count", null));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(adRequests().contains("loadAd 785890321"));
		assertTrue(activity.isFinishing());
	}
}
