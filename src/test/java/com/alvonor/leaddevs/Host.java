/*
 * Lets tests drive the app on Robolectric's fake clock and main looper. An activity is taken to
 * resumed and shown. Time is then moved forward in small steps while queued work runs. Calendar
 * can be pinned to a chosen moment that moves with that clock. The newest particle overlay is read
 * back by drawing it into a recording canvas. Tests pin the date before starting an activity so
 * its first reads see that date, and they must close the returned mock.
 */
package com.alvonor.leaddevs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Does the host's part on Robolectric, as ROBOLECTRIC.md in shared/ describes. */
public class Host {

	/** Creates the activity through its lifecycle and attaches its window, as Android does to show it. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
		// makeVisible adds mDecor to the window manager and then makes it visible, so mDecor must
		// be set first. Once the decor is attached, views get measured and laid out, and getRight
		// or getBottom return real positions.
		ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
		ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
		return activity;
	}

	/**
	 * Runs the main looper over ms of the fake clock, a task at a time: BaseActivity's runnable is
	 * always due, so the looper never idles.
	 */
	public static void run(long ms) {
		// Each step runs 20 tasks and only then checks the limit and moves the clock by 10 ms.
		// run(0) runs one batch and never moves time. run(1000) runs 101 batches and moves the
		// clock 100 times, which is 1000 ms.
		for (long t = 0;; t += 10) {
			for (int i = 0; i < 20; i++) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			if (t >= ms) {
				return;
			}
			// The code relies on this call moving the fake clock 10 ms past uptimeMillis. Delayed
			// posts and particle frames read that clock, so work due within the step becomes
			// runnable in the next batch.
			SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 10);
		}
	}

	/**
	 * Makes Calendar.getInstance() answer half a second past the given hour in 2026, so that
	 * one-second ticks fall mid-second, moving on with the fake clock.
	 */
	public static MockedStatic<Calendar> date(int month, int day, int hour) {
		// GregorianCalendar months start at 0, so callers pass Calendar.DECEMBER. For example,
		// date(DECEMBER, 16, 12) gives 16 December 2026 12:00:00.500 in the default time zone.
		final long instant = new GregorianCalendar(2026, month, day, hour, 0).getTimeInMillis() + 500;
		final long start = SystemClock.uptimeMillis();
		// CALLS_REAL_METHODS leaves every other Calendar static real. Only the no-argument
		// getInstance() is replaced. Mockito allows one static mock of Calendar per thread at a
		// time, so the previous mock must be closed before calling this again.
		MockedStatic<Calendar> calendar = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
		calendar.when(Calendar::getInstance).thenAnswer(invocation -> {
			Calendar now = new GregorianCalendar();
			// Fake uptime that has passed since the mock was made is added, so after
			// Host.run(1000) the answer is exactly one second later.
			now.setTimeInMillis(instant + SystemClock.uptimeMillis() - start);
			return now;
		});
		return calendar;
	}

	/** The centres of the particles that the view last added over the activity's content draws now. */
	public static List<PointF> particles(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		final List<PointF> drawn = new ArrayList<PointF>();
		// The content must have at least one child, or getChildAt(-1) gives null. The overriding
		// drawBitmap records each bitmap's centre instead of painting it. For example, a 10 px
		// bitmap at left 95, top 195 is recorded as (100, 200).
		content.getChildAt(content.getChildCount() - 1).draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(new PointF(left + bitmap.getWidth() / 2f, top + bitmap.getHeight() / 2f));
			}
		});
		return drawn;
	}
}
