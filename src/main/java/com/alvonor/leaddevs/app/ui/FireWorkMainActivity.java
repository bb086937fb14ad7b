/*
 * Shows a tap prompt in a font loaded from the app's assets, and turns each press on that prompt
 * into one particle burst. The burst is placed at the touch's coordinates within the prompt view.
 */
package com.alvonor.leaddevs.app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import com.alvonor.leaddevs.R;
import com.alvonor.leaddevs.base.BaseActivity;
import com.plattysoft.leonids.ParticleSystem;

/**
 * Firework screen opened from the splash on 25 December: each tap bursts stars from the tapped
 * point.
 */
public class FireWorkMainActivity extends BaseActivity {
	TextView txtTap;
	Typeface font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fire_work_main);
		txtTap = (TextView) findViewById(R.id.textViewTap);
		// createFromAsset throws a RuntimeException when the asset file is missing, so a missing
		// font file stops the screen during onCreate.
		font = Typeface.createFromAsset(getAssets(), "OverdoseSunrise.otf");
		txtTap.setTypeface(font);
		txtTap.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the press makes a burst, so one finger down gives exactly one burst however
				// long the finger moves or stays down.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 100 stars living 1000 ms, thrown out in all directions, falling a little.
					new ParticleSystem(FireWorkMainActivity.this, 100, R.drawable.star_white, 1000)
							.setAcceleration(0.0003f, 90)
							.setSpeedByComponentsRange(-0.3f, 0.3f, -0.3f, 0.3f)
							.oneShot((int) event.getX(), (int) event.getY(), 100);
				}
				// Returning true for every action consumes the whole gesture, so move and up
				// events never reach the view's click handling.
				return true;
			}
		});
	}
}
