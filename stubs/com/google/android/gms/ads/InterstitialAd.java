// Stand-in for the ad SDK's InterstitialAd (the ad service is not rebuilt here): loading finishes on
// the main looper, then the listener hears of it; show() opens nothing and only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * In this stub, show() only logs, unlike the SDK, which opens a full-screen ad.
	 */
	public void show() {
		Log.i("InterstitialAd", "interstitial " + adUnitId + " shown");
		loaded = false;
	}
}
