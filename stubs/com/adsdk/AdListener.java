// Stand-in for the ad SDK's listener: the ad service is not rebuilt here.
package com.adsdk;

/** What an ad request tells its caller. */
public interface AdListener {
	void onAdLoaded();
	void onAdProgress();
	void onAdCompleted();
	void onAdClicked();
	void onAdClosed();
	void onAdAlreadyCompleted();
	void onAdPaused();
	void onAdResumed();
	void onAdFailed();
}
