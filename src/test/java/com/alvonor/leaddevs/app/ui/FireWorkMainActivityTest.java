/*
 * Follows the Christmas path end to end. With the date pinned to 25 December, the splash offers
 * the firework prompt and hides textView3, and a click on the prompt starts FireWorkMainActivity.
 * A touch on that screen's prompt then draws 100 stars at the touch point, and the overlay goes
 * away once they expire.
 */
package com.alvonor.leaddevs.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvonor.leaddevs.Host;
import com.alvonor.leaddevs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FireWorkMainActivityTest {

	@Test
	public void onChristmasATapOnThePromptOpensFireworksThatBurstWhereTapped() {
		Intent firework;
		// The mock is needed only while the splash picks its prompt from the date.
		// Try-with-resources closes it even when an assertion fails.
		try (MockedStatic<Calendar> calendar = Host.date(Calendar.DECEMBER, 25, 12)) {
			SplashCalenderActivity splash = Host.start(SplashCalenderActivity.class, null);
			TextView prompt = (TextView) splash.findViewById(R.id.textViewTime);
			assertEquals("Wanna see firework?", prompt.getText().toString());
			assertEquals(View.INVISIBLE, splash.findViewById(R.id.textView3).getVisibility());
			prompt.performClick();
			firework = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(FireWorkMainActivity.class.getName(), firework.getComponent().getClassName());
		FireWorkMainActivity activity = Host.start(FireWorkMainActivity.class, firework);
		// This is a press at x 100, y 200 with down and event times of 0. The listener runs during
		// dispatch, so the burst's particles exist as soon as this call returns.
		activity.findViewById(R.id.textViewTap).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		List<PointF> burst = Host.particles(activity);
		assertEquals(100, burst.size());
		// No frame has run yet, so every star still sits on the tap point.
		assertEquals(new PointF(100, 200), burst.get(0));
		// 1100 ms passes the 1000 ms lifetime. The next frame then drops every star and removes
		// the overlay, which leaves the content view with only its layout.
		Host.run(1100);
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}
}
