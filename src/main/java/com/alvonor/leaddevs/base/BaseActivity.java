/*
 * Base activity that keeps the app full screen: onCreate starts a handler loop that reapplies
 * system UI flags to the window, and onDestroy removes that loop's pending callback.
 */
package com.alvonor.leaddevs.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public class BaseActivity extends Activity {

	/**
	 * Bound to the main thread's looper because it is created during construction on that thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler.post(decor_view_settings);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(decor_view_settings);

	}

	@Override
	public void setContentView(int layoutResID) {
		// set the content view
		super.setContentView(layoutResID);

	}

	// Re-applies the full screen flags and reposts itself
	private Runnable decor_view_settings = new Runnable() {

		@Override
		public void run() {

			FullScreencall(BaseActivity.this);
			// Reposting at once makes this run on every pass of the message loop, so hidden bars
			// are hidden again whenever the system shows them.
			mHandler.post(BaseActivity.this.decor_view_settings);
		}
	};

	// Hiding Bars
	public void FullScreencall(Activity context) {
		// API 12 to 18 only hides the navigation bar; API 19 and up also uses sticky immersive
		// mode; API 11 and below is left unchanged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower
			context.getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = context.getWindow().getDecorView();

			int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}
}
