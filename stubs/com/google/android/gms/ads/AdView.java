// Stand-in for the ad SDK's banner view (the ad service is not rebuilt here): once loaded it shows a
// plain placeholder banner, the word "Ad" on a solid colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * In this stub, loading fetches nothing and only shows "Ad", unlike the SDK.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(0xFFFFD54F);
		setTextColor(0xFF000000);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
