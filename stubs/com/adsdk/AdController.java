// Stand-in for the ad SDK's controller: it serves no ads, it only logs each request.
package com.adsdk;

import android.content.Context;
import android.util.Log;

public class AdController {
	private static final String TAG = "AdController";
	private final String id;
	private final AdListener listener;

	public AdController(Context context, String id) {
		this(context, id, null);
	}

	public AdController(Context context, String id, AdListener listener) {
		this.id = id;
		this.listener = listener;
	}

	public void loadIcon() {
		Log.i(TAG, "loadIcon " + id);
	}

	public void loadNotification() {
		Log.i(TAG, "loadNotification " + id);
	}

	/** No ad is served, so the listener hears that it failed. */
	public void loadAd() {
		Log.i(TAG, "loadAd " + id);
		if (listener != null) {
			listener.onAdFailed();
		}
	}
}
