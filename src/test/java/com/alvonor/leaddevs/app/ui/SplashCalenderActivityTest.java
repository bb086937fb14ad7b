/*
 * Checks the splash screen with Calendar pinned to half a second past noon on 16 December 2026 in
 * every test. It covers the countdown text and its ticks, the reminder alarms and the flag that
 * stops them being set twice, the interstitial, falling stars, the store link, and day comparison.
 */
package com.alvonor.leaddevs.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alvonor.leaddevs.Host;
import com.alvonor.leaddevs.R;
import com.alvonor.notification.MyAlaramReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashCalenderActivityTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh mock that closeDate
	 * closes. A test that swaps the date must close the old mock first.
	 */
	private MockedStatic<Calendar> calendar = Host.date(Calendar.DECEMBER, 16, 12);

	@After
	public void closeDate() {
		calendar.close();
	}

	private static String text(SplashCalenderActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void countsDownToChristmasEverySecond() {
		SplashCalenderActivity activity = Host.start(SplashCalenderActivity.class, null);
		Host.run(0);
		// Half a second past noon on 16 December leaves 8 d 11 h 59 min 59.5 s until midnight
		// before 25 December. The expected text shows 59 secs, with the half second dropped.
		assertEquals("8 days 11 hours\n59 mins 59 secs \n until", text(activity, R.id.textViewTime));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView3).getVisibility());
		// After 1000 ms of fake time the mocked calendar reads one second later, so the next tick
		// shows 58 secs.
		Host.run(1000);
		assertEquals("8 days 11 hours\n59 mins 58 secs \n until", text(activity, R.id.textViewTime));

		calendar.close();
		// From 27 December 2026 12:00:00.5 to midnight before 25 December 2027 is 362 d 11 h 59
		// min 59.5 s, so after Christmas the countdown rolls to the next year.
		calendar = Host.date(Calendar.DECEMBER, 27, 12);
		activity = Host.start(SplashCalenderActivity.class, null);
		Host.run(0);
		assertEquals("362 days 11 hours\n59 mins 59 secs \n until", text(activity, R.id.textViewTime));
	}

	@Test
	public void setsTheReminderOnTheFirstCountdownOnly() {
		// This value comes from the mocked getInstance, so now is the pinned instant.
		long now = Calendar.getInstance().getTimeInMillis();
		SplashCalenderActivity activity = Host.start(SplashCalenderActivity.class, null);
		Host.run(0);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		// getNextScheduledAlarm removes the alarm it returns from the shadow's list. The second
		// call therefore gives the next alarm, and the later peek sees only alarms set after both
		// are taken.
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// The first reminder is expected about 30 s after now, within a 1000 ms tolerance.
		assertEquals(now + 30000, alarm.getTriggerAtMs(), 1000);
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(MyAlaramReceiver.class.getName(), broadcast.getComponent().getClassName());
		assertEquals("Please visit app on 25 december to see firework", broadcast.getStringExtra("text"));
		ScheduledAlarm eve = alarms.getNextScheduledAlarm();
		// The second reminder fires at the midnight that begins 24 December 2026. Month 11 is
		// December.
		assertEquals(new GregorianCalendar(2026, 11, 24).getTimeInMillis(), eve.getTriggerAtMs());
		assertEquals("Please visit app on 25 december to see firework", shadowOf(eve.operation).getSavedIntent().getStringExtra("text"));
		assertTrue(activity.getSharedPreferences("cal", Context.MODE_PRIVATE).getBoolean("alram", false));

		// A second start reads the saved flag and must schedule nothing. Both earlier alarms were
		// already taken off the list, so peek must give null.
		Host.start(SplashCalenderActivity.class, null);
		Host.run(1000);
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void showsTheInterstitialOnceLoaded() {
		Host.start(SplashCalenderActivity.class, null);
		Host.run(0);
		// InterstitialAd.show() logs under this tag. Its load callback is posted to the main
		// looper, so the log entry can only appear after Host.run(0) has run that post. Exactly
		// one entry means the ad was shown once.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void starsFallFromTheTopLeftThreeSecondsAfterStart() {
		SplashCalenderActivity activity = Host.start(SplashCalenderActivity.class, null);
		// Each star must be left of the emitter's right edge and below its bottom edge. Both edges
		// come from the emitter's layout position.
		Host.run(3500);
		List<PointF> stars = Host.particles(activity);
		assertFalse(stars.isEmpty());
		View emitter = activity.findViewById(R.id.emiter_top_left);
		for (PointF star : stars) {
			assertTrue(star.x <= emitter.getRight() && star.y >= emitter.getBottom());
		}
		Host.run(2000);
		// Stars expire from any position in the list, so index 0 may be a different star now. Only
		// its height is compared.
		assertTrue(Host.particles(activity).get(0).y > stars.get(0).y);
	}

	@Test
	public void opensTheStorePage() {
		SplashCalenderActivity activity = Host.start(SplashCalenderActivity.class, null);
		activity.findViewById(R.id.textViewnext).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.alvonor.leaddevs"), view.getData());
	}

	@Test
	public void comparesDaysOnly() {
		// The activity is never created here, and isSameDay is called on it as a plain method.
		SplashCalenderActivity activity = new SplashCalenderActivity();
		// A null first calendar gives false instead of an exception.
		assertFalse(activity.isSameDay(null, Calendar.getInstance()));
		// 00:05 and 23:55 on one date count as the same day. Ten minutes across midnight do not,
		// so only the date matters, not how close the times are.
		assertTrue(activity.isSameDay(new GregorianCalendar(2026, 11, 16, 0, 5), new GregorianCalendar(2026, 11, 16, 23, 55)));
		assertFalse(activity.isSameDay(new GregorianCalendar(2026, 11, 16, 23, 55), new GregorianCalendar(2026, 11, 17, 0, 5)));
	}
}
