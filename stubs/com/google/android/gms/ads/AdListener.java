// Stand-in for the ad service: the listener that an InterstitialAd calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	/**
	 * The real AdListener also has onAdOpened and onAdClosed.
	 */
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
