/*
 * A tally counter screen where one image button increments a displayed count and the other resets
 * it to "000000". Three private preference files hold the current count, the date of the last
 * confirmed exit and a running previous total. On creation, if the stored date is not today's, the
 * stored count is added into the previous total and the current count is cleared. Leaving through
 * the back-key dialog writes the count and date back, then loads an ad and ends the process.
 */
package com.evrono.om;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.AdController;
import com.adsdk.AdListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends Activity implements View.OnClickListener{
	private TextView previousCountText, countText;
	private ImageView buttonReset, buttonCount;
	private SharedPreferences preferencesCount,preferencesTime, preferencesPreCount;
	private SharedPreferences.Editor editorCount, editorTime, editorPreCount;
	private static final String PREFERENCES_COUNT = "Settings1";
	private static final String PREFERENCES_TIME = "Settings2";
	private static final String PREFERENCES_PRE_COUNT = "Settings3";
	private Time today;
	private Calendar calendar;
	private SimpleDateFormat dateFormat;
	private String formattedDate;
	/**
	 * Static, so it survives activity recreation within the same process; it holds only the taps
	 * made since the process started, not the stored count.
	 */
	private static long counter = 0;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second);
		countText = findViewById(R.id.textView1);
		previousCountText = findViewById(R.id.textView2);
		buttonReset = findViewById(R.id.imageButton1);
		buttonCount = findViewById(R.id.imageButton2);
		buttonReset.setOnClickListener(this);
		buttonCount.setOnClickListener(this);
		preferencesCount = getSharedPreferences(PREFERENCES_COUNT, Context.MODE_PRIVATE);
		editorCount = preferencesCount.edit();
		preferencesPreCount = getSharedPreferences(PREFERENCES_PRE_COUNT, Context.MODE_PRIVATE);
		editorPreCount = preferencesPreCount.edit();
		preferencesTime = getSharedPreferences(PREFERENCES_TIME, Context.MODE_PRIVATE);
		editorTime = preferencesTime.edit();
		today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		calendar = Calendar.getInstance();
		// Dates are compared as text in this day-month-year form, so a new day shows up as a
		// different string and the time of day plays no part.
		dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
		formattedDate = dateFormat.format(calendar.getTime());
		// Shows the stored count first; the day check below may replace it with "000000".
		countText.setText(preferencesCount.getString("count", "000000"));
		// Also true when no date was ever stored, since the empty default never equals a formatted
		// date.
		if (!preferencesTime.getString("date","").equals(dateFormat.format(calendar.getTime()))){
			if (!preferencesPreCount.getString("countPrevious", "").equals("")){
				// Adds the stored count to the previous total as numbers, e.g. previous "10" plus
				// count "000005" gives "15"; both must parse as longs or parseLong throws.
				previousCountText.setText(Long.parseLong(preferencesPreCount.getString("countPrevious", ""))+Long.parseLong(preferencesCount.getString("count", "000000")) + "");
				editorPreCount.putString("countPrevious", previousCountText.getText().toString());
				editorPreCount.commit();
			}else{
				// With no previous total, the stored count becomes the first one; if no count is
				// stored this writes an empty string.
				previousCountText.setText(preferencesCount.getString("count", ""));
				editorPreCount.putString("countPrevious", preferencesCount.getString("count", ""));
				editorPreCount.commit();
			}
			countText.setText("000000");
			// Clearing the date lets the next confirmed exit store today's date, since the exit
			// handler writes the date only when none is stored.
			editorTime.remove("date");
			editorTime.commit();
			editorCount.remove("count");
			editorCount.commit();
			counter = 0;
		}
		else {
			if(preferencesPreCount.getString("countPrevious", "") != ""){
				previousCountText.setText(preferencesPreCount.getString("countPrevious", "000000"));
			}
		}
		// notification controller
		AdController myController = new AdController(getApplicationContext(), "785890321");
		myController.loadNotification();
		// icon controller
		AdController myController1 = new AdController(getApplicationContext(), "148778590");
		myController1.loadIcon();
	}
	public void onClick(View v){
		switch(v.getId()){
		// Reset clears both the session counter and the stored count, so the sum in the increment
		// branch starts from zero.
		case R.id.imageButton1:{
			counter = 0;
			countText.setText("000000");
			editorCount.putString("count", "000000");
			editorCount.commit();
			break;
		}
		case R.id.imageButton2:{
			if (preferencesTime.getString("date", "")=="")
			{
				counter++;
				countText.setText(counter + "");
			}else{
				counter++;
				// A stored date means the stored count belongs to today, so taps are added to it:
				// stored "000005" with counter 3 shows "8". The stored count itself is not updated
				// until exit.
				countText.setText(Long.parseLong(preferencesCount.getString("count", "000000"))+counter+"");
			}
			break;
		}
	  }
	}
	
	/**
	 * Intercepts only the back key: shows a yes/cancel dialog and returns true so the default back
	 * handling does not run; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnKey = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AlertDialog.Builder objalert = new AlertDialog.Builder(this);
			objalert.setMessage("Do you want to exit this app");
			objalert.setPositiveButton("yes", new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Writes today's date only if none is stored, so the first confirmed exit
					// after the date was cleared fixes it for the day.
					if (preferencesTime.getString("date", "")=="")
					{
						editorTime.putString("date", formattedDate);
						editorTime.commit();
					}
					// The displayed text is saved as the count, so whatever the screen shows,
					// including "000000" after a reset, becomes the stored count.
					editorCount.putString("count", countText.getText().toString());
					editorCount.commit();
					
					
					// The completed, closed, already-completed, paused and failed callbacks each
					// end the activity; loaded, progress, clicked and resumed do nothing.
					AdController myController = new AdController(MainActivity.this, "785890321", new AdListener() {
						@Override
						public void onAdLoaded() {}
						@Override
						public void onAdProgress() {}
						@Override
						public void onAdCompleted() {
							finish();
						}
						@Override
						public void onAdClicked() {}
						@Override
						public void onAdClosed() {
							finish();
						}
						@Override
						public void onAdAlreadyCompleted() {
							finish();
						}
						@Override
						public void onAdPaused() {
							finish();
						}
						@Override
						public void onAdResumed() {}
						@Override
						public void onAdFailed() {
							finish();
						}
					});
					myController.loadAd();
					// The activity is finished and the process killed straight after loadAd
					// returns, which also discards the static counter.
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
			objalert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			objalert.create();
			objalert.show();
			returnKey = true;
		}else{
			returnKey = super.onKeyDown(keyCode, event);
		}
		return returnKey ;
	}
}
